/*
 * Holds a login's type and the token the backend returned; the type has only a getter.
 */
package com.evvonor.bean;

/**
 * 登录用户信息
 */
public class FUserInfo {
	/** 登录类型：null 为首次登录 */
	private String loginType;
	/** 后台返回的token */
	private String token;

	public String getLoginType() {
		return loginType;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
