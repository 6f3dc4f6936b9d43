/*
 * Checks strings for emptiness, email shape, digit-only QQ and phone formats, numbers and Chinese
 * text, and filters separator-joined id lists down to their numeric items. isNullId and isNullIds
 * return the input or the kept ids, or null when nothing numeric remains.
 */
package com.selririx.stools.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public class ValidateUtils {
    private static final String EMPTY = "";

    /**
     * 判断字符串是否为空，并消除首尾空字符
     */
    public static boolean isEmpty(String str) {
        // trim drops surrounding whitespace first, so "   " counts as empty.
        return str == null ? true : str.trim().equals(EMPTY);
    }

    /**
     * 判断邮箱
     */
    public static boolean checkEmail(String email) {
        String regex = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher mat = pattern.matcher(email);
        return mat.find();
    }

    /**
     * qq判断
     */
    public static boolean checkQQ(String qq) {
        // Because of *, the empty string also passes.
        String regex = "^[0-9]*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher mat = pattern.matcher(qq);
        return mat.find();
    }

    /**
     * 电话判断
     */
    public static boolean checkPhone(String phone) {
        // Digits and hyphens in any order pass, so "--" matches too.
        String regex = "^[0-9-]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher mat = pattern.matcher(phone);
        return mat.find();
    }

    /**
     * 验证字符串是数字
     */
    public static boolean isNumber(String numStr) {
        // matches() needs the whole string to be digits, so "", "-1" and "1.5" all fail.
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(numStr).matches();
    }

    /**
     * 验证字符串是纯中文
     */
    public static boolean isChineseChar(String str) {
        // Letters, digits and underscores are removed first, so "abc中文" passes, while "abc" leaves
        // an empty string that the + in the pattern rejects.
        String pure = str.replaceAll("\\w", ""); // 去除数字、字母、下划线
        if (pure.matches("^[\u4e00-\u9fa5\uf900-\ufa2d]+$")) {
            return true; // 纯中文
        } else {
            return false; // 非纯中文
        }
    }

    /**
     * 判断是否为数字
     */
    public static String isNullId(String id) {
        return !isNumber(id) ? null : id;
    }

    /**
     * 判断带逗号分隔的字符串都是数字
     */
    public static String isNullIds(String ids) {
        return isNullIds(ids, ",");
    }

    /**
     * 判断带逗号分隔的字符串都是数字
     *
     * @param ids       id字符串
     * @param splitChar 分隔符
     */
    public static String isNullIds(String ids, String splitChar) {
        if (!isEmpty(ids)) {
            StringBuffer newIds = new StringBuffer();
            // split treats splitChar as a regex, so "." or "|" must be escaped by the caller.
            // Example: "1,a,3" keeps "1," and "3,", and the trailing comma is cut below to give
            // "1,3".
            for (String id : ids.split(splitChar)) {
                if (isNumber(id)) {
                    newIds.append(id + splitChar);
                }
            }
            if (newIds.length() == 0) {
                return null;
            }
            return newIds.substring(0, newIds.length() - 1).toString();
        }
        return null;
    }
}
