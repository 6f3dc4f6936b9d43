/*
 * Stores JSON strings in private SharedPreferences, where each file name doubles as the key of its
 * single entry. save writes the string, and the getters read it back as raw text or parse it with
 * fastjson into a list or an object of the given class. clear empties the whole file.
 */
package com.selririx.stools.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 文件存储
 */
public class ShareUtils {
	/**
	 * 存储文件
	 */
	public static void save(Context context, String name, String json) {
		SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(name, json);
		// commit writes synchronously, so the value is stored by the time save returns.
		editor.commit();
	}

	/**
	 * 获取List值
	 */
	public static List<?> getList(Context context, String name, Class<?> clazz) {
		String rs = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, null);
		return JSON.parseArray(rs, clazz);
	}

	public static Object getObject(Context context, String name, Class<?> clazz) {
		String rs = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, null);
		return JSON.parseObject(rs, clazz);
	}

	public static String getString(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, null);
	}

	/**
	 * 刷新数据
	 */
	public static void refreshShare(SharedPreferences share, String name,String json) {
		// Writes into whatever preferences object is passed, so the caller must open it with the
		// same name for getString to see the value under this key.
		SharedPreferences.Editor editor = share.edit();
		editor.putString(name, json);
		editor.commit();
	}

    /**
     * 清除数据
     */
    public static void clear(Context context,String name) {
        SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.commit();
    }
}
