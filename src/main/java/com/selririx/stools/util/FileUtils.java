/*
 * Returns the last path segment of a path or URL: for text starting with http it takes everything
 * after the final slash, including any query string; otherwise it uses File.getName.
 */
package com.selririx.stools.util;

import java.io.File;

public class FileUtils {
    public static String getFileName(String fileUrl){
        String name;
        if (fileUrl.startsWith("http")) {
            String[] fns = fileUrl.split("[/]");
            name = fns[fns.length - 1];
        } else {
            name = new File(fileUrl).getName();
        }

        return name;
    }

}
