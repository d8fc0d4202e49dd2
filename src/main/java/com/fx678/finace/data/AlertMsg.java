/*
 * Holds one alert of the message box as strings: title, message, alert type, time and its database
 * _id. The _id field has a setter only, so it is written but never read back through this class.
 */
package com.fx678.finace.data;

/**
 * One stored alert of the message box.
 */
public class AlertMsg {

	private String title;
	private String msg;
	private String alerttype;
	private String time;
	private String _id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getAlerttype() {
		return alerttype;
	}

	public void setAlerttype(String alerttype) {
		this.alerttype = alerttype;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void set_id(String _id) {
		this._id = _id;
	}
}
