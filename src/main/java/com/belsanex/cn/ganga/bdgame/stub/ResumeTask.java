/*
 * Resumes the stub's analytics and then its ad page through the DelayedResume holder; both objects
 * exist only after BaiduActivityStub.onCreate.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import android.util.Log;

final class ResumeTask implements Runnable {

	ResumeTask(DelayedResume holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		Log.e("unity", "ActivityStubImpl mActivityAdPage.onResume()");
		holder.stub.analytics.onResume();
		holder.stub.adPage.onResume();
	}
	private DelayedResume holder;
}
