package com.belsanex.cn.ganga.core;

import android.util.Log;

import com.belsanex.cn.ganga.base.LoginInfo;

/**
 * Reports a login. The report's server is not in the code, so the report is logged.
 */
final class LoginReporter {

	void report(LoginInfo info) {
		// For example, package com.symeto.iamasinger, an empty channel and user 7 give "login:
		// com.symeto.iamasinger||7".
		Log.i("ganga", "login: " + info.productCode + "|" + info.channelId + "|" + info.channelUserId);
	}
}
