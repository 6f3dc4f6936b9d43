/*
 * Thin SharedPreferences wrappers. The Context-based methods keep each key in its own private file
 * named after that key and store the value under the same key. Writes use commit, which writes
 * synchronously, and its success flag is ignored. getString returns null, and getBoolean the given
 * default, when nothing was stored, while the list and object readers pass the stored text to
 * fastjson.
 */
package com.selririx.android.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ShareUtils {
    /**
     * name is both the file name and the key, matching what getString reads.
     */
    public static void save(Context context, String name, String value) {
        SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(name, value);
        editor.commit();
    }
    
    public static void saveBoolean(Context context, String name, boolean value) {
        SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    /**
     * Reads the JSON array text stored under key in that key's own file and parses it into
     * elements of cls; a missing key passes null on to the parser.
     */
    public static List<?> getList(Context context, String key, Class<?> cls) {
        SharedPreferences share = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return JSON.parseArray(share.getString(key, null), cls);
    }

    public static Object getObject(Context context, String key, Class<?> cls) {
        SharedPreferences share = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return JSON.parseObject(share.getString(key, null), cls);
    }

    public static String getString(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return share.getString(key, null);
    }

    public static Boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences share = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return share.getBoolean(key, def);
    }
    /**
     * Writes into whatever preferences object the caller passes in; getString sees the value only
     * if that object is the file named after key.
     */
    public static void refreshShare(SharedPreferences share, String key, String value) {
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.commit();
    }
    /**
     * Removes every entry in the file called name, which for values written here is the one stored
     * key.
     */
    public static void clear(Context context,String name) {
    	SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.commit();
    }
    
}
