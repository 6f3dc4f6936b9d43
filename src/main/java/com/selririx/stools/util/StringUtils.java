/*
 * Cuts prefixes and suffixes from strings and uses them to build masked phone numbers and account
 * names. secretDisplay keeps the first three and last four characters around "xxxx", and the
 * account helpers put a fixed prefix before that masked value.
 */
package com.selririx.stools.util;

/**
 * 字符串操作工具包
 */
public class StringUtils {
    /**
     * 从开头获取指定长度 null表示获取失败
     */
    public static String left(final String str, int no) {
        // A length equal to the string's own length returns the whole string, and a null str
        // throws NullPointerException.
        if (str.length() < no) {
            return null;
        } else {
            return str.substring(0, no);
        }
    }

    /**
     * 从结尾获取指定长度 null表示获取失败
     */
    public static String right(final String str, int no) {
        if (str.length() < no) {
            return null;
        } else {
            return str.substring(str.length() - no, str.length());
        }
    }

    /**
     * 隐藏指定长度,并转化为电话加密显示
     */
    public static String secretDisplay(String telNo) {

        StringBuilder builder = new StringBuilder();

        // Example: "13812345678" gives "138" + "xxxx" + "5678" = "138xxxx5678". Input shorter than
        // four characters makes left or right return null, which StringBuilder appends as the text
        // "null".
        builder.append(left(telNo, 3));

        builder.append("xxxx");

        builder.append(right(telNo, 4));

        return builder.toString();
    }

    /**
     * 转化成学生用户在环信对应的账号
     */
    public static String getHXStudentAccount(final String account) {
        return "selririx_x_" + StringUtils.secretDisplay(account);
    }

    /**
     * 转化成教师用户在环信对应的账号
     */
    public static String getHXTeacherAccount(String account) {
        return "selririx_l_" + StringUtils.secretDisplay(account);
    }
}
