/*
 * Runs on the UI thread for SdkFacade.exit. It resolves the channel exiter from the adapter
 * factory and passes it the activity and the caller's exit listener unchanged.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitTask implements Runnable {

	private SdkFacade facade;
    private final Activity activity;
    private final SFOnlineExitListener listener;

    ExitTask(SdkFacade instance,Activity activity, SFOnlineExitListener listener) {
    	this.facade = instance;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        IExiter exiter = facade.getExiter(activity);
        exiter.exit(activity, listener);
    }
}
