// Stand-in for the Baidu game SDK (sign-in and billing): no Baidu account or payment is here. Login answers
// cancel and pay answers unpaid, unless a test's own call set an account or a paid answer for the next one.
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

public final class BDGameSDK {

	public static final int RESULT_OK = 0;
	public static final int LOGIN_CANCEL = -20;
	public static final int PAY_UNPAID = -30;

	private static int loginAnswer = LOGIN_CANCEL;
	private static String accountUid;
	private static String accountToken;
	private static String loginUid;
	private static String loginToken;
	private static IResponse sessionInvalidListener;
	private static int payAnswer = PAY_UNPAID;
	private static PayOrderInfo lastOrder;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse response) {
		response.onResponse(RESULT_OK, "init " + setting.appId, null);
	}

	public static void destroy() {
		loginUid = null;
		loginToken = null;
	}

	public static void login(IResponse response) {
		int answer = loginAnswer;
		loginAnswer = LOGIN_CANCEL;
		if (answer == RESULT_OK) {
			loginUid = accountUid;
			loginToken = accountToken;
		}
		response.onResponse(answer, answer == RESULT_OK ? "login" : "no login", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginToken;
	}

	/** Ends the session, which the session-invalid listener hears. */
	public static void logout() {
		loginUid = null;
		loginToken = null;
		if (sessionInvalidListener != null) {
			sessionInvalidListener.onResponse(RESULT_OK, "logout", null);
		}
	}

	public static void setSessionInvalidListener(IResponse listener) {
		sessionInvalidListener = listener;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse response) {
		lastOrder = order;
		int answer = payAnswer;
		payAnswer = PAY_UNPAID;
		response.onResponse(answer, (answer == RESULT_OK ? "paid " : "unpaid ") + order.getCooperatorOrderSerial(), order);
	}

	/** A test's call: the next login answers this code, and with RESULT_OK signs in this account. */
	public static void setLoginAnswer(int code, String uid, String token) {
		loginAnswer = code;
		accountUid = uid;
		accountToken = token;
	}

	/** A test's call: the next payment answers this code. */
	public static void setPayAnswer(int code) {
		payAnswer = code;
	}

	/** The last order that was sent to pay. */
	public static PayOrderInfo getLastOrder() {
		return lastOrder;
	}
}
