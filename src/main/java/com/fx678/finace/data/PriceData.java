/*
 * Carries one quote of one code as plain strings: its exchange and code, the day's prices, the
 * change and its rate, the quote time, and the labels and point count of the day's time axis.
 * PriceFA.onPrice reads last, updown and updownrate from it to refresh its header.
 */
package com.fx678.finace.data;

/**
 * One quote of one code: its exchange, prices and quote time (seconds), and the time axis of its
 * trading day (start, middle and end labels, and the count of points drawn).
 */
public class PriceData {

	private String price_excode;
	private String price_code;
	private String price_last;
	private String price_average;
	/**
	 * Seconds as text; after parsing, multiply by 1000 to build a java.util.Date, which counts
	 * milliseconds.
	 */
	private String price_quotetime;
	private String price_high;
	private String price_low;
	private String price_open;
	private String price_volume;
	private String price_close;
	private String price_lastclose;
	private String price_updown;
	/**
	 * A bare number as text; PriceFA appends the percent sign, so "0.85" shows as "0.85%".
	 */
	private String price_updownrate;
	private String price_start;
	private String price_middle;
	private String price_end;
	/**
	 * The number of points drawn, still as text, so parse it before using it as a count.
	 */
	private String price_draw;

	public String getPrice_excode() {
		return price_excode;
	}

	public void setPrice_excode(String price_excode) {
		this.price_excode = price_excode;
	}

	public String getPrice_code() {
		return price_code;
	}

	public void setPrice_code(String price_code) {
		this.price_code = price_code;
	}

	public String getPrice_last() {
		return price_last;
	}

	public void setPrice_last(String price_last) {
		this.price_last = price_last;
	}

	public String getPrice_average() {
		return price_average;
	}

	public void setPrice_average(String price_average) {
		this.price_average = price_average;
	}

	public String getPrice_quotetime() {
		return price_quotetime;
	}

	public void setPrice_quotetime(String price_quotetime) {
		this.price_quotetime = price_quotetime;
	}

	public String getPrice_high() {
		return price_high;
	}

	public void setPrice_high(String price_high) {
		this.price_high = price_high;
	}

	public String getPrice_low() {
		return price_low;
	}

	public void setPrice_low(String price_low) {
		this.price_low = price_low;
	}

	public String getPrice_open() {
		return price_open;
	}

	public void setPrice_open(String price_open) {
		this.price_open = price_open;
	}

	public String getPrice_volume() {
		return price_volume;
	}

	public void setPrice_volume(String price_volume) {
		this.price_volume = price_volume;
	}

	public void setPrice_close(String price_close) {
		this.price_close = price_close;
	}

	public String getPrice_lastclose() {
		return price_lastclose;
	}

	public void setPrice_lastclose(String price_lastclose) {
		this.price_lastclose = price_lastclose;
	}

	public String getPrice_updown() {
		return price_updown;
	}

	public void setPrice_updown(String price_updown) {
		this.price_updown = price_updown;
	}

	public String getPrice_updownrate() {
		return price_updownrate;
	}

	public void setPrice_updownrate(String price_updownrate) {
		this.price_updownrate = price_updownrate;
	}

	public String getPrice_start() {
		return price_start;
	}

	public void setPrice_start(String price_start) {
		this.price_start = price_start;
	}

	public String getPrice_middle() {
		return price_middle;
	}

	public void setPrice_middle(String price_middle) {
		this.price_middle = price_middle;
	}

	public String getPrice_end() {
		return price_end;
	}

	public void setPrice_end(String price_end) {
		this.price_end = price_end;
	}

	public String getPrice_draw() {
		return price_draw;
	}

	public void setPrice_draw(String price_draw) {
		this.price_draw = price_draw;
	}
}
