/*
 * Builds the app's server addresses by joining a root address with fixed paths for service calls,
 * images, files and a CDN. The root comes from the selririx.api.root system property, or a
 * built-in default when it is unset. The base strings are mutable statics evaluated once when the
 * class initializes, and the final constants join them at that moment. The accessor methods join
 * them on every call, so only method results follow later reassignments of HOST, IMG_HOST or
 * FILE_HOST. Addresses ending in "?data=" expect an encoded JSON argument appended, which Http.get
 * does.
 */
package com.selririx.http;

public class Api {
	
	/**
	 * Can be overridden at JVM startup through the system property; changing it afterwards does
	 * not rebuild HOST and the other derived strings, which were joined when the class loaded.
	 */
	public static String ROOT = System.getProperty("selririx.api.root", "https://mobile.tutor-app.example/");
	/**
	 * Every service endpoint below is built on this base, which ends in a slash so path names can
	 * be appended directly.
	 */
	public static String HOST =  ROOT + "selririxMobile/";
	public static String IMG_HOST = ROOT + "res/selririxMobile/img/";
	public static String FILE_HOST = ROOT + "res/selririxMobile/file/";
	public static String UPYUN = "http://cdn.tutor-app.example/";
	
	/**
	 * Same value as HOST, captured when the class initializes.
	 */
	public static String ORDER_HOST = HOST;		//	订单服务器
	/**
	 * Ends without a trailing slash, like AVATAR.
	 */
	public static String IMG_ORDER_HOST = ROOT + "res/selririxMobile/img/avatar";		//	订单服务器
	
	/**
	 * Not final, unlike the grouped constants below, so it can be reassigned at run time.
	 */
	public static String STUDENT_SYSMSG_UNREAD = HOST+"getStudentUnreadNews.do";		//	学生未读消息个数
	
	/*******************公用 start*******************************/
	public static final  String SUBJECT = HOST+"getSubject.do";		//	获取年级科目
	
	/**
	 * Yields the same string as avatar(), but is fixed when the class initializes.
	 */
	public static final  String AVATAR = IMG_HOST + "avatar";		//	获取头像
	/******************公用***end********************************/
	
	
	
	/********************学生毕业相关start****************************/
	public static final  String STUDENT_COMMENT_UPDATE_UNREAD = HOST+"updateStudentCommentState.do";		//	更新毕业评论未读
	
	/**
	 * The request for a student's comments goes to getCommentByTeacher.do, and the teacher
	 * constant below uses getCommentByStudent.do.
	 */
	public static final  String STUDENT_COMMENT = HOST+"getCommentByTeacher.do";		//	学生的毕业评论
	
	public static final  String TEACHER_COMMENT = HOST+"getCommentByStudent.do";		//	教师的毕业评论
	
	public static final  String STUDENT_COMMENT_UNREAD = HOST+"getStudentCommentUnread.do";		//	学生未读毕业评论个数
	/********************学生毕业相关end****************************/

	
	
	/********************学生消息相关start****************************/
	public static final  String STUDENT_SYSMSG = HOST+"getStudentNews.do";		//	学生系统消息
	
	public static final  String STUDENT_SYSMSG_UPDATE_ISREAD = HOST+"updateStudentNewsIsRead.do";		//	更新学生系统消息的未读状态
	/********************学生消息相关end****************************/
	
	
	/********************学生聊天相关start****************************/
	public static final  String STUDENT_CONTACT_LIST = HOST+"getStudentConcats.do";		//	学生的会话列表
	/********************学生聊天相关end****************************/

	
	
	/********************教师订单相关start****************************/
	public static final  String TEACHER_ORDER_DELETE = HOST+"deleteOrder.do";		//	删除学生对教师的订单
	
	public static final  String TEACHER_ORDER_CANCEL = HOST+"cancelOrder.do";		//	取消学生对教师的订单
	/********************教师订单相关end****************************/
	
	/********************意见相关start****************************/
	public static final  String SUG = HOST+"newSug.do";		//	提交反馈意见
	/********************意见相关end****************************/
	
	
	public static String regist() {
		// Each accessor below rebuilds its address from the current HOST, IMG_HOST, FILE_HOST or
		// UPYUN on every call.
		return HOST + "newUser.do";
	}

	public static String login() {
		return HOST + "login.do";
	}
	
	public static String studentInfo() {
		// Ends in a query key with no value; the caller appends the URL-encoded JSON payload, as
		// Http.get does with its argument.
		return HOST + "studentInfo.do?data=";
	}
	
	
	public static String modifyStudentInfo() {
		return HOST + "modifyStudentInfo.do";
	}
	
	public static String modifyPassword() {
		return HOST + "modifyPassword.do";
	}
	
	public static String getSubject() {
		// Same address as SUBJECT, but computed at call time.
		return HOST + "getSubject.do";
	}
	
	public static String getTeacherNames() {
		return HOST + "getTeacherNames.do";
	}
	
	
	public static String searchTeacher() {
		return HOST + "getTeacherListByCondition.do?data=";
	}
	
	public static String newTeacherHomeViews() {
		return HOST + "newTeacherHomeViews.do?data=";
	}
	
	public static String avatar() {
		return IMG_HOST + "avatar";
	}
	
	public static String teacherInHome() {
		return HOST + "getTeacherInHome.do";
	}
	
	public static String teacherPersonalHome() {
		return HOST + "teacherPersonalPage.do?data=";
	}
	
	public static String teacherVideo() {
		return HOST + "teacherVideoList.do?data=";
	}
	
	public static String video() {
		return FILE_HOST + "video";
	}
	
	public static String videoThumb() {
		return IMG_HOST + "thumb";
	}
	
	public static String photo() {
		return IMG_HOST + "photo";
	}
	
	public static String audio() {
		return FILE_HOST + "audio";
	}
	
	public static String getVCode() {
		return HOST + "getVCode.do";
	}
	public static String getVCodeForForgetPass() {
		return HOST + "getVCodeForForgetPass.do";
	}
	
	public static String checkForgetPassVCode() {
		return HOST + "checkForgetPassVCode.do?data=";
	}
	
	public static String service() {
		return HOST + "service.html";
	}
	
	public static String modifyPasswordByAccount() {
		return HOST + "modifyPasswordByAccount.do";
	}
	
	public static String checkVersion() {
		return HOST + "getXAppVersion.do";
	}
	
	public static String newOrUpdateTeacherConcat() {
		return HOST + "newOrUpdateTeacherConcat.do";
	}
	
	public static String newOrUpdateStudentConcat() {
		return HOST + "newOrUpdateStudentConcat.do";
	}
	
	public static String getStudentConcats() {
		// Same address as STUDENT_CONTACT_LIST.
		return HOST + "getStudentConcats.do";
	}
	
	public static String getConcatTeacherName() {
		return HOST + "getConcatTeacherName.do?data=";
	}
	
	public static String getConcatStudentName() {
		return HOST + "getConcatStudentName.do?data=";
	}
	
	public static String deleteStudentConcat() {
		return HOST + "deleteStudentConcat.do";
	}
	
	public static String checkHXAccount() {
		return HOST + "checkHXAccount.do";
	}
	
	public static String modifyAvatar() {
		return HOST + "modifyStudentAvatar.do";
	}
	
	/**
	 * Built on the CDN base, whereas video() uses FILE_HOST.
	 */
	public static String vedio() {
		return UPYUN + "video";
	}
}
