/*
 * Immutable bundle for IPayExtend.payExtend: an int pay type, price and ratio as strings,
 * pass-through extData, the int inning, product, currency code, and the listener that hears the
 * result, all fixed at construction.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public final class PayExtendInfo {

	public final int payType;
	public final String price;
	public final String extData;
	public final String ratio;
	public final int inning;
	public final String product;
	public final String currencyCode;
	public final SFOnlinePayResultListener listener;

	public PayExtendInfo(int payType, String price, String extData, String ratio, int inning, String product,
			String currencyCode, SFOnlinePayResultListener listener) {
		this.payType = payType;
		this.price = price;
		this.extData = extData;
		this.ratio = ratio;
		this.inning = inning;
		this.product = product;
		this.currencyCode = currencyCode;
		this.listener = listener;
	}
}
