/* Stand-in for the channel SDK core (not in this project): the same stream read as StreamUtils, in UTF-8. */
package com.veltevio.sdkf.io;

import com.veltevio.sdkf.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

public class TextStreamUtils {
	public static String readString(InputStream is) throws IOException {
		return StreamUtils.readString(is, "utf-8");
	}
}
