package com.fx678.finace.m2005.model;

/**
 * One held position: its quote's code, name and exchange, the index of its price format
 * (Const.df0..df4) and the latest price.
 */
public class Position {

	private String code;
	private String name;
	private String ex;
	private String formatIndex;
	private String price;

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
}
