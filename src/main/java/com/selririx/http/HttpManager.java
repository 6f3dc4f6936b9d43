/*
 * Runs one HTTP request on a newly built client and returns the raw response. Nothing here checks
 * the status code or consumes the entity; the caller does both.
 */
package com.selririx.http;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 执行HTTP请求
 */
public class HttpManager {
	public static HttpResponse execute(Context context, HttpUriRequest request) throws java.io.IOException {
		HttpParams httpParams = new BasicHttpParams();
		// Both values are in milliseconds: 20 s to connect, and 20 s without data while reading
		// before an IOException is thrown.
		HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		HttpClientParams.setRedirecting(httpParams, true);
		HttpProtocolParams.setUserAgent(httpParams,
				"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
		// A new client is created per call, so connections are not reused between requests.
		return new DefaultHttpClient(httpParams).execute(request);
	}
}
