/*
 * Static entry points for the game: each method wraps a single SdkFacade call in a lambda and runs
 * it through call, so failures never reach the caller.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.base.ILog;
import com.belsanex.cn.ganga.core.SdkFacade;

/**
 * The game's calls into the SDK. What the facade throws is logged, not thrown at the game.
 */
public final class SFOnlineHelper {

	/**
	 * Catches Throwable, not Exception, so Errors are logged as well.
	 */
	private static void call(Runnable facadeCall) {
		try {
			facadeCall.run();
		} catch (Throwable t) {
			ILog.log(t);
		}
	}

	public static void onCreate(Activity activity) {
		// getInstance runs inside the lambda, so a failure while getting the facade is caught too.
		call(() -> SdkFacade.getInstance().init(activity));
	}

	public static void onPause(Activity activity) {
		call(() -> SdkFacade.getInstance().pause(activity));
	}

	public static void onResume(Activity activity) {
		call(() -> SdkFacade.getInstance().resume(activity));
	}

	public static void onRestart(Activity activity) {
		call(() -> SdkFacade.getInstance().restart(activity));
	}

	public static void onStop(Activity activity) {
		call(() -> SdkFacade.getInstance().stop(activity));
	}

	public static void onDestroy(Activity activity) {
		call(() -> SdkFacade.getInstance().destroy(activity));
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		// The activity is not passed on; only the listener reaches the facade.
		call(() -> SdkFacade.getInstance().setLoginListener(listener));
	}

	public static void login(Activity activity, Object data) {
		call(() -> SdkFacade.getInstance().login(activity, data));
	}

	public static void logout(Activity activity, Object data) {
		call(() -> SdkFacade.getInstance().logout(activity, data));
	}

	public static void pay(Context context, int unitPrice, String itemName, int count, String callbackInfo,
			String callbackUrl, SFOnlinePayResultListener listener) {
		call(() -> SdkFacade.getInstance().pay(context, unitPrice, itemName, count, callbackInfo, callbackUrl, listener));
	}

	/**
	 * Takes itemName before unitPrice, the reverse of pay, so callers must match each method's own
	 * order.
	 */
	public static void charge(Context context, String itemName, int unitPrice, int count, String callbackInfo,
			String callbackUrl, SFOnlinePayResultListener listener) {
		call(() -> SdkFacade.getInstance().charge(context, itemName, unitPrice, count, callbackInfo, callbackUrl, listener));
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		call(() -> SdkFacade.getInstance().exit(activity, listener));
	}
}
