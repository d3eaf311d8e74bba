/*
 * Forwards the activity's pause to the channel's lifecycle stub; SdkFacade.pause queues it on the
 * UI thread.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IActivityStub;

final class PauseTask implements Runnable {
	  private SdkFacade facade;
	    private final Activity activity;

	    PauseTask(SdkFacade instance, Activity activity) {
	        this.facade = instance;
	        this.activity = activity;
	    }

	    @Override
	    public final void run() {
	        IActivityStub stub = facade.getActivityStub(activity);
	        stub.onPause(activity);
	    }

}
