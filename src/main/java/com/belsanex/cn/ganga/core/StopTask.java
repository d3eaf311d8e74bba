package com.belsanex.cn.ganga.core;

import android.app.Activity;

/**
 * Forwards onStop to the channel's activity stub once SdkFacade.stop has posted it to the UI
 * thread.
 */
final class StopTask implements Runnable {
	 private SdkFacade facade;
	    private final Activity activity;

	    StopTask(SdkFacade instance,Activity activity) {
	        this.facade = instance;
	        this.activity = activity;
	    }

	    @Override
	    public final void run() {
	        facade.getActivityStub(activity).onStop(activity);
	    }
}
