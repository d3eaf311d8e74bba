/*
 * Lifecycle hooks the game's activity passes to a channel: application-wide init and destroy, the
 * activity's own create-to-destroy callbacks, new intents and activity results.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

/**
 * The channel's part of the game activity's lifecycle.
 */
public interface IActivityStub {

	void applicationInit(Activity app);

	void applicationDestroy(Activity app);

	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	void onNewIntent(Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onStop(Activity activity);
}
