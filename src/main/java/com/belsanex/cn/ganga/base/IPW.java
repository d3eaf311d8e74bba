package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte sink.
 */
public final class IPW extends ByteArrayOutputStream {
}
