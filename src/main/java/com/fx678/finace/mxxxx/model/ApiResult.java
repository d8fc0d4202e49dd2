package com.fx678.finace.mxxxx.model;

/**
 * The answer of a user service call: its code ("0" when done), message and user.
 */
public class ApiResult {

	private String code;
	private String msg;
	private UserInfo userInfo;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
