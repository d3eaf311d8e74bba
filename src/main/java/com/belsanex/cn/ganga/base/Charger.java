package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

/**
 * A channel's charger: makes the order before the channel's own payment.
 */
public abstract class Charger implements ICharger {

	/**
	 * Makes an order with a new number, tells the game that number, then hands the order to doAfter.
	 * @param extra the channel's own order data; none for Baidu
	 */
	protected void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object extra) {
		SFOrder order;
		try {
			// Dashes are stripped, so the order number is 32 hex characters.
			order = new SFOrder(UUID.randomUUID().toString().replace("-", ""));
			if (payInfo.payCallback != null) {
				payInfo.payCallback.onOderNo(order.orderId);
			}
		} catch (Exception e) {
			// A throw from the game's onOderNo also lands here, so the order fails and
			// afterSuccess never runs.
			doAfter.afterFailed("create order failed", e);
			return;
		}
		// This is outside the try, so a throw from afterSuccess reaches the caller and does not
		// also call afterFailed.
		doAfter.afterSuccess(order);
	}
}
