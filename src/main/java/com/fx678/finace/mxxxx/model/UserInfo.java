/*
 * A plain holder of one user's fields as strings, filled through setters from the service's
 * answers. The avatars, mail, password, type and update time have only setters, so they can be set
 * but not read back through this class. Creation time, user id, mobile, name, token and key pair a
 * setter with a getter.
 */
package com.fx678.finace.mxxxx.model;

/**
 * A user of the user service, as its calls give it.
 */
public class UserInfo {

	/**
	 * Every field starts null and stays null until its setter is called.
	 */
	private String avatarOriginal;
	private String avatarSmall;
	private String createdTime;
	private String userId;
	private String mail;
	private String mobile;
	private String name;
	private String password;
	private String token;
	private String type;
	private String updateTime;
	private String key;

	public void setAvatarOriginal(String avatarOriginal) {
		this.avatarOriginal = avatarOriginal;
	}

	public void setAvatarSmall(String avatarSmall) {
		this.avatarSmall = avatarSmall;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
