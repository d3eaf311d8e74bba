package com.belsanex.cn.ganga.bdgame.stub;

import com.baidu.gamesdk.IResponse;

/**
 * Hands Baidu's pay result to the game: 0 is paid, anything else is not.
 */
final class BaiduPayResponse implements IResponse {

	private final BaiduCharger charger;

	BaiduPayResponse(BaiduCharger charger) {
		this.charger = charger;
	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Object extraData) {
		// Reads the charger's payInfo when the answer comes, so a later pay changes whose callback
		// hears it.
		if (charger.payInfo.payCallback == null) {
			return;
		}
		// Any other code, negative ones included, is reported as a failure.
		if (resultCode == 0) {
			charger.payInfo.payCallback.onSuccess(resultDesc);
		} else {
			charger.payInfo.payCallback.onFailed(resultDesc);
		}
	}
}
