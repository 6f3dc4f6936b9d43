/*
 * Loads an image from an address into an ImageView by handing it to the Universal Image Loader
 * singleton; the constructor ignores its Context.
 */
package com.selririx.android.lib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 异步加载网络图片到ImageView
 */
public class XUtilsImageLoader {
	public XUtilsImageLoader(Context context) {
	}

	public void display(ImageView target, String url) {
		ImageLoader.getInstance().displayImage(url, target);
	}
}
