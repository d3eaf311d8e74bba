package com.belsanex.cn.ganga.base;

import android.content.Context;

/**
 * The channel's extra data: the game's role and anything else the channel takes.
 */
public interface IExtend {

	void setRoleData(Context context, String roleId, String roleName, String serverId, String serverName, String level);

	/**
	 * dataType and data are free-form, and Baidu's only logs them.
	 */
	void setData(Context context, String dataType, Object data);
}
