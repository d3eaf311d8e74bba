/*
 * Immutable user record with six string fields and one getter each. ISFOnlineUserHoloder fills
 * productCode with the game's package name, channelId with an empty string, and channelUserId with
 * the same value as id.
 */
package com.belsanex.cn.ganga.helper;

/**
 * The game's user, as a channel's login gives it.
 */
public final class SFOnlineUser {

	private final String id;
	private final String userName;
	private final String token;
	private final String productCode;
	private final String channelId;
	private final String channelUserId;

	public SFOnlineUser(String id, String userName, String token, String productCode, String channelId,
			String channelUserId) {
		this.id = id;
		this.userName = userName;
		this.token = token;
		this.productCode = productCode;
		this.channelId = channelId;
		this.channelUserId = channelUserId;
	}

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	/**
	 * Leaves the token out, since the game logs this.
	 */
	@Override
	public String toString() {
		// String concatenation prints a null field as the text null, so this never throws on
		// missing values.
		return "SFOnlineUser[id=" + id + ", userName=" + userName + ", productCode=" + productCode
				+ ", channelId=" + channelId + ", channelUserId=" + channelUserId + "]";
	}
}
