package com.belsanex.cn.ganga.base;

public final class IBH {

	/**
	 * The SDK's config is hidden by the owner's rule and is not decoded here, so GameConfig keeps its
	 * defaults.
	 */
	public static byte[] decodeXorVB1(byte[] data, int key) {
		// This always throws, so every caller must be ready for the exception.
		throw new UnsupportedOperationException("the SDK's config is not decoded");
	}
}
