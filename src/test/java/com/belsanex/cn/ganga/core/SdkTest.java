/*
 * Tests the core layer under Robolectric. It checks that SFOnlineHelper routes each call into a
 * facade task and only logs failures, that the facade updates SessionHolder before the game's
 * listener runs, that payExtend reports failure, and that UnityPayCallback sends results to the
 * Unity object and method named last. Log lines and Unity messages are read back through the logs
 * helper of UnityPlayerNativeActivityTest.
 */
package com.belsanex.cn.ganga.core;

import static com.symeto.iamasinger.UnityPlayerNativeActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.bdgame.stub.BaiduAdapterFactory;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	private Activity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Cleared so each test reads only its own log lines; the exact-match check on tag ganga
		// depends on this.
		ShadowLog.clear();
	}

	@Test
	public void helperHandsEachCallToTheFacadeAndLogsWhatItThrows() {
		// Each of these ten calls is expected to throw inside its facade task and be logged rather
		// than propagate.
		SFOnlineHelper.onCreate(activity);
		SFOnlineHelper.onPause(activity);
		SFOnlineHelper.onResume(activity);
		SFOnlineHelper.onRestart(activity);
		SFOnlineHelper.onStop(activity);
		SFOnlineHelper.onDestroy(activity);
		SFOnlineHelper.logout(activity, "LoginOut");
		SFOnlineHelper.pay(activity, 600, "Gold", 1, "ext", "http://127.0.0.1/notify", null);
		SFOnlineHelper.charge(activity, "Gold", 600, 1, "ext", "http://127.0.0.1/notify", null);
		SFOnlineHelper.exit(activity, null);

		// For each throwable logged under ganga, keeps the innermost stack frame whose class name
		// ends in Task, which names the facade task that failed.
		List<String> tasks = ShadowLog.getLogsForTag("ganga").stream().filter(item -> item.throwable != null)
				.map(item -> Arrays.stream(item.throwable.getStackTrace()).map(StackTraceElement::getClassName)
						.filter(name -> name.endsWith("Task")).findFirst().get())
				.collect(Collectors.toList());
		// One Task class in this package per helper call, expected in call order.
		assertEquals(Arrays.asList("InitTask", "PauseTask", "ResumeTask", "RestartTask", "StopTask", "DestroyTask",
				"LogoutTask", "PayTask", "ChargeTask", "ExitTask").stream().map(name -> getClass().getPackage().getName() + "." + name)
				.collect(Collectors.toList()), tasks);
	}

	@Test
	public void facadeSetsTheSessionBeforeTheGameHearsIt() {
		SdkFacade facade = SdkFacade.getInstance();
		List<Object> heard = new ArrayList<>();
		facade.setLoginListener(new SFOnlineLoginListener() {
			@Override
			public void onLoginSuccess(SFOnlineUser user, Object data) {
				heard.addAll(Arrays.asList(user, data, SessionHolder.getInstance().currentUser));
			}

			@Override
			public void onLoginFailed(String reason, Object data) {
				heard.addAll(Arrays.asList(reason, data, SessionHolder.getInstance().currentUser));
			}

			@Override
			public void onLogout(Object data) {
				heard.addAll(Arrays.asList(data, SessionHolder.getInstance().currentUser));
			}
		});
		// id and channelUserId are both 7 and channelId is empty, the same shape
		// ISFOnlineUserHoloder builds.
		SFOnlineUser user = new SFOnlineUser("7", "singer", "tk", "com.symeto.iamasinger", "", "7");
		facade.onLoginSuccess(user, "Login");
		// The third element shows currentUser was already set when the listener ran.
		assertEquals(Arrays.asList(user, "Login", user), heard);
		// The login is also logged as productCode, channelId and channelUserId joined by bars,
		// giving com.symeto.iamasinger||7 here with the empty channel id.
		assertEquals(List.of("login: com.symeto.iamasinger||7"), logs("ganga"));

		heard.clear();
		facade.onLogout("LoginOut");
		facade.onLoginSuccess(user, null);
		facade.onLoginFailed("fail", "Login");
		// Trace: logout gives LoginOut and a null session; login with null data gives user, null,
		// user; the failure gives fail, Login and a null session, so a failed login leaves no
		// current user.
		assertEquals(Arrays.asList("LoginOut", null, user, null, user, "fail", "Login", null), heard);

		// With no listener set, login still stores the user and logout still clears it, and
		// neither call throws.
		facade.setLoginListener(null);
		facade.onLoginSuccess(user, null);
		assertSame(user, SessionHolder.getInstance().currentUser);
		facade.onLogout(null);
		assertNull(SessionHolder.getInstance().currentUser);
	}

	@Test
	public void payExtendTellsThePayerWhenItFails() {
		List<String> heard = new ArrayList<>();
		// The listener must hear onFailed alone, with no order number before it.
		SdkFacade.getInstance().payExtend(activity, 1, "6.00", "ext", "10", 1, "CNY", "Gold", new SFOnlinePayResultListener() {
			@Override
			public void onSuccess(String msg) {
				heard.add("success");
			}

			@Override
			public void onFailed(String msg) {
				heard.add("failed");
			}

			@Override
			public void onOderNo(String msg) {
				heard.add("order");
			}
		});
		assertEquals(List.of("failed"), heard);
	}

	@Test
	public void unityHearsResultsAtTheLastNamedObjectAndMethod() {
		// One shared callback; each pay, charge or exit call replaces its target object and
		// method.
		UnityPayCallback callback = UnityPayCallback.getInstance();
		BaiduAdapterFactory factory = new BaiduAdapterFactory();
		callback.pay(activity, "Shop", 600, "Gold", 1, "ext", "http://127.0.0.1/notify", "OnPay");
		callback.onSuccess("paid");
		callback.charge(activity, "Bank", "Gold", 600, 1, "ext", "http://127.0.0.1/notify", "OnCharge");
		callback.onFailed("unpaid");
		callback.exit(activity, "Menu", "OnExit");
		// Sent after exit, so it goes to Menu.OnExit with result 2, as the expected list shows.
		callback.onOderNo("42");
		// BaiduExiter only calls onNoExiterProvide, which the exit listener sends as result 2.
		factory.exiter().exit(activity, new UnityExitListener(callback, "Quit", "OnQuit"));
		// onSDKExit(false) maps to result 1, and true would map to 0.
		new UnityExitListener(callback, "Quit", "OnQuit").onSDKExit(false);

		List<String> unity = logs("Unity");
		// Each result is JSON with result and data keys, sent as object.method; success is 0,
		// failure 1, and an order number 2.
		assertEquals(List.of("UnitySendMessage Shop.OnPay({\"result\":\"0\",\"data\":\"paid\"})",
				"UnitySendMessage Bank.OnCharge({\"result\":\"1\",\"data\":\"unpaid\"})",
				"UnitySendMessage Menu.OnExit({\"result\":\"2\",\"data\":\"42\"})",
				"UnitySendMessage Quit.OnQuit({\"result\":\"2\",\"data\":\"onNoExiterProvide\"})",
				"UnitySendMessage Quit.OnQuit({\"result\":\"1\",\"data\":\"onSDKExit\"})"), unity);

		// A Baidu pay with the Unity callback still reports to Menu.OnExit, the last target set.
		factory.charger().pay(activity, new PayInfo("Gold", 600, 1, "http://127.0.0.1/notify", "ext", callback));
		unity = logs("Unity");
		// Entries 5 and 6 follow the five earlier messages: first the order number as result 2.
		assertTrue(unity.get(5).startsWith("UnitySendMessage Menu.OnExit({\"result\":\"2\""));
		// Then the unpaid result as 1, whose text begins with unpaid and goes on with the order
		// number.
		assertTrue(unity.get(6).startsWith("UnitySendMessage Menu.OnExit({\"result\":\"1\",\"data\":\"unpaid "));
	}
}
