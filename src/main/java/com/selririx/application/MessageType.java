/*
 * Integer codes for chat message types; SelririxApplication maps them to notification titles.
 */
package com.selririx.application;

public interface MessageType {
	public static final int MESSAGE_TYPE_TEACHER_RECOMMEND = 3;//推荐名师
}
