/*
 * Tests the Baidu adapter under Robolectric, with BDGameSDK answers set through setLoginAnswer and
 * setPayAnswer and the last order read back through getLastOrder. A Game listener appends every
 * callback to heard as text, so each test compares the whole ordered list of callbacks.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.core.SdkFacade;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {

	/**
	 * Callback log shared by every Game instance within one test, kept in arrival order.
	 */
	private final List<String> heard = new ArrayList<>();
	private Activity activity;
	private IAdapterFactory factory;

	private class Game implements SFOnlineLoginListener, SFOnlinePayResultListener {
		@Override
		public void onLoginSuccess(SFOnlineUser user, Object data) {
			heard.add("login " + user.getId() + " " + user.getToken());
		}

		@Override
		public void onLoginFailed(String reason, Object data) {
			heard.add("login failed " + reason);
		}

		@Override
		public void onLogout(Object data) {
			heard.add("logout " + data);
		}

		@Override
		public void onSuccess(String msg) {
			heard.add("paid " + msg);
		}

		@Override
		public void onFailed(String msg) {
			heard.add("not paid " + msg);
		}

		@Override
		public void onOderNo(String msg) {
			heard.add("order " + msg);
		}
	}

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// As the facade makes it: from the class's name.
		factory = (IAdapterFactory) activity.getClassLoader().loadClass(BaiduAdapterFactory.class.getName()).newInstance();
	}

	@Test
	public void factoryHandsOutTheSameParts() {
		assertSame(factory.activityStub(), factory.activityStub());
		assertSame(factory.charger(), factory.charger());
		assertSame(factory.userManager(), factory.userManager());
	}

	@Test
	public void logsInAndOutThroughTheFacade() {
		SdkFacade.getInstance().setLoginListener(new Game());
		// The facade itself is the user manager's listener, so login results pass through it
		// before reaching Game.
		factory.userManager().setUserListener(activity, SdkFacade.getInstance());

		BDGameSDK.setLoginAnswer(BDGameSDK.RESULT_OK, "bd42", "tk42");
		factory.userManager().login(activity, "Login");
		// With code -21 set, the next two logins are expected to report fail and then user cancel.
		BDGameSDK.setLoginAnswer(-21, null, null);
		factory.userManager().login(activity, "Login");
		factory.userManager().login(activity, "Login");
		// The logout is expected to reach Game as onLogout with SESSION_INVALID as its data.
		factory.userManager().logout(activity, "LoginOut");

		assertEquals(List.of("login bd42 tk42", "login failed fail", "login failed user cancel", "logout SESSION_INVALID"), heard);
	}

	@Test
	public void paysTheOrderAndChargesAtTheConfigRatio() {
		// Price 600 fen times count 2 should become a Baidu order of 1200 cents at ratio 1.
		factory.charger().pay(activity, new PayInfo("Gold", 600, 2, "http://127.0.0.1/notify", "ext", new Game()));
		PayOrderInfo order = BDGameSDK.getLastOrder();
		String orderId = order.getCooperatorOrderSerial();
		// The order number reaches the game before the result, and the unpaid text carries that
		// same number.
		assertEquals(List.of("order " + orderId, "not paid unpaid " + orderId), heard);
		assertEquals("Gold", order.getProductName());
		assertEquals(1200, order.getTotalPriceCent());
		assertEquals(1, order.getRatio());
		// callbackInfo travels to Baidu as the order's ext info.
		assertEquals("ext", order.getExtInfo());

		heard.clear();
		// With RESULT_OK set, the same request should report paid, again right after its order
		// number.
		BDGameSDK.setPayAnswer(BDGameSDK.RESULT_OK);
		factory.charger().pay(activity, new PayInfo("Gold", 600, 2, "http://127.0.0.1/notify", "ext", new Game()));
		String paidId = BDGameSDK.getLastOrder().getCooperatorOrderSerial();
		assertEquals(List.of("order " + paidId, "paid paid " + paidId), heard);

		factory.charger().charge(activity, new PayInfo("Gold", 600, 2, "http://127.0.0.1/notify", "ext", new Game()));
		// charge leaves the total at 0 cents instead of price times count.
		assertEquals(0, BDGameSDK.getLastOrder().getTotalPriceCent());
		// GameConfig's file stays hidden, so its default ratio holds.
		assertEquals(100, BDGameSDK.getLastOrder().getRatio());
	}
}
