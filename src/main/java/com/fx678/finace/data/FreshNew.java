/*
 * Holds one flash news item whose fields are all fixed at construction except readState. readState
 * starts at 0, changes only through setReadState, and FreshNewsAdapter dims the item's title when
 * it is 1.
 */
package com.fx678.finace.data;

/**
 * One flash news item. readState is 1 once the item has been read.
 */
public class FreshNew {
	private final String newsid;
	private final String title;
	private final String time;
	private final String image;
	private final String country;
	private int readState;

	public FreshNew(String newsid, String title, String time, String image, String country) {
		this.newsid = newsid;
		this.title = title;
		this.time = time;
		this.image = image;
		this.country = country;
	}

	public String getNewsid() {
		return newsid;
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

	public String getCountry() {
		return country;
	}

	public int getReadState() {
		return readState;
	}

	public void setReadState(int readState) {
		this.readState = readState;
	}
}
