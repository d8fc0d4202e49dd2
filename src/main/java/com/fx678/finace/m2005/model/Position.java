package com.fx678.finace.m2005.model;

import com.fx678.finace.data.PriceData;

/**
 * One held position: its quote's code, name and exchange, the index of its price format
 * (Const.df0..df4), the latest price and the latest quote.
 */
public class Position {

	private String code;
	private String name;
	private String ex;
	private String formatIndex;
	private String price;
	private PriceData quote;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEx() {
		return ex;
	}

	public void setEx(String ex) {
		this.ex = ex;
	}

	public String getFormatIndex() {
		return formatIndex;
	}

	public void setFormatIndex(String formatIndex) {
		this.formatIndex = formatIndex;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public PriceData getQuote() {
		return quote;
	}

	public void setQuote(PriceData quote) {
		this.quote = quote;
	}
}
