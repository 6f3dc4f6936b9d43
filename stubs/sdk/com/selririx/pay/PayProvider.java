/*
 * Stand-in for the payment provider's SDK (a billing service, not served here). It answers unpaid:
 * every payment fails, unless a test's own call to setPaying(true) makes it pay. When it pays, it plays
 * the provider's server too and notifies the app's server (payNotify.do) of the paid trade number.
 */
package com.selririx.pay;

import com.alibaba.fastjson.JSONObject;
import com.selririx.http.Api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PayProvider {
	public static final String RESULT_PAID = "9000";
	public static final String RESULT_WAITING = "8000";
	public static final String RESULT_FAILED = "4000";

	private static boolean paying;

	/** For tests only. */
	public static void setPaying(boolean paying) {
		PayProvider.paying = paying;
	}

	/** Blocks like the provider's own call; answers a result status. */
	public String pay(String subject, String body, String totalYuan, String outTradeNo) {
		if (!paying) {
			return RESULT_FAILED;
		}
		JSONObject trade = new JSONObject();
		trade.put("outTradeNo", outTradeNo);
		try {
			HttpURLConnection notify = (HttpURLConnection) new URL(Api.HOST + "payNotify.do").openConnection();
			notify.setDoOutput(true);
			notify.getOutputStream().write(trade.toJSONString().getBytes("UTF-8"));
			notify.getResponseCode();
			notify.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return RESULT_PAID;
	}
}
