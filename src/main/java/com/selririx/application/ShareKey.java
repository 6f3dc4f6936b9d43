/*
 * Key names for values kept through ShareUtils. SelririxApplication writes SYSTEM_COURSE_KEY with
 * the raw subject response and COURSE_COLOR with a JSON map from subject name to colour int.
 */
package com.selririx.application;

/**
 * Only the course and schedule keys follow the x_ prefix rule noted below; the user, withdraw and
 * launch keys do not.
 */
public class ShareKey {
	// 前缀标准：x_ + 模块名称 + _
	public static final String CURRENT_USER = "current_user";
	/**提现支付宝账号**/
	public static final String WITHDRAW_ZHI_ACCOUNT = "withdraw_zhi_account";
	/**提现银行卡账号**/
	public static final String WITHDRAW_BANK_ACCOUNT = "withdraw_bank_account";
	/**登录前用户**/
	public static final String BEFORE_LOGIN_USER = "before_login_user";
	public static final String WITHDRAW_FIRST_OPEN_ACCOUNT = "withdraw_first_open_account";
	/**检测引导页是否已经展示过**/
	public static final String FIRST_LAUNCH = "first_launch";
	
	/**用户课表本地key **/
	public static final String USER_COURSE_KEY = "x_user_course_#userId";
	/**系统课表本地key**/
	public static final String SYSTEM_COURSE_KEY = "x_system_course";
	
	/**用户找名师筛选条件**/
	public static final String SCHEDULE_DATA_KEY = "x_schedule_data_key_#userId";
	/** 课程颜色 **/
	public static final String COURSE_COLOR = "x_course_color";
}
