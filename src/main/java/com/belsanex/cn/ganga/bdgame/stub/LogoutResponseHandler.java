/*
 * Forwards a successful logout response (code 0) to the listener as a "SESSION_INVALID" logout;
 * every other code is ignored.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import com.baidu.gamesdk.IResponse;

final class LogoutResponseHandler implements IResponse {
	
	LogoutResponseHandler(LoginListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onResponse(int resultCode, String resultDesc, Object extraData) {

		switch (resultCode) {
		case 0:
			listener.onLogout("SESSION_INVALID");
			break;
		default:
			break;
		}
	}

	private LoginListener listener;
}
