package com.belsanex.cn.ganga.bdgame.stub;

import android.app.Activity;

/**
 * Resumes Baidu's analytics and ad page on the UI thread, some time after the activity resumed.
 */
final class DelayedResume implements Runnable {

	final BaiduActivityStub stub;
	private final Activity activity;

	DelayedResume(BaiduActivityStub stub, Activity activity) {
		this.stub = stub;
		this.activity = activity;
	}

	@Override
	public void run() {
		// run may be called off the UI thread, so the resume work is posted back to it.
		activity.runOnUiThread(new ResumeTask(this));
	}
}
