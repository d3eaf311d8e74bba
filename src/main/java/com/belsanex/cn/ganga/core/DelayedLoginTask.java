/*
 * Second stage of login. LoginDelayTask posts this task on the facade's Handler. When it fires, it
 * fetches the channel user manager through the parent's facade and calls login with the original
 * data.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IUserManager;

final class DelayedLoginTask implements Runnable {
	 private LoginDelayTask parent;
	    private final Activity activity;
	    private final Object data;

	    DelayedLoginTask(LoginDelayTask parent, Activity activity, Object data) {
	        this.parent = parent;
	        this.activity = activity;
	        this.data = data;
	    }

	    @Override
	    public final void run() {
	        IUserManager userManager = parent.facade.getUserManager(activity);
	        userManager.login(activity, data);
	    }

}
