/*
 * Listens for the ad page closing and shows a long toast on the activity given at construction;
 * BaiduActivityStub installs it in onCreate.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;

final class AdCloseListener implements ActivityAdPage.Listener {

	private final Activity activity;

	AdCloseListener(BaiduActivityStub stub, Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
	}
}
