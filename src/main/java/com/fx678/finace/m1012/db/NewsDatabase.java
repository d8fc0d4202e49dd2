/*
 * Wraps one writable SQLite connection, opened in the constructor and held until close, for two
 * tables: newsconfig, the news columns with their checked flag and position, and newskeeped, the
 * kept articles. Reads build model objects from cursors and close each cursor before returning;
 * writes are single insert or delete calls.
 */
package com.fx678.finace.m1012.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fx678.finace.m1012.model.NewsConfig;
import com.fx678.finace.m1012.model.NewsModel;

import java.util.ArrayList;

/**
 * The OTC columns and kept news in newsdbotc.db.
 */
public class NewsDatabase {

	private SQLiteDatabase db;

	public NewsDatabase(Context context) {
		db = new NewsDatabaseHelper(context).getWritableDatabase();
	}

	/**
	 * The checked columns, by position.
	 */
	public ArrayList<NewsConfig> getColumns() {
		ArrayList<NewsConfig> list = new ArrayList<NewsConfig>();
		// Unchecked columns are filtered out by the query, which is why setChecked(true) below
		// holds for every row.
		Cursor c = db.rawQuery("select * from newsconfig where _ischecked = 1 order by _position", null);
		while (c.moveToNext()) {
			NewsConfig config = new NewsConfig();
			config.setId(c.getInt(c.getColumnIndex("_id")));
			config.setNewsType(c.getString(c.getColumnIndex("_news_type")));
			config.setNewsName(c.getString(c.getColumnIndex("_name")));
			config.setChecked(true);
			config.setPosition(c.getInt(c.getColumnIndex("_position")));
			list.add(config);
		}
		c.close();
		return list;
	}

	/**
	 * Ids come back in table order; the query asks for no sorting.
	 */
	public ArrayList<String> getKeptIds() {
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = db.rawQuery("select aid from newskeeped", null);
		while (c.moveToNext()) {
			list.add(c.getString(0));
		}
		c.close();
		return list;
	}

	/**
	 * The kept news, last kept first.
	 */
	public ArrayList<NewsModel> getFavoriteNews() {
		ArrayList<NewsModel> list = new ArrayList<NewsModel>();
		Cursor c = db.rawQuery("select * from newskeeped order by _id desc", null);
		while (c.moveToNext()) {
			NewsModel n = new NewsModel();
			n.setNewsId(c.getString(c.getColumnIndex("aid")));
			n.setNewsTitle(c.getString(c.getColumnIndex("title")));
			n.setNewsTime(c.getString(c.getColumnIndex("dateline")));
			n.setNewsColumn(c.getString(c.getColumnIndex("COLUMN")));
			n.setNewsImage(c.getString(c.getColumnIndex("pic")));
			list.add(n);
		}
		c.close();
		return list;
	}

	public void keepNews(NewsModel news) {
		ContentValues values = new ContentValues();
		values.put("aid", news.getNewsId());
		values.put("title", news.getNewsTitle());
		values.put("dateline", news.getNewsTime());
		values.put("COLUMN", news.getNewsColumn());
		values.put("pic", news.getNewsImage());
		// A repeated aid adds a second row unless the table's schema rejects it;
		// SQLiteDatabase.insert reports a failure as -1 instead of throwing.
		db.insert("newskeeped", null, values);
	}

	public void removeNews(String newsId) {
		// Deletes every kept row with that id, duplicates included.
		db.delete("newskeeped", "aid = ?", new String[]{newsId});
	}

	public void close() {
		db.close();
	}
}
