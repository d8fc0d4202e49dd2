package com.fx678.finace.util;

/**
 * The id of the newest flash news item the app holds, shared by the flash list and the updater
 * that polls for newer ones. Null until one of them has synced with the backend.
 */
public class NewsSync {
	private static String lastId;

	public static synchronized String lastId() {
		return lastId;
	}

	/** Moves the id from `from` to `to`; false, and nothing changes, when it is no longer `from`. */
	public static synchronized boolean advance(String from, String to) {
		if (from == null ? lastId != null : !from.equals(lastId)) {
			return false;
		}
		lastId = to;
		return true;
	}

	public static synchronized void reset() {
		lastId = null;
	}
}
