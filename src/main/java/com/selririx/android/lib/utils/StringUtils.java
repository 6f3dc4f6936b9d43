/*
 * String slicing helpers that mask the middle of a string and build prefixed account names from
 * the masked form.
 */
package com.selririx.android.lib.utils;

public class StringUtils {
	
	/**
	 * Returns null instead of throwing when str is shorter than no.
	 */
	public static String left(String str,int no) {
		if(str.length()<no) {
			return null;
		}
		return str.substring(0,no);
	}
	
	public static String right(String str,int no) {
		if(str.length()<no) {
			return null;
		}
		return str.substring(str.length()-no,str.length());
	}
	
	/**
	 * Keeps the first 3 and last 4 characters around xxxx, so 12345678901 gives 123xxxx8901.
	 * Shorter input makes a part null, which string concatenation renders as the text null.
	 */
	public static String secretDisplay(String telNo) {
		return left(telNo,3)+"xxxx"+right(telNo,4);
	}
	
	public static String getHXStudentAccount(String account) {
		return "selririx_x_"+secretDisplay(account);
	}
	
	public static String getHXTeacherAccount(String account) {
		return "selririx_l_"+secretDisplay(account);
	}

}
