/*
 * Runs on the UI thread for SdkFacade.pay, calling pay rather than charge on the channel charger
 * with the prepared PayInfo.
 */
package com.belsanex.cn.ganga.core;

import android.content.Context;

import com.belsanex.cn.ganga.base.PayInfo;

final class PayTask implements Runnable {
	private SdkFacade facade;
    private final Context context;
    private final PayInfo info;

    PayTask(SdkFacade instance,Context context, PayInfo info) {
    	this.facade = instance;
        this.context = context;
        this.info = info;
    }

    @Override
    public final void run() {
        facade.getCharger(context).pay(context, info);
    }

}
