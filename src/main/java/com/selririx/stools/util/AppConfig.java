/*
 * Keeps app settings as static accessors over one SharedPreferences file. setContext must be
 * called before any other method, because every read and write goes through appContext. Strings,
 * booleans, ints and longs each have a get/set pair that writes with commit. On top of these sit
 * typed settings: login credentials and flags, the logged-in user as fastjson text, a custom
 * subject list as JSON through JsonUtil, total and per-day login counters, and two city values.
 */
package com.selririx.stools.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.selririx.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class AppConfig
{
    /**
     * The single preferences file that holds every key used here.
     */
    private final static String SETTING_NAME = "SELRIRIX_TEACHER";

    /**
     * Application context set once through setContext; until then any accessor fails on a null
     * context.
     */
    private static Context appContext;

    public static void setContext(Context context)
    {
        appContext = context;
    }

    public static Context getContext()
    {
        return appContext;
    }

    public static void setStringConfig(String key, String value)
    {
        SharedPreferences preferences = appContext.getSharedPreferences(SETTING_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, and its boolean result is not checked.
        editor.commit();
    }

    public static String getStringConfig(String key, String defValue)
    {
        SharedPreferences preferences = appContext.getSharedPreferences(SETTING_NAME,
                Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void setCustomSubs(List<String> customSubs)
    {
        // The TypeToken gives JsonUtil the full List<String> type for serialising.
        setStringConfig("APP_CUSTOM_SUBJECTS",
                JsonUtil.instance().toJson(customSubs, new TypeToken<List<String>>()
                {
                }.getType()));
    }

    public static List<String> getCustomSubs()
    {
        String customSubs = getStringConfig("APP_CUSTOM_SUBJECTS", "");
        // An unset key yields the empty default, which becomes a new empty list instead of being
        // parsed.
        return customSubs.equals("") ? new ArrayList<String>() : JsonUtil.instance()
                .fromJson(customSubs, new TypeToken<List<String>>()
                {
                }.getType());
    }

    public static void setLoginUser(UserEntity user)
    {
        setStringConfig("APP_LOGIN_USER", JSON.toJSONString(user));
    }

    public static UserEntity getLoginUser()
    {
        String userStr = getStringConfig("APP_LOGIN_USER", "");
        // A missing or empty value returns a fresh blank UserEntity, so callers never get null
        // from this method.
        return TextUtils.isEmpty(userStr) ? new UserEntity() : JSON.parseObject(userStr,
                UserEntity.class);
    }

    public static void setBooleanConfig(String key, boolean value)
    {
        SharedPreferences preferences = appContext.getSharedPreferences(SETTING_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBooleanConfig(String key, boolean defValue)
    {
        SharedPreferences preferences = appContext.getSharedPreferences(SETTING_NAME,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    private static void setIntConfig(String key, int value)
    {
        SharedPreferences preferences = appContext.getSharedPreferences(SETTING_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private static int getIntConfig(String key, int defValue)
    {
        SharedPreferences preferences = appContext.getSharedPreferences(SETTING_NAME,
                Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    private static void setLongConfig(String key, long value)
    {
        SharedPreferences preferences = appContext.getSharedPreferences(SETTING_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    private static long getLongConfig(String key, long defValue)
    {
        SharedPreferences preferences = appContext.getSharedPreferences(SETTING_NAME,
                Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
    }

    public static void setLoginCount()
    {
        // Read-then-write increment of the lifetime login total.
        setIntConfig("LOGIN_COUNT", getLoginCount() + 1);
    }

    public static int getLoginCount()
    {
        return getIntConfig("LOGIN_COUNT", 0);
    }

    /**
     * Counts a login as a side effect of reading. If the stored first-login time falls on today,
     * the stored count goes up by one (for example 2 becomes 3, and 3 is returned). Otherwise the
     * count resets to 1 and the first-login time is set to now. With nothing stored, the default
     * 0L is not today, so the first call returns 1.
     */
    public static int getTodayLoginCount()
    {
        int count = getIntConfig("TODAY_LOGIN_COUNT", 0);
        // Fully qualified to use Android's DateUtils.isToday rather than the DateUtils class in
        // this package.
        if (android.text.format.DateUtils.isToday(getTodayFirstLoginDate()))
        {
            setTodayLoginCount(count + 1);
            return count + 1;
        }
        else
        {
            setTodayLoginCount(1);
            setTodayFirstLoginDate();
            return 1;
        }
    }

    public static long getTodayFirstLoginDate()
    {
        return getLongConfig("TODAY_FIRST_LOGIN_DATE", 0L);
    }

    /**
     * Also increments LOGIN_COUNT, so every getTodayLoginCount call bumps the total as well.
     */
    public static void setTodayLoginCount(int count)
    {
        AppConfig.setLoginCount();
        setIntConfig("TODAY_LOGIN_COUNT", count);
    }

    public static void setTodayFirstLoginDate()
    {
        setLongConfig("TODAY_FIRST_LOGIN_DATE", System.currentTimeMillis());
    }

    public static void setLoginData(String userName, String passwd)
    {
        // Name and password go under separate keys; both read back with an empty-string default.
        setStringConfig("APP_LOGIN_NAME", userName);
        setStringConfig("APP_LOGIN_PASSWD", passwd);
    }

    public static String getLoginName()
    {
        return getStringConfig("APP_LOGIN_NAME", "");
    }

    public static String getLoginPasswd()
    {
        return getStringConfig("APP_LOGIN_PASSWD", "");
    }

    public static void autoLogin(boolean isAutoLogin)
    {
        setBooleanConfig("APP_AUTO_LOGIN", isAutoLogin);
    }

    public static boolean isAutoLogin()
    {
        return getBooleanConfig("APP_AUTO_LOGIN", false);
    }

    public static void rememberUser(boolean isRememberUser)
    {
        setBooleanConfig("APP_REMEMBER_USER", isRememberUser);
    }

    public static boolean isRememberUser()
    {
        return getBooleanConfig("APP_REMEMBER_USER", false);
    }

    public static String getLocationCity()
    {
        // When no city has been stored, the same built-in default as getSelectCity is returned.
        return getStringConfig("APP_LOCATION_CITY", "西安市");
    }

    public static void setLocationCity(String locationCity)
    {
        setStringConfig("APP_LOCATION_CITY", locationCity);
    }

    public static String getSelectCity()
    {
        return getStringConfig("APP_SELECT_CITY", "西安市");
    }

    public static void setSelectCity(String city)
    {
        setStringConfig("APP_SELECT_CITY", city);
    }
}
