/*
 * Holds raw byte constants; GameConfig builds its config resource name from configFileName.
 */
package com.belsanex.cn.ganga.bdgame.config;

public final class ByteConstants {

	public static final byte[] configFileName = {};
	public static final byte[] payloadB = {};
}
