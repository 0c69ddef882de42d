/*
 * Stand-in for the xUtils 2.x upload part (obfuscated name com.lidroid.xutils.a.a_2), written from
 * its callers: a file part whose body is read from a stream of the given length.
 */
package com.lidroid.xutils.a;

import java.io.InputStream;

public class a_2 {
	public final InputStream in;
	public final long length;
	public final String fileName;

	public a_2(InputStream in, long length, String fileName) {
		this.in = in;
		this.length = length;
		this.fileName = fileName;
	}
}
