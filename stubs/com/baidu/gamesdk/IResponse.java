// Stand-in for the Baidu game SDK's answer callback (see BDGameSDK).
package com.baidu.gamesdk;

public interface IResponse {

	void onResponse(int resultCode, String resultDesc, Object extraData);
}
