/*
 * Forwards onRestart to the channel's activity stub; SdkFacade.restart posts it to the UI thread.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

final class RestartTask implements Runnable {
	  private SdkFacade facade;
	    private final Activity activity;

	    RestartTask(SdkFacade instance,Activity activity) {
	        this.facade = instance;
	        this.activity = activity;
	    }

	    @Override
	    public final void run() {
	        facade.getActivityStub(activity).onRestart(activity);
	    }

}
