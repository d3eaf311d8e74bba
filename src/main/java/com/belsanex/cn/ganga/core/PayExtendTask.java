/*
 * UI-thread wrapper for SdkFacade.payExtend that hands the built PayExtendInfo to doPayExtend,
 * where loading and failure reporting happen.
 */
package com.belsanex.cn.ganga.core;

import android.content.Context;

import com.belsanex.cn.ganga.base.PayExtendInfo;

final class PayExtendTask implements Runnable {
	  private SdkFacade facade;
	    private final Context context;
	    private final PayExtendInfo info;

	    PayExtendTask(SdkFacade instance,Context context, PayExtendInfo info) {
	        this.facade = instance;
	        this.context = context;
	        this.info = info;
	    }

	    @Override
	    public final void run() {
	        facade.doPayExtend(context,info);
	    }

}
