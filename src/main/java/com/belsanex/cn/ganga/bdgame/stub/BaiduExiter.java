package com.belsanex.cn.ganga.bdgame.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

/**
 * Baidu has no exit screen of its own: the game shows its own.
 */
final class BaiduExiter implements IExiter {

	@Override
	public void exit(Activity activity, SFOnlineExitListener listener) {
		// No null check, so a null listener throws here.
		listener.onNoExiterProvide();
	}
}
