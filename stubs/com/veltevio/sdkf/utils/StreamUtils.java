/* Stand-in for the channel SDK core (not in this project): reads a whole stream into a string. */
package com.veltevio.sdkf.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
	public static String readString(InputStream is, String charset) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString(charset);
		} finally {
			is.close();
		}
	}
}
