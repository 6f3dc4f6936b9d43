/*
 * Moves the caret to the end of an EditText's text and then requests focus, so typing continues
 * after the existing content.
 */
package com.selririx.stools.util;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

/**
 * android 布局构建类
 */
public class ViewUtils {

    /**
     * 使当前控件获取焦点，并将光标移到末尾
     */
    public static void editTextFocus(EditText et) {
        Editable etext = et.getText();
        Selection.setSelection(etext, etext.length());
        et.requestFocus();
    }


}
