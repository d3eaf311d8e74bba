package com.belsanex.cn.ganga.base;

import android.content.Context;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * Makes the game's user from what a channel's login gives.
 */
public final class ISFOnlineUserHoloder {

	/**
	 * The product is the game's package; the channel's id is the user's id there.
	 */
	public static SFOnlineUser createUser(Context context, String id, String userName, String token) {
		// channelId is empty. For example, id 7 in package com.symeto.iamasinger is reported as
		// com.symeto.iamasinger||7.
		return new SFOnlineUser(id, userName, token, context.getPackageName(), "", id);
	}
}
