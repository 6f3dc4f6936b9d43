/*
 * Static shortcuts that show a toast for a string or a string resource id, at long or short
 * duration. The Center variants pass straight through to the plain ones, and the class also
 * extends Toast with a pass-through constructor.
 */
package com.selririx.android.lib.utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils extends Toast {

    public ToastUtils(Context context) {
        super(context);
    }

    public static void makeTextLong(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * rid is a string resource id, which Toast resolves to text.
     */
    public static void makeTextLong(Context context, int rid) {
        Toast toast = Toast.makeText(context, rid, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void makeTextShort(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void makeTextShort(Context context, int rid) {
        Toast toast = Toast.makeText(context, rid, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Same as makeTextLong; no gravity or other setting is applied.
     */
    public static void makeTextCenterLong(Context context, String text) {
        ToastUtils.makeTextLong(context, text);
    }

    public static void makeTextCenterLong(Context context, int rid) {
        ToastUtils.makeTextLong(context, rid);
    }

    public static void makeTextCenterShort(Context context, String text) {
        ToastUtils.makeTextShort(context, text);
    }

    public static void makeTextCenterShort(Context context, int rid) {
        ToastUtils.makeTextShort(context, rid);
    }

    /**
     * Enlarges the message text and padding of a toast's default view. It assumes that view is a
     * LinearLayout whose first child is the message TextView; any other layout makes the casts
     * fail.
     */
    private static void textConfig(Toast toast) {
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        TextView messageTextView = (TextView) linearLayout.getChildAt(0);
        messageTextView.setTextSize(20);
        messageTextView.setPadding(30, 20, 30, 20);
    }
}
