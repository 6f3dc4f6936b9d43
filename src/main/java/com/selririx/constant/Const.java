/*
 * Holds app-wide static constants: the storage path, UI message texts, keys for passing values
 * between screens, contact type codes, delay and page-size values, and JSON field names used when
 * building requests and reading server replies. All members are static and all but SD_ROOT_DIR are
 * final.
 */
package com.selririx.constant;

import android.os.Environment;

/**
 * SMS_SD_ROOT_DIR is built once, when the class initialises, by appending SD_ROOT_DIR to the
 * external storage directory, giving a path ending in /soumingshi. SD_ROOT_DIR is not final, but
 * assigning it later changes only that field and never the full path that was already built.
 */
public class Const {

    /** SD卡存放路径 */
    public static String SD_ROOT_DIR = "/soumingshi";

    /** Sms in SD CARD */
    public static final String SMS_SD_ROOT_DIR = Environment
            .getExternalStorageDirectory()
            + SD_ROOT_DIR;

    /** 首页tab的位置 */
    public static final int HOMT_INDEX = 2;

    /** 加载 */
    public static final String LOADING_LOAD = "正在努力加载中";

    /** 页面错误 */
    public static final String PAGE_ERROR = "页面异常";

    /** 服务器感冒了 */
    public static final String SERVER_ERROR = "服务器感冒了,请稍后重试";

    /** 调用列表页面选择的KEY */
    public static final String LIST_DIALOG_SELECT_KEY_VALUE = "itemValue";

    /** 字符编码格式 */
    public static final String UTF8 = "utf-8";

    /** HTTP请求返回码的错误key */
    public static final String HTTP_RETURNCODE_ERRORKEY = "errorCode";

    /** 学生登录 */
    public static final String KEY_STUDENT = "x_student";
    /** 老师登录 */
    public static final String KEY_USER = "x_user";
    /** 联系人 */
    public static final String KEY_REFRESH_CONCAT = "x_concat";

    /** 登录/注册用户的账号 */
    public static final String KEY_USER_ACCOUNT = "x_userAccount";
    /** 从来源activity传入item的key */
    public static final String KEY_LIST_ITEM = "list_item";

    /** 联系人类型-老师 */
    public static final String CONCAT_USERTYPE_L = "l";
    /** 联系人类型-学生 */
    public static final String CONCAT_USERTYPE_X = "x";

    /** 延迟展示请求的结果 */
    public static final int ALERT_VIEW_DELAY = 500;

    /** 请求数据是否更新的延时时间 */
    public static final int VIEW_DATA_DELAY = 1500;
    
    /** 老师列表分页大小 */
    public static final int TEACHER_LIST_PAGE_SIZE = 10;
    
    /** 没有头像时用到的固定参数 */
    public static final String ALBUM = "album";
    public static final String CURRENT = "current";
    
    /** 搜索框默认地址 */
    public static final String SEARCH_DEFAULT_AREA = "西安市";
    
    /** 科室 */
    public static final String KESHI = "keshi";
    public static final String SUBJECT = "subject";
    public static final String TEACHER_ID = "teacherId";
    public static final String STUDENT_ID = "studentId";
    
    /**
     * Request field name for the login account in StudentDao.login and modifyPass. Other
     * StudentDao methods write the same "account" key as a literal, so renaming this value affects
     * only those two requests.
     */
    public static final String USER_ACCOUNT = "account";
    /**
     * Request field name for the user id in StudentDao.studentInfo and ChatDao.checkHXAccount.
     */
    public static final String USER_ID = "userId";

    
    /** 搜索keyword */
    public static final String KEY_SEARCH_KEYWORD = "keyword";
}
