/*
 * Forwards each of the three callbacks unchanged to the wrapped listener, and keeps the activity
 * from setUserListener in a package-visible field. It adds no state and no checks of its own, so a
 * result reaches the game exactly as Baidu's handlers report it.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * Hands Baidu's login results to the listener that the facade set.
 */
final class LoginListener implements SFOnlineLoginListener {

	final Activity context;
	private final SFOnlineLoginListener listener;

	LoginListener(Activity context, SFOnlineLoginListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object data) {
		listener.onLoginSuccess(user, data);
	}

	@Override
	public void onLoginFailed(String reason, Object data) {
		listener.onLoginFailed(reason, data);
	}

	@Override
	public void onLogout(Object data) {
		listener.onLogout(data);
	}
}
