/*
 * Receives the SDK's init result and only logs it, handling code 0 apart from all other codes; it
 * keeps no state.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import android.util.Log;

import com.baidu.gamesdk.IResponse;

final class InitResponseHandler implements IResponse {

	InitResponseHandler(BaiduActivityStub stub) {

	}

	@Override
	public void onResponse(int resultCode, String resultDesc, Object extraData) {

		switch (resultCode) {
		case 0:
			Log.e("BDGAME", "");
			break;
		default:
			Log.e("BDGAME", "");
			break;
		}
	}
}
