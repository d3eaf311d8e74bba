/*
 * Runs on the UI thread for SdkFacade.logout, fetching the channel user manager and passing it the
 * activity and the caller's data.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;

final class LogoutTask implements Runnable {
	private SdkFacade facade;
    private final Activity activity;
    private final Object data;

    LogoutTask(SdkFacade instance,Activity activity, Object data) {
    	facade = instance;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        IUserManager userManager = facade.getUserManager(activity);
        userManager.logout(activity, data);
    }
}
