/*
 * Validates mobile number strings with one static check.
 */
package com.selririx.android.lib.utils;

/**
 * 正则校验
 */
public class RegexUtils {
	/** 手机号：11位，以1开头 */
	public static boolean checkMobile(String mobile) {
		// Null returns false instead of throwing.
		return mobile != null && mobile.matches("1\\d{10}");
	}
}
