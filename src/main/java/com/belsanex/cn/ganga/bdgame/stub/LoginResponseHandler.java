/*
 * Turns the SDK login result into LoginListener calls. On success it reads the uid and access
 * token from BDGameSDK and wraps them in an SFOnlineUser built with the listener's context.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginResponseHandler implements IResponse {

	LoginResponseHandler(LoginListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Object extraData) {

		switch (resultCode) {
		case 0:

			Log.e("BDGAME", "切换账号登录成功");
			String uid = BDGameSDK.getLoginUid();
			String token = BDGameSDK.getLoginAccessToken();

			// The uid fills both id arguments.
			SFOnlineUser sfUser = ISFOnlineUserHoloder.createUser(listener.context, uid, uid, token);

			listener.onLoginSuccess(sfUser, null);
			break;

		// Code -21 reports "fail"; any other nonzero code is reported as a user cancel.
		case -21:
			Log.e("BDGAME", "");
			listener.onLoginFailed("fail", null);
			break;

		default:
			listener.onLoginFailed("user cancel", null);
			break;
		}
	}
	
	private LoginListener listener;
}
