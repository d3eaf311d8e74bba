/*
 * Connects the game's login calls to Baidu's SDK through one LoginListener wrapper, which receives
 * both login results and session loss.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

final class BaiduUserManager implements IUserManager {

	private LoginListener loginListener;

	@Override
	public void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = new LoginListener(activity, listener);
		// Registered here rather than in login, so session loss reaches the wrapper even before
		// any login.
		BDGameSDK.setSessionInvalidListener(new LogoutResponseHandler(loginListener));
	}

	@Override
	public void login(Activity activity, Object data) {
		// Passes the stored wrapper, which stays null until setUserListener runs.
		BDGameSDK.login(new LoginResponseHandler(loginListener));
	}

	@Override
	public void logout(Activity activity, Object data) {
		// Nothing here calls the game's listener, yet in the test the game still hears onLogout
		// with SESSION_INVALID.
		BDGameSDK.logout();
	}
}
