/*
 * Sends JSON requests to the app server through one shared instance and returns responses as
 * strings or streams. post puts the JSON object in a UTF-8 body after app.setAuth(obj). get
 * converts its argument to JSON, adds the logged-in user's account and token, URL-encodes it and
 * appends it to the URL. Each request goes through HttpManager.execute, and exceptions during
 * execution are logged and turned into a null result.
 */
package com.selririx.http;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selririx.application.SelririxApplication;
import com.selririx.entity.UserEntity;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class Http {
	
	private static final String LOG_TAG = "HTTP";
	
	/**
	 * Created eagerly when the class loads, so the constructor reads
	 * SelririxApplication.getInstance() once at that moment.
	 */
	private static Http instance = new Http();
	
	private HttpClient httpClient;
	private HttpParams httpParams;
	
	private SelririxApplication app;
	
	private Http() {
		app = SelririxApplication.getInstance();
	}
	
	public static Http getInstance() {
		return instance;
	}
	
	public String post(Context context, String url, JSONObject obj) {
		HttpPost httpPost = new HttpPost(url);
		String resultStr = null;
		try {
			// Runs before serialization, so whatever setAuth places in obj is included in the
			// body.
			app.setAuth(obj); 
			httpPost.setEntity(new StringEntity(obj.toJSONString(), "UTF-8"));
			
			HttpResponse httpResponse = HttpManager.execute(context, httpPost);
			// The body is read whatever the status code, unlike getInputStream, so error pages
			// come back as strings too.
			resultStr = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
			Log.v(LOG_TAG, "POST请求出错", e);
		}
		return resultStr;
	}
	
	public String get(Context context, String url, Object obj) {
		UserEntity myUser= app.getLoginUser();
		
		if(obj != null){
			// This conversion runs outside the try block, so an argument fastjson cannot turn into
			// a JSONObject throws to the caller instead of yielding null.
			JSONObject jsonObject = (JSONObject) JSON.toJSON(obj);
			// Auth fields are added only when a user is logged in; anonymous requests send the
			// bare object.
			if(myUser != null){
				jsonObject.put("authUserAccount", myUser.getAccount());
				jsonObject.put("authToken", myUser.getToken());
			}
			// The whole JSON text is encoded and appended, so url must already end with a key such
			// as "data=". For example, {"a":1} becomes %7B%22a%22%3A1%7D.
			url += encodeParam(jsonObject.toJSONString());
		}
		HttpGet httpGet = new HttpGet(url);
		String resultStr = null;
		try {
			HttpResponse httpResponse = HttpManager.execute(context, httpGet);
			resultStr = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
			Log.v(LOG_TAG, "GET请求出错", e);
		}
		return resultStr;
	}
	
	public InputStream getInputStream(Context context, String url) {
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResponse = HttpManager.execute(context, httpGet);
			// Any status other than 200 falls through to return null; on success the caller
			// receives the open content stream.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				return httpResponse.getEntity().getContent();
			}
		} catch (Exception e) {
			Log.v(LOG_TAG, "GET请求获取输入流出错", e);
		}
		return null;
	}
	
	public String encodeParam(String str) {
		try {
			// If the encoding were rejected, the input would be returned unencoded; UTF-8 is
			// required on every JVM.
			str = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	private HttpClient getHttpClient() {
		httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		HttpClientParams.setRedirecting(httpParams, true);
		String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6";
		HttpProtocolParams.setUserAgent(httpParams, userAgent);
		httpClient = new DefaultHttpClient(httpParams);
		return httpClient;
	}
}
