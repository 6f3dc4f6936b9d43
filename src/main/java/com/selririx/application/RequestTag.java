/*
 * Integer request codes that callers wrap in a Token for Http calls. A single OnRequestListener
 * can then branch on token.requestCode to tell which request finished. Codes are grouped roughly
 * by hundreds per feature area: login, comments, wallet, messages, teachers, orders and
 * suggestions.
 */
package com.selririx.application;

/**
 * Codes must stay unique among requests that report to the same listener, because the listener
 * distinguishes them only by this number. GET_TEACHER_COMMENT_LIST at 611 continues after the
 * order refresh codes.
 */
public class RequestTag {
	public static final int R_LOGIN_T = 100;
	
	/**
	 * SelririxApplication sends this code with its startup subject request and handles only this
	 * code in onSuccess.
	 */
	public static final int R_SUBJECT_T = 10;
	/**评论列表**/
	public static final int R_COMMENT_LIST_T = 200;
	/**评论未读**/
	public static final int R_COMMENT_UNREAD_T = 201;
	/**评论更新为已读**/
	public static final int R_COMMENT_UPDATE_UNREAD_T = 202;

	/**老师列表**/
	public static final int  R_FINDTEACHER_OLD_LIST_T = 500;
	/**最新老师列表**/
	public static final int R_FINDTEACHER_NEW_LIST_T = 501;
	/**自我介绍**/
	public static final int R_SELF_INTRODUCE_T = 502;
	
	/**获取名师评分**/
	public static final int GET_TEACHER_COMMENT_LIST = 611;
	
	/**提现**/
	public static final int R_WALLET_WITHDRAW_CASH_T = 300;
	/** 钱包-钱包信息 **/
	public static final int R_WALLET_WALET_INFO_T = 301;
	/**提现到支付宝账户**/
	public static final int R_WITHDRAW_ZHI_ACCOUNT_T = 302;
	/**提现到银行卡账户**/
	public static final int R_WITHDRAW_BANK_ACCOUNT_T = 303;
	/**收益账单**/
	public static final int R_TRANS_RECORD_T = 304;
	
	/** 联系人列表 **/
	public static final int R_MESSAGE_CONTACT_LIST_T = 400;
	/**系统消息列表**/
	public static final int R_MESSAGE_SYSMSG_LIST_T = 401;
	/**系统消息状态更新**/
	public static final int R_MESSAGE_SYSMSG_ISREAD_T = 402;
	/**联系人删除**/
	public static final int R_MESSAGE_CONTACT_DELETE_T = 403;
	
	/**待付款订单列表**/
	public static final int R_ORDER_UNPAID_LIST_T = 600;
	/**进行中订单列表**/
	public static final int R_ORDER_ING_LIST_T = 601;
	/**已完成订单列表**/
	public static final int R_ORDER_COMPLETE_LIST_T = 602;
	/**订单删除**/
	public static final int R_ORDER_DELETE_T = 603;
	/**订单取消**/
	public static final int R_ORDER_CANCEL_T = 604;
	/**评论**/
	public static final int R_ORDER_COMMENT_PUBLISH_T = 605;
	/**订单详情**/
	public static final int R_ORDER_DETAIL_T = 606;
	/**确认开课**/
	public static final int S_CONFIRM_ORDER = 607;
	
	/**待付款页面刷新**/
	public static final int R_ORDER_UNPAID_REFRESH = 608;
	/**进行中页面刷新**/
	public static final int R_ORDER_ING_REFRESH = 609;
	/**已完成页面刷新**/
	public static final int R_ORDER_COMPLETE_REFRESH = 610;
	
	/**建议**/
	public static final int R_SUG_T = 902;
	/**系统消息数量**/
	public static final int R_SYS_UNREAD_S = 903;

}
