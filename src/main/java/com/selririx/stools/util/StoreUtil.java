/*
 * Checks that external storage is mounted and, only in that case, makes sure the given directory
 * exists before returning true.
 */
package com.selririx.stools.util;

import android.os.Environment;

import java.io.File;

public class StoreUtil {
    /**
     * 检查存储卡是否可用，并在需要时创建目录
     */
    public static boolean checkTmpFile(String tmpImageFileDir) {
        boolean boo = false;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File mFile = new File(tmpImageFileDir);
            if (!mFile.exists()) {
                // mkdir creates only the last path element, so the parent directories must already
                // exist.
                mFile.mkdir();
            }
            boo = true;
        }
        return boo;
    }
}
