/*
 * Logs a failed SDK call with its stack trace under tag ganga.
 */
package com.belsanex.cn.ganga.base;

import android.util.Log;

public final class ILog {

	public static void log(Throwable t) {
		Log.e("ganga", "SDK call failed", t);
	}
}
