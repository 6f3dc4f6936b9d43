/*
 * Runs HTTP requests on a shared pool of three threads and posts each outcome to the main thread.
 * GET sends the JSON parameters URL-encoded in a data query field; POST sends them as a UTF-8
 * body. Each request calls onStart at once, then exactly one of onAuthError, onFailure or
 * onSuccess, chosen by status code.
 */
package com.selririx.android.lib.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.selririx.http.HttpManager;

import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * 异步HTTP请求：GET的参数以 ?data=JSON 传递，POST的参数以JSON作为请求体；回调在主线程执行
 */
public class Http {
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void get(Token token, String url, OnRequestListener listener) {
		send(token, new HttpGet(url), listener);
	}

	public static void get(Token token, String url, JSONObject params, OnRequestListener listener) {
		// Example: params {"a":1} become url?data=%7B%22a%22%3A1%7D.
		try {
			get(token, url + "?data=" + URLEncoder.encode(params.toJSONString(), "utf-8"), listener);
		} catch (java.io.UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this path does not run in practice.
			throw new IllegalStateException(e);
		}
	}

	public static void post(Token token, String url, JSONObject params, OnRequestListener listener) {
		HttpPost post = new HttpPost(url);
		post.setEntity(new StringEntity(params.toJSONString(), "UTF-8"));
		send(token, post, listener);
	}

	private static void send(final Token token, final HttpUriRequest request, final OnRequestListener listener) {
		// onStart runs synchronously on the calling thread, before the request is queued.
		listener.onStart(token);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				int status;
				String body;
				try {
					HttpResponse response = HttpManager.execute(null, request);
					status = response.getStatusLine().getStatusCode();
					body = EntityUtils.toString(response.getEntity(), "UTF-8");
				} catch (Exception e) {
					status = 0;
					body = String.valueOf(e.getMessage());
				}
				final int code = status;
				final String result = body;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 401 goes to onAuthError before the range check. For example, 404 or 0 go
						// to onFailure, and any status from 200 to 299 goes to onSuccess.
						if (code == 401) {
							listener.onAuthError(token);
						} else if (code < 200 || code >= 300) {
							listener.onFailure(token, new HttpException(code, result));
						} else {
							listener.onSuccess(token, result);
						}
					}
				});
			}
		});
	}
}
