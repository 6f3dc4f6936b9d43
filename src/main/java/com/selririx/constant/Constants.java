/*
 * Groups integer codes shared across screens: request codes for opening screens, operation codes
 * for order-related server calls, and payment status codes. The hex request codes are 15, 16, 18,
 * 19, 60 and 66 in decimal, so none of them equals an order code in the range 3 to 14.
 */
package com.selririx.constant;

/**
 * As an interface, every field here is implicitly public static final, and a class that implements
 * it can use the names without qualification.
 */
public interface Constants {

    public static final String DATA = "DATA";

    /** 请求进入支付页面 */
    public static final int TRUN_TO_PAY = 0x0F;

    /** 请求自动登录推荐老师列表 */
    public static final int LOGIN_TO_RECOMMEND = 0x3C;
    /** 请求进入所有科室列表 */
    public static final int TRUN_TO_ALLSUBJECT = 0x10;
    /** 请求进入筛选页面的科室列表 */
    public static final int LIST_FIFLTER_SUBJECT = 0x42;
    /** 请求进入选择老师列表页面 */
    public static final int REQUEST_CODE_TEACHERTYPE = 0x12;
    /** 请求进入提交我的需求页面 */
    public static final int SUBMIT_MY_REQUIRE = 0x13;
    
    /**
     * 第一次请求下单号接口
     */
    public static final int S_GET_ORDER_MAX = 10;

    /**
     * 提交确认订单详情接口
     */
    public static final int S_CONFIRM_ORDER = 11;

    /**
     * 获取订单详情
     */
    public static final int S_GET_ORDER_DETAIL = 4;

    /**
     * 取消订单
     */
    public static final int S_CANCLE_ORDER = 3;

    /**
     * 删除订单
     */
    public static final int S_DELETE_ORDER = 5;

    /**
     * 评论订单
     */
    public static final int S_COMMENT_ORDER = 13;

    /**
     * 第二次请求下单号接口
     */
    public static final int S_CREATE_ORDER = 14;

    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS_CODE = 1402;

    /**
     * 支付等待付款
     */
    public static final int PAY_WAIT_CODE = 1400;

    /**
     * 支付失败
     */
    public static final int PAY_FAILED_CODE = 1444;
}
