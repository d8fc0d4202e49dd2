/*
 * Holds one news entry as six strings set one by one through setters; only id, title, time and
 * image have getters, and A1001HomeNewsF reads those four from a top-news item to open its detail
 * screen.
 */
package com.fx678.finace.a1001.model;

/**
 * Wrap a news piece in a response.
 */
public class NewsItem {
	private String column;
	private String id;
	private String title;
	private String time;
	private String url;
	private String image;

	public void setColumn(String column) {
		this.column = column;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getImage() {
		return image;
	}

}
