/*
 * Writes debug and info logs to Logcat with the caller's source line in front of the message.
 */
package com.evvonor.utils;

import android.util.Log;

/**
 * 带行号的日志
 */
public class MyLog {
	public static void d(String tag, String msg, int line) {
		Log.d(tag, "[" + line + "] " + msg);
	}

	public static void i(String tag, String msg, int line) {
		Log.i(tag, "[" + line + "] " + msg);
	}

	/** 调用处的行号 */
	public static int getLine() {
		// Index 1 of a fresh stack trace is the method that called getLine.
		return new Throwable().getStackTrace()[1].getLineNumber();
	}
}
