/*
 * Singleton that runs a PayProvider payment on a new thread. It reports the outcome as one empty
 * message to the Handler given to init.
 */
package com.selririx.activity.pay;

import android.app.Activity;
import android.os.Handler;

import com.selririx.constant.Constants;
import com.selririx.pay.PayProvider;

/**
 * 交给支付方付款，并把结果发给Handler：成功、等待确认或失败
 */
public class PayManager {
	private static final PayManager instance = new PayManager();
	private Handler handler;

	public static PayManager instance() {
		return instance;
	}

	/**
	 * Stores the handler and returns this, so pay can be chained.
	 */
	public PayManager init(Activity activity, Handler handler) {
		this.handler = handler;
		return this;
	}

	public void pay(final String subject, final String body, final String totalYuan, final String outTradeNo) {
		// Captured now, so a later init with another handler does not redirect this payment's
		// result.
		final Handler target = handler;
		new Thread() {
			@Override
			public void run() {
				String status = new PayProvider().pay(subject, body, totalYuan, outTradeNo);
				// Any status other than the two known ones, null included, maps to
				// PAY_FAILED_CODE.
				int what = PayProvider.RESULT_PAID.equals(status) ? Constants.PAY_SUCCESS_CODE
						: PayProvider.RESULT_WAITING.equals(status) ? Constants.PAY_WAIT_CODE : Constants.PAY_FAILED_CODE;
				target.sendEmptyMessage(what);
			}
		}.start();
	}
}
