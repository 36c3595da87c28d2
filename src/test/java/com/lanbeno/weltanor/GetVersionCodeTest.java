/*
 * Runs GetVersionCode.main with System.out redirected to a buffer and expects it to print only the
 * version string.
 */
package com.lanbeno.weltanor;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {
	@Test
	public void printsTheVersion() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		assertEquals("1.5.0", out.toString().trim());
	}
}
