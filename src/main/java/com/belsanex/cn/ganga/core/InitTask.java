/*
 * Init sequence run on the UI thread. It sets up the SDK environment with the application context
 * and forwards onCreate to the channel stub. It then registers the facade as user listener, so
 * login results reach SdkFacade, and runs verifyAndInit last.
 */
package com.belsanex.cn.ganga.core;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.support.SdkInitializer;

final class InitTask implements Runnable {

	private final Activity activity;
	private SdkFacade facade;
    InitTask(SdkFacade instance,Activity activity) {
    	this.facade = instance;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 初始化sdk环境
        SdkInitializer.init(activity.getApplicationContext());
        IActivityStub stub = facade.getActivityStub(activity);
        stub.onCreate(activity);
        IUserManager userManager = facade.getUserManager(activity);
        userManager.setUserListener(activity, facade);
        facade.verifyAndInit(activity);
    }
}
