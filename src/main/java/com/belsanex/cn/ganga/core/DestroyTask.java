/*
 * Destroy step run on the UI thread. The stub lookup loads the factory, which settles the native
 * flag, before invokeHook reads that flag.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

final class DestroyTask implements Runnable {
	private SdkFacade facade;
    private final Activity activity;

    DestroyTask(SdkFacade instance,Activity activity) {
    	this.facade = instance;
        this.activity = activity;
    }

    @Override
    public final void run() {
        facade.getActivityStub(activity).onDestroy(activity);
        facade.invokeHook(activity);
    }
}
