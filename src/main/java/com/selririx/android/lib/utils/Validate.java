/*
 * Regex- and trim-based input checks: emptiness of any of several strings, e-mail form, digit-only
 * or digit-and-hyphen text, CJK text, and filtering of numeric ids. Patterns are compiled on each
 * call, and the ^...$ patterns used with find act as whole-string matches.
 */
package com.selririx.android.lib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validate {

	private static final String EMPTY = "";

	/**
	 * True as soon as one argument is null or blank after trimming, so ("a", " ") is true; calling
	 * it with no arguments gives false.
	 */
	public static boolean isEmpty(String... args) {
		boolean flag = false;
		for (String arg : args) {
			if ((arg == null) || (arg.trim().equals(EMPTY))) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public static boolean checkEmail(String email) {
		Pattern pattern = Pattern.compile("^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$");
		Matcher matcher = pattern.matcher(email);
		return matcher.find();
	}

	/**
	 * The * quantifier also accepts an empty string.
	 */
	public static boolean checkQQ(String qq) {
		Pattern pattern = Pattern.compile("^[0-9]*$");
		Matcher matcher = pattern.matcher(qq);
		return matcher.find();
	}

	public static boolean checkPhone(String phone) {
		Pattern pattern = Pattern.compile("^[0-9-]+$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.find();
	}

	/**
	 * Whole-string match of one or more ASCII digits, with no sign or decimal point.
	 */
	public static boolean isNumber(String numStr) {
		Pattern pattern = Pattern.compile("[0-9]+");
		return pattern.matcher(numStr).matches();
	}
	
	// Word characters are dropped first; the rest must consist only of CJK ideographs
	public static boolean isChineseChar(String str){       
		return str.replaceAll("\\w", "").matches("^[\u4e00-\u9fa5\uf900-\ufa2d]+$");
	} 

	public static String isNullId(String id) {
		return !isNumber(id) ? null : id;
	}

	public static String isNullIds(String ids) {
		return isNullIds(ids, ",");
	}

	/**
	 * Keeps only the all-digit parts, so "1,a,3" becomes "1,3", and returns null when none remain
	 * or ids is blank. split treats splitChar as a regular expression, while joining uses it as
	 * literal text. Cutting one character removes the trailing separator only when splitChar is a
	 * single character.
	 */
	public static String isNullIds(String ids, String splitChar) {
		if (!isEmpty(ids)) {
			StringBuffer newIds = new StringBuffer();
			for (String id : ids.split(splitChar)) {
				if (isNumber(id)) {
					newIds.append(id + splitChar);
				}
			}
			if (newIds.length() == 0) {
				return null;
			}
			return newIds.substring(0, newIds.length() - 1).toString();
		} else {
			return null;
		}
	}

}
