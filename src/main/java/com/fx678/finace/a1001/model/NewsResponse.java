package com.fx678.finace.a1001.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The home news answer: its status ("0" when it holds data), the notices, the top news and
 * today's economic events.
 */
public class NewsResponse {
	private String status;
	private List<NewsItem> notices = new ArrayList<NewsItem>();
	private List<NewsItem> topNews = new ArrayList<NewsItem>();
	private List<EconomicEvent> events = new ArrayList<EconomicEvent>();

	public NewsResponse() {
	}

	public NewsResponse(String status, List<NewsItem> notices, List<NewsItem> topNews,
			List<EconomicEvent> events) {
		this.status = status;
		this.notices = notices;
		this.topNews = topNews;
		this.events = events;
	}

	public String getStatus() {
		return status;
	}

	public List<NewsItem> getNotices() {
		return notices;
	}

	public List<NewsItem> getTopNews() {
		return topNews;
	}

	public List<EconomicEvent> getEvents() {
		return events;
	}
}
