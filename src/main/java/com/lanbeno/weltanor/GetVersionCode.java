/*
 * Runs as a standalone program that prints the fixed version name 1.5.0 to standard output.
 */
package com.lanbeno.weltanor;

/**
 * 类名称：GetVersionCode
 * 填充内容：获取项目的版本号
 */

public class GetVersionCode {
	
	
	public static void main(String[] args) {
		String versionName = "1.5.0";
		System.out.println(versionName);
	}

}
