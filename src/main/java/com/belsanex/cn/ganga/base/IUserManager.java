/*
 * Channel login and logout; the Baidu manager's login passes on the listener built by
 * setUserListener, so that call goes first.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;

public interface IUserManager {

	void setUserListener(Activity activity, SFOnlineLoginListener listener);

	void login(Activity activity, Object data);

	void logout(Activity activity, Object data);
}
