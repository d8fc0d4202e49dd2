/*
 * SQLite helper for the positions table. On first creation it seeds one row per entry of a string
 * array resource. Each entry is split on '|' into code, name, exchange and format index and stored
 * with state 0. getPositions then reads the rows of one state back as Position objects in
 * insertion order.
 */
package com.fx678.finace.m2005.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fx678.finace.m2005.model.Position;
import com.jinshijia.finance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions database. It starts with the open positions listed in R.array.m2005_positions
 * ("code|name|ex|format index").
 */
public class PositionStore extends SQLiteOpenHelper {

	/**
	 * Kept for reading the seed resource in onCreate, which runs later, when the database is first
	 * opened.
	 */
	private final Context context;

	public PositionStore(Context context) {
		super(context, "positions.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE positions (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, ex TEXT,"
				+ " format_index TEXT, state INTEGER)");
		for (String row : context.getResources().getStringArray(R.array.m2005_positions)) {
			// split takes a regex, so the bar is escaped; a row with fewer than four fields throws
			// ArrayIndexOutOfBoundsException out of onCreate.
			String[] f = row.split("\\|");
			ContentValues values = new ContentValues();
			values.put("code", f[0]);
			values.put("name", f[1]);
			values.put("ex", f[2]);
			values.put("format_index", f[3]);
			values.put("state", 0);
			db.insert("positions", null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The positions in the given state (0: open). */
	public List<Position> getPositions(int state) {
		List<Position> list = new ArrayList<Position>();
		Cursor c = getReadableDatabase().query("positions", new String[] { "code", "name", "ex", "format_index" },
				"state = ?", new String[] { String.valueOf(state) }, null, null, "_id");
		try {
			while (c.moveToNext()) {
				Position p = new Position();
				p.setCode(c.getString(0));
				p.setName(c.getString(1));
				p.setEx(c.getString(2));
				p.setFormatIndex(c.getString(3));
				list.add(p);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
