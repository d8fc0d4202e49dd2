/*
 * Creates and opens the local SQLite database with two tables: newsconfig, seeded with fourteen
 * news channels that are all checked and numbered 1 to 14, and newskeeped, which holds saved
 * articles keyed by a unique aid. onCreate builds both tables and then inserts the seed rows.
 * onUpgrade drops both tables and calls onCreate again, so any upgrade discards kept articles and
 * channel settings.
 */
package com.fx678.finace.m1012.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class NewsDatabaseHelper extends SQLiteOpenHelper {
	
	public NewsDatabaseHelper(Context context) {
		// The schema version is 1, so onUpgrade runs only on devices that already have this file
		// once that number is raised.
		super(context, "newsdbotc.db", null, 1);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping both tables before onCreate resets channel order and check states to the seed
		// and deletes every kept article.
		db.execSQL("DROP TABLE IF EXISTS newsconfig");
		db.execSQL("DROP TABLE IF EXISTS newskeeped");
		onCreate(db);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// _news_type is UNIQUE, so the seed fails if it repeats a type. The quoted '1' values are
		// converted to integers because these columns have integer affinity.
		db.execSQL("create table newsconfig (_id integer primary key AUTOINCREMENT, _news_type text not null UNIQUE, _name text not null, _ischecked integer, _position integer); ");
		// Because aid is UNIQUE, an article can be kept only once, and a second insert with the
		// same aid fails on the constraint.
		db.execSQL("create table newskeeped (_id integer primary key AUTOINCREMENT, aid text not null UNIQUE, title text not null, dateline text, COLUMN text, pic text); ");
		try {
			// Multi-row VALUES needs SQLite 3.7.11, which Android has from API 16.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_9','大宗商品','1','1'),('OTCB_N_10','贵金属','1','2'),('OTCB_N_11','文交所','1','3'),('OTCB_N_12','产权','1','4'),('OTCB_N_13','公共资源','1','5'),('OTCB_N_14','航运','1','6'),('OTCB_N_15','股权','1','7'),('OTCB_N_16','糖酒','1','8'),('OTCB_N_17','石油','1','9'),('OTCB_N_2','政策','1','10'),('OTCB_N_20','公告','1','11'),('OTCB_N_4','人物','1','12'),('OTCB_N_7','活动','1','13'),('NEWS_SHOU_CANG','收藏','1','14');");
			else {
				// One statement per row; a failure still rolls back the whole creation.
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_9','大宗商品','1','1');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_10','贵金属','1','2');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_11','文交所','1','3');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_12','产权','1','4');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_13','公共资源','1','5');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_14','航运','1','6');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_15','股权','1','7');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_16','糖酒','1','8');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_17','石油','1','9');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_2','政策','1','10');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_20','公告','1','11');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_4','人物','1','12');");
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('OTCB_N_7','活动','1','13');");
				// These per-row inserts must match the multi-row statement above one for one, or
				// devices below API 16 get a different channel list.
				db.execSQL("INSERT INTO newsconfig (_news_type,_name,_ischecked,_position) VALUES ('NEWS_SHOU_CANG','收藏','1','14');");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Thrown on so that the database is not marked created and the seed runs again.
			throw e;
		}
	}
}
