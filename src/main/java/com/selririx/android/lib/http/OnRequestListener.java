/*
 * Callbacks for one request, told apart by its Token. Http calls onStart, then one of onSuccess,
 * onFailure or onAuthError.
 */
package com.selririx.android.lib.http;

import com.lidroid.xutils.exception.HttpException;

/**
 * 异步请求的回调，均在主线程执行
 */
public interface OnRequestListener {
	void onStart(Token token);

	void onLoading(Token token, long total, long current, boolean isUploading);

	void onSuccess(Token token, String result);

	void onFailure(Token token, HttpException exp);

	void onAuthError(Token token);
}
