/*
 * Toast shortcuts that show short or long text, or a fixed error message, through the application
 * context so the toast holds no reference to the caller's Activity.
 */
package com.selririx.android.lib.utils;

import android.content.Context;
import android.widget.Toast;

public class Pop {
    public static void popShort(Context context, String info) {
        Toast.makeText(context.getApplicationContext(), info,
                Toast.LENGTH_SHORT).show();
    }

    public static void popLong(Context context, String info) {
        Toast.makeText(context.getApplicationContext(), info,
                Toast.LENGTH_LONG).show();
    }

    public static void popError(Context context) {
        Toast.makeText(context.getApplicationContext(), "服务器正忙,请稍后重试",
                Toast.LENGTH_SHORT).show();
    }

}
