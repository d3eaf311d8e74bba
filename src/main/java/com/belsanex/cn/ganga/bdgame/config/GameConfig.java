/*
 * Loads the game's channel settings once from a bundled resource: readConfigBytes gathers the raw
 * bytes, and getInstance decodes them and reads fields in a fixed order into a shared singleton.
 * Any failure leaves the defaults in place and prints a stack trace.
 */
package com.belsanex.cn.ganga.bdgame.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

public class GameConfig {

	private static GameConfig instance = null;
	public String appId = "";
	public String appKey = "";
	public String ratio = "100";
	public int orientation = 0;

	/**
	 * The instance is cached before parsing, so a failed read is never retried; later calls get
	 * the defaults plus whatever fields were set before the failure.
	 */
	public static GameConfig getInstance() {
		if (instance == null) {
			instance = new GameConfig();
			try {
				byte[] buffer = IBH.decodeXorVB1(readConfigBytes().toByteArray(), 7);
				IPR reader = new IPR(buffer);
				// The leading 32-bit value must equal this constant, otherwise the thrown
				// Exception lands in the catch and the defaults stay.
				if (reader.readI32() == -1995896575) {
					instance.appId = reader.readUTF8AsStringWithLength(2);
					instance.appKey = reader.readUTF8AsStringWithLength(2);
					// unused entry
					reader.readUTF8AsStringWithLength(2);
					instance.ratio = reader.readUTF8AsStringWithLength(2);
					// unused entry
					reader.readI32();
					instance.orientation = reader.readI32();
				} else {
					throw new Exception();
				}
			} catch (Throwable t) {
				new Exception("don't find the necessary configuration file").printStackTrace();
			}
		}

		return instance;
	}

	/**
	 * Returns null on any error, which makes toByteArray in getInstance throw into its catch.
	 */
	private static IPW readConfigBytes() {
		InputStream in = null;
		try {
			in = GameConfig.class.getResourceAsStream(IR.Base() + new String(ByteConstants.configFileName));
			IPW w = new IPW();
			byte[] temp = new byte[1024];
			int len;
			// The loop ends only when read returns -1; a zero-length read writes nothing and
			// repeats.
			while ((len = in.read(temp, 0, temp.length)) >= 0) {
				w.write(temp, 0, len);
			}
			return w;
		} catch (Throwable t) {

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Throwable t) {

				}
			}
		}
		return null;
	}
}
