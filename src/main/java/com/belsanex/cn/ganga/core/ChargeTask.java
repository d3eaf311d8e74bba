/*
 * Runnable that SdkFacade.charge queues on the UI thread; when it runs, it resolves the channel
 * charger through the facade and passes it the prepared PayInfo.
 */
package com.belsanex.cn.ganga.core;

import android.content.Context;

import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.PayInfo;

final class ChargeTask implements Runnable {
	 
	 private SdkFacade facade;
	    private final Context context;
	    private final PayInfo info;

	    ChargeTask(SdkFacade instance,Context context, PayInfo info) {
	        this.facade = instance;
	        this.context = context;
	        this.info = info;
	    }

	    @Override
	    public final void run() {
	        ICharger charger = facade.getCharger(context);
	        charger.charge(context, info);
	    }
}
