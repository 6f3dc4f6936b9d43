/*
 * Turns each known emoticon code in chat text into an image span and leaves all other characters
 * as they are. A null text becomes an empty spannable.
 */
package com.selririx.hx;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.selririx.activity.R;

/**
 * 把聊天文字中的表情代码显示为图片
 */
public class SmileUtils {
	private static final String[] CODES = { "[):]", "[:D]", "[;)]" };
	private static final int[] IMAGES = { R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3 };

	public static Spannable getSmiledText(Context context, String text) {
		Spannable spannable = new SpannableString(text == null ? "" : text);
		String s = spannable.toString();
		for (int i = 0; i < CODES.length; i++) {
			// Each search resumes just past the last match. For example, "[:D][:D]" gets two
			// spans, at 0 and 4, and overlapping matches cannot occur.
			for (int at = s.indexOf(CODES[i]); at >= 0; at = s.indexOf(CODES[i], at + CODES[i].length())) {
				spannable.setSpan(new ImageSpan(context, IMAGES[i]), at, at + CODES[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
