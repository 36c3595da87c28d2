/*
 * Static settings shared by the SDK classes: ids, key, versions and screen set at init, the
 * session's user id and token after login, and the backend addresses that setServer derives from
 * one base address.
 */
package com.evvonor.config;

/**
 * SDK 全局配置，初始化时填入
 */
public class AppConfig {
	public static String SDK_VERSION = "";
	public static String GAME_VERSION = "";
	public static String PACKAGE_NAME = "";
	public static String GAMEID = "";
	public static String GAMEKEY = "";
	/** 0 竖屏，其他横屏 */
	public static int GAMESCREEN = 0;

	/** 登录后后台返回的用户编号和token */
	public static String guid = "";
	public static String tokenKey = "";

	/** 后台地址，由 meta-data F_SERVER 给出 */
	public static String LoginUrl = "";
	public static String PayUrl = "";
	public static String LogUrl = "";

	public static void setServer(String server) {
		LoginUrl = server + "/login";
		PayUrl = server + "/order";
		LogUrl = server + "/log";
	}
}
