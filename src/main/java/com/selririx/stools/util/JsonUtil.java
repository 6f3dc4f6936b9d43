/*
 * Converts JSON text into typed objects with a Gson built from one shared builder, and pulls the
 * "result" field out of a JSON object string. getData passes strings through unchanged and parses
 * every other type, while getResult returns null for null input, text that is not a JSON object,
 * or a missing key.
 */
package com.selririx.stools.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json工具类
 */
public abstract class JsonUtil {
    /**
     * Shared by every call: each instance() call sets the same date pattern on this builder again
     * and creates a new Gson from it.
     */
    private static GsonBuilder builder = new GsonBuilder();

    public static Gson instance(){
        return builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    public static Object getData(String data, TypeToken returnType) {
        Object object = null;
        if (data != null) {
            // Only the simple names are compared, so a raw type of String skips parsing and the
            // text itself is returned.
            if (String.class.getSimpleName().equals(returnType.getRawType().getSimpleName())) {
                object = data;
            } else {
                object = instance().fromJson(data, returnType.getType());
            }
        }
        return object;
    }

    public static String getResult(Object object) {
        String result = null;
        if (object != null) {
            try {
                // A missing "result" key also throws JSONException here, so result stays null in
                // that case as well.
                result = new JSONObject(object.toString()).get("result").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
