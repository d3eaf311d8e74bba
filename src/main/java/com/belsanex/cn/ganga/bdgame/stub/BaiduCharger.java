/*
 * Runs a payment through the Baidu SDK in two steps. pay and charge record the PayInfo with a mode
 * flag and call the inherited createOrder, passing this object as the DoAfter callback.
 * afterSuccess then builds a PayOrderInfo from the order and the stored PayInfo and hands it to
 * BDGameSDK.pay, with BaiduPayResponse as the result handler. The single payInfo field holds only
 * the latest request.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import android.content.Context;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.bdgame.config.GameConfig;

import java.math.BigDecimal;

public final class BaiduCharger extends Charger implements DoAfter {

	@Override
	public void pay(Context context, PayInfo payInfo) {
		payInfo.isCharge = false;
		this.payInfo = payInfo;
		createOrder(context, payInfo, this, null);

	}

	@Override
	public void charge(Context context, PayInfo payInfo) {
		payInfo.isCharge = true;
		this.payInfo = payInfo;
		createOrder(context, payInfo, this, null);
	}

	@Override
	public void afterFailed(String message, Exception e) {
		// Failures reach the caller only through payCallback; the exception is dropped, and a null
		// callback means nothing is reported.
		if (payInfo.payCallback != null) {
			payInfo.payCallback.onFailed(message);
		}
	}

	@Override
	public void afterSuccess(SFOrder order) {
		if (payInfo.isCharge) {
			// Charge mode uses the ratio from config (default "100") with a zero total;
			// fixed-price pay uses ratio 1.
			PayOrderInfo re = buildPayOrderInfo(order, Integer.valueOf(GameConfig.getInstance().ratio));
			if (re == null) {
				Log.e("BDGAME", "payOrderInfo 为空");
			} else {
				BDGameSDK.pay(re, null, payResponse);
			}
		} else {
			PayOrderInfo re = buildPayOrderInfo(order, 1);
			if (re == null) {
				Log.e("BDGAME", "payOrderInfo 为空");
			} else {
				BDGameSDK.pay(re, null, payResponse);
			}
		}
	}

	private PayOrderInfo buildPayOrderInfo(SFOrder order, int ratio) {
		String cooperatorOrderSerial = order.orderId;
		String productName = payInfo.itemName;
		String extInfo = payInfo.callbackInfo;
		// For fixed-price items the total is unitPrice in fen times defaultCount, so 600 and 2
		// give 1200 fen; charges send 0.
		long totalPriceCent = payInfo.isCharge ? 0 : SFMoney.createFromRMBFen(new BigDecimal(payInfo.unitPrice)).multiply(new BigDecimal(payInfo.defaultCount)).valueOfRMBFen().intValue();

		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(cooperatorOrderSerial);
		payOrderInfo.setProductName(productName);
		payOrderInfo.setTotalPriceCent(totalPriceCent);
		payOrderInfo.setRatio(ratio);
		payOrderInfo.setExtInfo(extInfo);
		return payOrderInfo;
	}

	PayInfo payInfo;

	private IResponse payResponse = new BaiduPayResponse(this);
}
