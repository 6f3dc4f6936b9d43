/*
 * Request tag: listeners switch on requestCode. id stays 0 unless the two-argument constructor
 * sets it.
 */
package com.selririx.android.lib.http;

/**
 * 请求标识：请求码，以及请求涉及的记录id
 */
public class Token {
	public int requestCode;
	public int id;

	public Token(int requestCode) {
		this.requestCode = requestCode;
	}

	public Token(int requestCode, int id) {
		this.requestCode = requestCode;
		this.id = id;
	}
}
