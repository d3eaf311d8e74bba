package com.belsanex.cn.ganga.core;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.unity3d.player.UnityPlayer;

/**
 * Sends the channel's exit results to the game: result 0 when the SDK exits, 1 when it does not, 2 when
 * the game must show its own exit screen.
 */
final class UnityExitListener implements SFOnlineExitListener {

	private final String gameObjectName;
	private final String methodName;

	/**
	 * callback is not kept; only the object and method names are.
	 */
	UnityExitListener(UnityPayCallback callback, String gameObjectName, String methodName) {
		this.gameObjectName = gameObjectName;
		this.methodName = methodName;
	}

	@Override
	public void onNoExiterProvide() {
		// Sends JSON, for example {"result":"2","data":"onNoExiterProvide"}, to Quit.OnQuit.
		UnityPlayer.UnitySendMessage(gameObjectName, methodName, UnityPayCallback.buildResult("2", "onNoExiterProvide"));
	}

	@Override
	public void onSDKExit(boolean isExit) {
		// false gives result 1 with the data "onSDKExit".
		UnityPlayer.UnitySendMessage(gameObjectName, methodName, UnityPayCallback.buildResult(isExit ? "0" : "1", "onSDKExit"));
	}
}
