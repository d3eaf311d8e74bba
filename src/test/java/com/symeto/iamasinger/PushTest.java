/*
 * Tests push handling in UnityPlayerNativeActivity with Robolectric and PushAgent, reading results
 * from tagged log lines, the notification manager and the latest toast. It covers registration at
 * start, Unity turning push off and on, custom messages, the notification layout chosen by builder
 * id, and custom actions.
 */
package com.symeto.iamasinger;

import static com.symeto.iamasinger.UnityPlayerNativeActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private UnityPlayerNativeActivity activity;
	private PushAgent agent;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		agent = PushAgent.getInstance(activity);
	}

	/**
	 * Every message has the same title, text and custom payload; only builder_id varies.
	 */
	private static UMessage message(int builderId) {
		UMessage msg = new UMessage();
		msg.title = "New song";
		msg.text = "Sing it today";
		msg.custom = "open:song/7";
		msg.builder_id = builderId;
		return msg;
	}

	@Test
	public void registersAtStart() {
		// Registration happens while start sets up the activity, so these lines already exist.
		List<String> logs = logs("RYUminus");
		int registered = logs.indexOf("mRegisterCallback");
		// Index above 0 requires at least one earlier line under this tag.
		assertTrue(registered > 0);
		// The line after mRegisterCallback must end with the agent's registration id.
		assertTrue(logs.get(registered + 1).endsWith("DeviceToken:" + agent.getRegistrationId()));
	}

	@Test
	public void unityTurnsPushOffAndOn() {
		// Cleared so the register line checked below comes from re-enabling, not from start.
		ShadowLog.clear();
		// Setting 2 turns push off and setting 1 turns it on; the string argument is empty both
		// times.
		activity.PushSetting_U2N(2, "");
		assertFalse(agent.isEnabled());
		assertTrue(logs("RYUminus").contains("mUnregisterCallback"));

		activity.PushSetting_U2N(1, "");
		assertTrue(agent.isEnabled());
		assertTrue(logs("RYUminus").contains("mRegisterCallback"));
	}

	@Test
	public void customMessageIsTracked() {
		agent.deliverCustom(message(0));
		assertTrue(logs("RYUminus").contains("dealWithCustomMessage!  msg.custom : open:song/7"));
		// Handling a custom message also records exactly one click with the custom payload under
		// UTrack.
		assertEquals(List.of("click open:song/7"), logs("UTrack"));
	}

	@Test
	public void notificationUsesTheCustomViewForBuilderOne() {
		// Builder id 1 should get the custom layout, and id 0 the default style.
		agent.deliverNotification(message(1));
		agent.deliverNotification(message(0));
		List<Notification> shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		assertEquals(2, shown.size());

		// Notifications come back in posting order, so index 0 is the builder-1 message.
		assertEquals(R.layout.notification_view, shown.get(0).contentView.getLayoutId());
		// Inflating the RemoteViews lets the test check the layout's title, text and both icons.
		View view = shown.get(0).contentView.apply(activity, null);
		assertEquals("New song", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
		assertEquals("Sing it today", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());
		assertNotNull(((ImageView) view.findViewById(R.id.notification_large_icon)).getDrawable());
		assertNotNull(((ImageView) view.findViewById(R.id.notification_small_icon)).getDrawable());

		assertEquals("New song", shown.get(1).extras.getString(Notification.EXTRA_TITLE));
		// The default-style notification uses app_icon as its small icon.
		assertEquals(R.drawable.app_icon, shown.get(1).getSmallIcon().getResId());
	}

	@Test
	public void customActionIsShownInAToast() {
		agent.openCustomAction(message(0));
		// The custom payload itself is the toast's text.
		assertEquals("open:song/7", ShadowToast.getTextOfLatestToast());
	}
}
