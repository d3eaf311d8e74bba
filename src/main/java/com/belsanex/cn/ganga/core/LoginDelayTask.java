/*
 * First stage of login, run on the UI thread. It schedules a DelayedLoginTask 200 ms later on the
 * facade's shared Handler, and logs any error from scheduling instead of throwing it.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;
import android.os.Handler;

import com.belsanex.cn.ganga.base.ILog;

final class LoginDelayTask implements Runnable {
	 final SdkFacade facade;
	    private final Activity activity;
	    private final Object data;

	    LoginDelayTask(SdkFacade instance, Activity activity, Object data) {
	        this.facade = instance;
	        this.activity = activity;
	        this.data = data;
	    }

	    @Override
	    public final void run() {
	        try {
	            // Created lazily on the UI thread, so the Handler binds to the main looper and is
	            // reused for every later login.
	            if (facade.handler == null) facade.handler = new Handler();
	            facade.handler.postDelayed(new DelayedLoginTask(this, activity, data), 200);
	        } catch (Throwable t) {
	        	ILog.log(t);
	        }
	    }

}
