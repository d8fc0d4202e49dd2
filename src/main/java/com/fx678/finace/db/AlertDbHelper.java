/*
 * Opens alerts.db at version 1 and creates its alerts table on first use. Call open before
 * queryAlerts, because queryAlerts reads the db field that open sets.
 */
package com.fx678.finace.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The message box's database: one table of alerts (title, msg, alerttype, time).
 */
public class AlertDbHelper extends SQLiteOpenHelper {

	private SQLiteDatabase db;

	public AlertDbHelper(Context context) {
		super(context, "alerts.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE alerts (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, msg TEXT,"
				+ " alerttype TEXT, time TEXT)");
	}

	/**
	 * Left empty: with the version fixed at 1, there is never an older schema to upgrade from.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getReadableDatabase();
	}

	/** The alerts, newest first. */
	public Cursor queryAlerts() {
		// Rows with the same time fall back to the higher _id, which AUTOINCREMENT gives to the
		// later insert, so equal times still list newest first.
		return db.query("alerts", new String[] { "_id", "title", "msg", "alerttype", "time" }, null, null, null,
				null, "time DESC, _id DESC");
	}
}
