/*
 * Reads and writes the news column settings (table newsconfig) and the kept news items (table
 * newskeeped) through one writable database opened in the constructor. Column settings come back
 * ordered by _position, and saveNewsConfigs writes a reordered list back, matching rows by
 * _news_type. Query methods return a null cursor when the database could not be opened, and the
 * list getters turn that into an empty list. The write methods use db directly, so they need
 * openDatabase to have succeeded.
 */
package com.fx678.finace.m1010.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fx678.finace.m1010.model.NewsConfig;
import com.fx678.finace.m1010.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class NewsDao {
    private SQLiteDatabase db;
    private NewsDbHelper helper;

    public NewsDao(Context context) {
        this.helper = new NewsDbHelper(context);
        openDatabase();
    }

    public int saveNewsConfigs(List<NewsConfig> configs) {
        // Stays -1 for an empty list; otherwise the method returns the row count of the last
        // update only, 1 when that type exists and 0 when it does not.
        int updatedRows = -1;
        db.beginTransaction();
        try {
            for (int i = 0; i < configs.size(); i++) {
                ContentValues values = new ContentValues();
                NewsConfig config = configs.get(i);
                String newstype = config.getNewsType();
                String[] whereArgs = {newstype};
                values.put("_news_type", config.getNewsType());
                values.put("_name", config.getName());
                // The boolean is stored as 1 or 0, which is what queryCheckedConfigCursor matches.
                values.put("_ischecked", config.isChecked());
                // The list index becomes the stored position, so a list [A, B] saves A at 0 and B
                // at 1 while the seeded rows start at 1. Ordering still holds because the queries
                // sort by _position.
                values.put("_position", i);

                // Only existing rows are updated; a type missing from the table is not inserted.
                updatedRows = db.update("newsconfig", values,
                        "_news_type=?", whereArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The transaction is not marked successful here, so endTransaction in finally rolls
            // back every update made so far.
            return updatedRows;
        } finally {
            db.endTransaction();
        }
        return updatedRows;
    }

    /**
     * 获取新闻所有配置项
     */
    public ArrayList<NewsConfig> getNewsConfigs() {
        ArrayList<NewsConfig> list = new ArrayList<>();
        Cursor cursor = queryConfigCursor();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                NewsConfig config = new NewsConfig();
                config.setNewsType(cursor.getString(cursor.getColumnIndex("_news_type")));
                config.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                config.setName(cursor.getString(cursor.getColumnIndex("_name")));
                config.setPosition(cursor.getInt(cursor.getColumnIndex("_position")));
                // Any _ischecked value above 0 reads as checked.
                config.setChecked(cursor.getInt(cursor.getColumnIndex("_ischecked")) > 0);
                list.add(config);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 保存新闻收藏
     */
    public void addKeptNews(NewsModel newsModel) {
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("NewsID", newsModel.getNewsId());
            values.put("NewsTitle", newsModel.getTitle());
            values.put("NewsTime", newsModel.getTime());
            values.put("FirstColImage", newsModel.getImage());
            values.put("COLUMN", newsModel.getColumn());
            // NewsID is UNIQUE, and insert reports a conflict by returning -1 rather than
            // throwing, so keeping an already kept item adds no row.
            db.insert("newskeeped", null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 删除收藏的新闻
     */
    public void deleteKeptNews(String newsId) {
        // Deleting an id that is not kept changes nothing.
        db.execSQL("delete from newskeeped where NewsID = ?", new Object[]{newsId});
    }

    /**
     * 获取新闻栏目配置项中第一个栏目
     */
    public NewsConfig getFirstNewsConfig() {
        NewsConfig config = new NewsConfig();
        Cursor cursor = queryConfigCursor();

        if (cursor != null) {
            // With no rows the returned NewsConfig keeps its default fields (null type and name,
            // id 0); it is never null.
            if (cursor.moveToNext()) {
                config.setNewsType(cursor.getString(cursor.getColumnIndex("_news_type")));
                config.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                config.setName(cursor.getString(cursor.getColumnIndex("_name")));
                config.setPosition(cursor.getInt(cursor.getColumnIndex("_position")));
                config.setChecked(cursor.getInt(cursor.getColumnIndex("_ischecked")) > 0);
            }
            cursor.close();
        }
        return config;
    }

    /**
     * 获取新闻已配置的栏目
     */
    public ArrayList<NewsConfig> getCheckedNewsConfigs() {
        ArrayList<NewsConfig> list = new ArrayList<>();
        Cursor cursor = queryCheckedConfigCursor();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                NewsConfig config = new NewsConfig();
                config.setNewsType(cursor.getString(cursor.getColumnIndex("_news_type")));
                config.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                config.setName(cursor.getString(cursor.getColumnIndex("_name")));
                config.setPosition(cursor.getInt(cursor.getColumnIndex("_position")));
                config.setChecked(cursor.getInt(cursor.getColumnIndex("_ischecked")) > 0);
                list.add(config);
            }
            cursor.close();
        }
        return list;
    }

    public Cursor queryConfigCursor() {
        Cursor cursor = null;
        if (db != null) {
            cursor = db.rawQuery("select * from newsconfig order by _position ; ", null);
        }
        return cursor;
    }

    public Cursor queryCheckedConfigCursor() {
        Cursor cursor = null;
        if (db != null) {
            // Matches the 1 written for checked columns, both by the seed and by saveNewsConfigs.
            cursor = db.rawQuery("select * from newsconfig where _ischecked = 1 order by _position; ", null);
        }
        return cursor;
    }


    public void close() {
        try {
            // Exceptions from closing are ignored, and db keeps its reference, so call
            // openDatabase before using this DAO again.
            db.close();
        } catch (Exception ex) {

        }
    }

    /**
     * Synchronized so concurrent opens run one after another. A failure is swallowed and leaves db
     * as it was, which is null on the first open.
     */
    synchronized public void openDatabase() {
        try {
            db = helper.getWritableDatabase();
        } catch (Exception ex) {

        }
    }

    /**
     * 获取所有收藏新闻
     */
    public ArrayList<NewsModel> getKeptNews() {
        ArrayList<NewsModel> list = new ArrayList<>();
        Cursor cursor = queryKeptNewsCursor();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                NewsModel newsModel = new NewsModel();
                newsModel.setNewsId(cursor.getString(cursor.getColumnIndex("NewsID")));
                newsModel.setTitle(cursor.getString(cursor.getColumnIndex("NewsTitle")));
                newsModel.setTime(cursor.getString(cursor.getColumnIndex("NewsTime")));
                newsModel.setImage(cursor.getString(cursor.getColumnIndex("FirstColImage")));
                newsModel.setColumn(cursor.getString(cursor.getColumnIndex("COLUMN")));
                list.add(newsModel);
            }
            cursor.close();
        }
        return list;
    }
    /**
     * 获取所有收藏新闻Id
     */
    public ArrayList<String> getKeptNewsIds() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = queryKeptIdsCursor();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("NewsID")));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 查找所有收藏新闻Id
     */
    public Cursor queryKeptIdsCursor() {
        Cursor cursor = null;
        if (db != null) {
            // No ORDER BY, so the ids come in whatever order SQLite returns.
            cursor = db.rawQuery("select NewsID from newskeeped ; ", null);
        }
        return cursor;
    }
    /**
     * 查找所有收藏新闻
     */
    public Cursor queryKeptNewsCursor() {
        Cursor cursor = null;
        if (db != null) {
            // Descending _id lists the most recently kept item first.
            cursor = db.rawQuery("select * from newskeeped order by _id desc; ", null);
        }
        return cursor;
    }
}
