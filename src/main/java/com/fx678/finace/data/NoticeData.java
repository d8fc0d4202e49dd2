package com.fx678.finace.data;

/**
 * The home screen's notice: a title and the page it opens.
 */
public class NoticeData {
	private final String title;
	private final String url;

	public NoticeData(String title, String url) {
		this.title = title;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
