package com.belsanex.cn.ganga.base;

public final class IR {

	/**
	 * Where the SDK's files lie on the class path: the assets of the apk.
	 */
	public static String Base() {
		// Callers append a file name, and the leading slash makes the path absolute on the class
		// path.
		return "/assets/";
	}
}
