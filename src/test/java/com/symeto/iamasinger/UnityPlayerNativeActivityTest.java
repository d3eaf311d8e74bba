/*
 * Robolectric tests for UnityPlayerNativeActivity, each starting from an activity that has been
 * created, started and resumed, with the log cleared. Each test calls one of the activity's bridge
 * methods between the Unity game and native services. It then checks what came out: the "Unity"
 * log lines written by the UnityPlayer stub, other log tags, started intents, toasts, files, or
 * replies from a local HTTP server. Log reads go through logs(), which first runs any work queued
 * on the main looper.
 */
package com.symeto.iamasinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.umeng.message.PushAgent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {

	private ActivityController<UnityPlayerNativeActivity> controller;
	private UnityPlayerNativeActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start, postCreate, resume and visible. The
		// log is cleared next, so the "resume" that Unity logs during startup does not appear in
		// any test's expected list.
		controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		activity = controller.get();
		ShadowLog.clear();
	}

	/**
	 * Idles the main looper first, so messages posted to the main thread have been handled and
	 * logged. It returns only the message texts for the tag, in the order they were logged.
	 */
	public static List<String> logs(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static List<String> unity() {
		return logs("Unity");
	}

	@Test
	public void starts() throws Exception {
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
		// The file can appear after setup() returns, so the loop polls for it for at most 50 × 100
		// ms = 5 seconds before the assertion.
		File nomedia = new File(Environment.getExternalStorageDirectory(), "iamasinger/.nomedia");
		for (int i = 0; i < 50 && !nomedia.exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(nomedia.exists());
		PushAgent agent = PushAgent.getInstance(activity);
		assertTrue(agent.isEnabled());
		// The PushAgent stub builds the id from a random UUID with its hyphens removed, so it is
		// 36 − 4 = 32 characters long.
		assertEquals(32, agent.getRegistrationId().length());
	}

	@Test
	public void inputAndWindowEventsReachUnity() {
		long now = SystemClock.uptimeMillis();
		MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		KeyEvent multiple = new KeyEvent(now, "ab", 0, 0);
		assertTrue(activity.onTouchEvent(touch));
		assertTrue(activity.onGenericMotionEvent(touch));
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, down));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		assertTrue(activity.dispatchKeyEvent(multiple));
		activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
		activity.onWindowFocusChanged(true);

		// There are seven lines: the five input events passed to injectEvent (indices 0 to 4, with
		// the "ab" multiple-key event from dispatchKeyEvent last), then the configuration change
		// at 5 and the focus change at 6.
		List<String> unity = unity();
		assertEquals(7, unity.size());
		assertEquals("injectEvent " + touch, unity.get(0));
		assertEquals("injectEvent " + multiple, unity.get(4));
		assertTrue(unity.get(5).startsWith("configurationChanged"));
		assertEquals("windowFocusChanged true", unity.get(6));
	}

	@Test
	public void lifecycleReachesUnityAndTheHelperWhileTheFacadeHasNoAdapter() {
		// Of these seven steps, only the two pauses, the resume and destroy reach the player, as
		// "pause", "resume", "pause" and "quit".
		controller.pause().stop().restart().start().resume().pause().stop().destroy();

		assertEquals(List.of("pause", "resume", "pause", "quit"), unity());
		// pause, stop, restart, resume, pause, stop, destroy: each ends at the facade's lookup and is logged.
		assertEquals(7, ShadowLog.getLogsForTag("ganga").stream().filter(item -> item.throwable != null).count());
	}

	@Test
	public void guestLoginTypeIsZero() {
		// Login type 0 is answered with a single message to NativeManager, sent straight back with
		// the value 0.
		activity.GuestLoginTypeRequest_U2N(0, "");
		assertEquals(List.of("UnitySendMessage NativeManager.GuestLoginTypeResponese(0)"), unity());
	}

	@Test
	public void unzipsTheMusicData() throws Exception {
		// No waiting follows, so the file must already be unpacked by the time UnZipRequest_U2N
		// returns.
		activity.UnZipRequest_U2N(0, "");
		File file = new File(activity.getExternalFilesDir(null), "musicdata/default.txt");
		assertEquals("iamasinger default music data\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void cropsAPictureFromTheAlbum() {
		// Mode 1 is a two-step flow: a gallery pick, then a crop of the picked picture that writes
		// to iamasinger/myphoto.jpg under external storage.
		activity.MyPhotoCrop(1, "");
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.CONTENT_TYPE, pick.getType());

		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		String path = Environment.getExternalStorageDirectory() + "/iamasinger/myphoto.jpg";
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picture, crop.getData());
		assertEquals(Uri.parse("file://" + path), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		// A cancelled crop sends nothing to Unity. Only an OK result sends the saved path to
		// NativeManager.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
		assertTrue(unity().isEmpty());
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertEquals(List.of("UnitySendMessage NativeManager.MyPhotoCropDone_FromAndroid(" + path + ")"), unity());
	}

	@Test
	public void logsTheRoleWithItsIdMasked() {
		// The first three characters of the id are kept and followed by a fixed run of asterisks,
		// not one per hidden character. "12345" has only two hidden characters but is shown with
		// many more asterisks. The two-character id "12" logs the error line instead.
		activity.SetRoleData_U2N("12345", "Singer", "7");
		activity.SetRoleData_U2N("12", "Singer", "7");
		assertEquals(List.of("SRDT_U2N : 123******************* , Singer , LV:7", "SRDT_U2N :: ERROR"), logs("RYUminus"));
	}

	@Test
	public void getsAPageOrNull() throws Exception {
		// Port 0 lets the system choose a free port. The reply "hello\nsinger" comes back as
		// "hellosinger", because executeHttpGet joins the lines with no separator.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "hello\nsinger".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			assertEquals("hellosinger", activity.executeHttpGet("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
		} finally {
			server.stop(0);
		}
		int closed;
		// The socket is closed before the request, so nothing listens on that port. The refused
		// connection makes executeHttpGet return null.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		assertNull(activity.executeHttpGet("http://127.0.0.1:" + closed + "/"));
	}

	@Test
	public void deviceInfoFallsBackFromDeviceIdToMacToAndroidId() throws Exception {
		// The fallback runs in three steps. A set device id is used as is. With no device id, the
		// MAC address takes its place. With an empty MAC as well, Settings.Secure ANDROID_ID is
		// used.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_WIFI_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860001");
		JSONObject info = new JSONObject(UnityPlayerNativeActivity.getDeviceInfo(activity));
		assertEquals("860001", info.getString("device_id"));
		String mac = info.getString("mac");
		assertFalse(mac.isEmpty());

		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		assertEquals(mac, new JSONObject(UnityPlayerNativeActivity.getDeviceInfo(activity)).getString("device_id"));

		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi.getConnectionInfo()).setMacAddress("");
		shadowOf(wifi).setConnectionInfo(wifi.getConnectionInfo());
		android.provider.Settings.Secure.putString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2");
		assertEquals("a1b2", new JSONObject(UnityPlayerNativeActivity.getDeviceInfo(activity)).getString("device_id"));
	}

	@Test
	public void inflatesTheMainMenu() {
		RoboMenu menu = new RoboMenu(activity);
		// The menu is reported as created even though it ends up with no items.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(0, menu.size());
	}

	@Test
	public void payAndChargeNeedALogin() {
		// Types 3 and 4 take comma-separated fields in different orders: price first for 3,
		// product name first for 4. Without a login, each shows the not-logged-in toast and
		// nothing is logged under "ganga".
		activity.BelsaNex_U2N_1(3, "6,Gold,1,ext,http://127.0.0.1/notify,");
		assertEquals("用户未登陆", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		activity.BelsaNex_U2N_1(4, "Gold,6,1,ext,http://127.0.0.1/notify,");
		assertEquals("用户未登陆", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("ganga").isEmpty());

		// Only two fields cannot be parsed. The exception is caught and becomes the last
		// "RYUminus" line.
		activity.BelsaNex_U2N_1(3, "6,Gold");
		List<String> logged = logs("RYUminus");
		assertTrue(logged.get(logged.size() - 1).startsWith("BelsaNex_U2N_1 -->> Exception e"));
	}

	@Test
	public void debugMessagesReachNativeManager() {
		// Types 0 to 3 map in order to login failed, login request, purchase success and purchase
		// failed on NativeManager, each carrying its message unchanged.
		for (int i = 0; i < 4; i++) {
			activity.DebugNative_N2U_1(i, "b" + i);
		}
		assertEquals(List.of("UnitySendMessage NativeManager.BelsaNex_LoginFailed(b0)",
				"UnitySendMessage NativeManager.BelsaNex_LoginRequest(b1)",
				"UnitySendMessage NativeManager.BelsaNex_PurchaseSuccess(b2)",
				"UnitySendMessage NativeManager.BelsaNex_PurchaseFailed(b3)"), unity());
	}
}
