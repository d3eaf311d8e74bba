/*
 * Lazily created singleton with a synchronized getInstance; the facade sets currentUser before the
 * game's listener hears a login.
 */
package com.belsanex.cn.ganga.core;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * The user logged in now, or null.
 */
public final class SessionHolder {

	private static SessionHolder instance;

	public SFOnlineUser currentUser;

	public static synchronized SessionHolder getInstance() {
		if (instance == null) {
			instance = new SessionHolder();
		}
		return instance;
	}
}
