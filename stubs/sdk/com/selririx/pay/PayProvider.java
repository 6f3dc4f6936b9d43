/*
 * Stand-in for the payment provider's SDK (a billing service, not served here). It answers unpaid:
 * every payment fails, unless a test's own call to setPaying(true) makes it pay.
 */
package com.selririx.pay;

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
		return paying ? RESULT_PAID : RESULT_FAILED;
	}
}
