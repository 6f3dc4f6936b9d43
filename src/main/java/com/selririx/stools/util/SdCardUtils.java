/*
 * Returns true only when external storage reports the mounted state, and false for every other
 * state.
 */
package com.selririx.stools.util;

import android.os.Environment;

/**
 * 存储卡工具类
 */
public class SdCardUtils {

    /**
     * 判断是否存在存储卡
     */
    public static boolean isExitsSdcard() {
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

}
