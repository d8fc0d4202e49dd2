/*
 * Creates and versions the SQLite file newsdb2.db, which holds the two news tables. onCreate
 * builds newsconfig, with _news_type UNIQUE, and newskeeped, with NewsID UNIQUE. It then seeds
 * eighteen news columns, all checked and numbered 1 to 18, either as one multi-row insert or as
 * eighteen single inserts depending on the SDK level. An upgrade drops both tables and runs
 * onCreate again.
 */
package com.fx678.finace.m1010.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class NewsDbHelper extends SQLiteOpenHelper {
    public NewsDbHelper(Context context) {
        // Version 2: a device holding an older version goes through onUpgrade on first open, and a
        // new install goes through onCreate.
        super(context, "newsdb2.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column settings are keyed by _news_type, which saveNewsConfigs uses as its update
        // key; UNIQUE keeps that key to one row.
        db.execSQL("create table newsconfig (_id integer primary key AUTOINCREMENT, " +
                "_news_type text not null UNIQUE, " +
                "_name text not null, " +
                "_ischecked integer, " +
                "_position integer); ");

        // A UNIQUE NewsID makes a second keep of the same item fail instead of duplicating it.
        db.execSQL("create table newskeeped (_id integer primary key AUTOINCREMENT, " +
                "NewsID text not null UNIQUE, " +
                "NewsTitle text not null, " +
                "NewsTime text, " +
                "COLUMN text, " +
                "FirstColImage text); ");

        try {
            // multi-row VALUES needs SQLite 3.7.11, which Android has from API 16
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // The quoted '1' values land in integer columns, where SQLite's integer affinity
                // stores them as numbers. The _ischecked = 1 filter and the _position ordering
                // therefore treat them as numbers.
                String sql = "INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES "
                        + "('NEWS_YAO_WEN','要闻','1','1'),('NEWS_ZHI_BO','直播','1','2'),"
                        + "('NEWS_WAI_HUI','外汇','1','3'),('NEWS_JIN_YIN','金银','1','4'),"
                        + "('NEWS_SHANG_PIN','商品','1','5'),('NEWS_GU_SHI','股市','1','6'),"
                        + "('NEWS_ZHAI_SHI','债市','1','7'),('NEWS_MEI_LIAN_CHU','美联储','1','8'),"
                        + "('NEWS_YANG_HANG','央行','1','9'),('NEWS_MEI_GUO','美国','1','10'),"
                        + "('NEWS_ZHONG_GUO','中国','1','11'),('NEWS_OU_ZHOU','欧洲','1','12'),"
                        + "('NEWS_MEI_ZHOU','美洲','1','13'),('NEWS_YA_ZHOU','亚洲','1','14'),"
                        + "('NEWS_TRADEREAD','交易必读','1','15'),('NEWS_ONEPIC','一张图','1','16'),"
                        + "('NEWS_JIONGTU','全球囧闻','1','17'),('NEWS_SHOU_CANG','收藏','1','18');";
                db.execSQL(sql);
            } else {
                // This branch must stay in step with the multi-row statement above, with the same
                // types, names and positions, or the seeded columns would differ by device.
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_YAO_WEN','要闻','1','1');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_ZHI_BO','直播','1','2');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_WAI_HUI','外汇','1','3');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_JIN_YIN','金银','1','4');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_SHANG_PIN','商品','1','5');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_GU_SHI','股市','1','6');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_ZHAI_SHI','债市','1','7');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_MEI_LIAN_CHU','美联储','1','8');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_YANG_HANG','央行','1','9');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_MEI_GUO','美国','1','10');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_ZHONG_GUO','中国','1','11');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_OU_ZHOU','欧洲','1','12');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_MEI_ZHOU','美洲','1','13');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_YA_ZHOU','亚洲','1','14');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_TRADEREAD','交易必读','1','15');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_ONEPIC','一张图','1','16');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_JIONGTU','全球囧闻','1','17');");
                db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_SHOU_CANG','收藏','1','18');");
            }
        } catch (Exception e) {
            // Rethrowing a caught Exception compiles without a throws clause because the try block
            // throws only the unchecked SQLException, which Java's precise rethrow lets through.
            e.printStackTrace();
            // Thrown on so that the database is not marked created and the seed runs again.
            throw e;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // Every kept news item and every column setting is lost here, and the defaults are
            // seeded again.
            db.execSQL("DROP TABLE IF EXISTS newsconfig");
            db.execSQL("DROP TABLE IF EXISTS newskeeped");
            onCreate(db);
        }
    }
}
