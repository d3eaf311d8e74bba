/*
 * Forwards onResume to the channel's activity stub once SdkFacade.resume has posted it to the UI
 * thread.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

final class ResumeTask implements Runnable {
	  private SdkFacade facade;
	    private final Activity activity;

	    ResumeTask(SdkFacade instance, Activity activity) {
	        this.facade = instance;
	        this.activity = activity;
	    }

	    @Override
	    public final void run() {
	        facade.getActivityStub(activity).onResume(activity);
	    }
}
