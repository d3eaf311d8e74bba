package com.belsanex.cn.ganga.base;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian numbers and length-prefixed UTF-8 strings from a byte array.
 */
public final class IPR {

	private final ByteBuffer buffer;

	public IPR(byte[] bytes) {
		this.buffer = ByteBuffer.wrap(bytes);
	}

	public int readI32() {
		// Reads four bytes, big-endian by ByteBuffer's default, and throws
		// BufferUnderflowException past the end.
		return buffer.getInt();
	}

	/**
	 * @param lengthBytes how many bytes the string's length takes before it
	 */
	public String readUTF8AsStringWithLength(int lengthBytes) {
		int length = 0;
		for (int i = 0; i < lengthBytes; i++) {
			// Big-endian: with lengthBytes 2, bytes 0x01 0x02 give 258. Past 4 bytes, the top
			// bytes shift out.
			length = (length << 8) | (buffer.get() & 0xff);
		}
		byte[] utf8 = new byte[length];
		buffer.get(utf8);
		return new String(utf8, StandardCharsets.UTF_8);
	}
}
