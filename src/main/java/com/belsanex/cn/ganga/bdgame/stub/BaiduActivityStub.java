/*
 * Adapts activity lifecycle events to the Baidu game SDK. onCreate initialises the SDK from
 * GameConfig and creates the analytics and ad-page objects. onPause, onStop and onDestroy forward
 * to those objects, and onResume reaches them through a delayed task, so onCreate must run before
 * any of these. The application-level hooks, new intents, activity results and restarts do
 * nothing.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.bdgame.config.GameConfig;

public final class BaiduActivityStub implements IActivityStub {

	ActivityAdPage adPage;
	ActivityAnalytics analytics;
	
	@Override
	public void applicationInit(Activity app) {

	}

	@Override
	public void applicationDestroy(Activity app) {

	}

	@Override
	public void onCreate(Activity activity) {
		BDGameSDKSetting setting = new BDGameSDKSetting();
		// Integer.valueOf throws NumberFormatException when appId is not a decimal integer,
		// including the empty default left when the config failed to load.
		setting.setAppID(Integer.valueOf(GameConfig.getInstance().appId));
		setting.setAppKey(GameConfig.getInstance().appKey);
		setting.setDomain(BDGameSDKSetting.Domain.RELEASE);

		// Orientation 0 selects landscape; every other value, such as 1, selects portrait.
		if (GameConfig.getInstance().orientation == 0) {
			setting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		} else {
			setting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		}

		BDGameSDK.init(activity, setting, new InitResponseHandler(this));

		Log.e("unity", "ActivityStubImpl onCreate" + " activity:" + activity);
		
		analytics = new ActivityAnalytics(activity);
		adPage = new ActivityAdPage(activity, new AdCloseListener(this, activity));
	}

	@Override
	public void onDestroy(Activity activity) {
		 adPage.onDestroy();
		BDGameSDK.destroy();
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

	}

	@Override
	public void onResume(Activity activity) {
		Log.e("unity", "ActivityStubImpl onResume" + " activity:" + activity);
		// The handler is static and built once on the application's main looper, so all stub
		// instances share it; each resume posts a DelayedResume to run 1500 ms later.
		if (mainHandler == null) {
			mainHandler = new Handler(activity.getApplication().getMainLooper());
		}
		mainHandler.postDelayed(new DelayedResume(this, activity), 1500);
	}

	@Override
	public void onPause(Activity activity) {
		Log.e("ganga", "SDK baidu onPause");
		analytics.onPause();
		adPage.onPause();
	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {
		adPage.onStop();
	}

	private static Handler mainHandler = null;
}
