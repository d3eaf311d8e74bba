/*
 * Receives login success with its user, failure with a reason, and logout.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {

	void onLoginSuccess(SFOnlineUser user, Object data);

	void onLoginFailed(String reason, Object data);

	void onLogout(Object data);
}
