/*
 * Holds eighteen public byte-array constants and has no logic of its own.
 */
package com.belsanex.cn.ganga.support;

public final class KeyTable {
	
	/**
	 * final fixes only each array reference; any code can still overwrite elements, and every
	 * reader of the shared array sees the change.
	 */
	public static final byte[] hookClass = {};
	public static final byte[] createHookMethod = {};
	public static final byte[] createHookMissingMsg = {};
	public static final byte[] hookClassMissingMsg = {};
	public static final byte[] sdkAssetMissingMsg = {};
	public static final byte[] sdkAssetDir = {};
	public static final byte[] sdkAssetFile = {};
	public static final byte[] destroyHookMethod = {};
	public static final byte[] destroyHookMissingMsg = {};
	public static final byte[] adapterConfigClass = {};
	public static final byte[] factoryClassGetter = {};
	public static final byte[] nativeAdapterClass = {};
	public static final byte[] stubReadyMethod = {};
	public static final byte[] payExtendClassGetter = {};
	public static final byte[] payExtendLoadFailedMsg = {};
	public static final byte[] payExtendFailedMsg = {};
	public static final byte[] tableQ = {};
	public static final byte[] tableR = {};
}
