package com.fx678.finace.a1001.model;

/**
 * One of today's economic events: its time ("-" when none), country name and text.
 */
public class EconomicEvent {
	private final String time;
	private final String country;
	private final String content;

	public EconomicEvent(String time, String country, String content) {
		this.time = time;
		this.country = country;
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public String getCountry() {
		return country;
	}

	public String getContent() {
		return content;
	}
}
