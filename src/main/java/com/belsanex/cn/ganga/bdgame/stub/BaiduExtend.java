/*
 * Writes role and extra data to the info log under tag BDGAME; nothing here calls Baidu's SDK.
 */
package com.belsanex.cn.ganga.bdgame.stub;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IExtend;

/**
 * Baidu takes no role or extra data: it is logged.
 */
final class BaiduExtend implements IExtend {

	@Override
	public void setRoleData(Context context, String roleId, String roleName, String serverId, String serverName,
			String level) {
		// Only role name, level and server name are logged; the role and server ids are dropped.
		Log.i("BDGAME", "role " + roleName + " level " + level + " on server " + serverName);
	}

	@Override
	public void setData(Context context, String dataType, Object data) {
		Log.i("BDGAME", "data " + dataType + ": " + data);
	}
}
