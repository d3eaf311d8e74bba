package com.belsanex.cn.ganga.support;

import android.content.Context;
import android.util.Log;

/**
 * Sets up the SDK's environment before the channel starts.
 */
public final class SdkInitializer {

	public static void init(Context context) {
		// Only logs the package. A null context throws.
		Log.i("ganga", "SDK init for " + context.getPackageName());
	}
}
