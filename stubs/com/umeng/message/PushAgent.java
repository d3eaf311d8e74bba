// Stand-in for the Umeng push SDK (a push service): there is no push server here. enable registers with an id
// made here and calls back, disable calls back. Delivering a message is the push server's part, which a run or
// a test plays through deliverCustom, deliverNotification and openCustomAction.
package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

	private static PushAgent instance;

	private Context context;
	private boolean debugMode;
	private boolean enabled;
	private String registrationId;
	private int notificationId;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	public void onAppStart() {
		debug("app start");
	}

	public void enable(IUmengRegisterCallback callback) {
		enabled = true;
		if (registrationId == null) {
			registrationId = UUID.randomUUID().toString().replace("-", "");
		}
		debug("enabled, registered as " + registrationId);
		callback.onRegistered(registrationId);
	}

	public void disable(IUmengUnregisterCallback callback) {
		enabled = false;
		debug("disabled");
		callback.onUnregistered(registrationId);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isRegistered() {
		return registrationId != null;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	/** The push server's part: a custom message reaches the app. */
	public void deliverCustom(UMessage msg) {
		if (enabled) {
			messageHandler.dealWithCustomMessage(context, msg);
		}
	}

	/** The push server's part: a notification message is shown. */
	public void deliverNotification(UMessage msg) {
		if (enabled) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(++notificationId, messageHandler.getNotification(context, msg));
		}
	}

	/** The user opens a notification whose action is the app's own. */
	public void openCustomAction(UMessage msg) {
		clickHandler.dealWithCustomAction(context, msg);
	}

	private void debug(String message) {
		if (debugMode) {
			Log.d("PushAgent", message);
		}
	}
}
