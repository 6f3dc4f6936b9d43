/*
 * Button subclass with no added behaviour. Its only constructor takes a context and attributes, as
 * layout inflation does.
 */
package com.selririx.android.lib.bootstrap.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BootstrapButton extends Button {
	public BootstrapButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
