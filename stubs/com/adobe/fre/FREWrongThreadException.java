/* Stand-in for the AIR runtime (a host program, not rebuilt here): the exception of that name. */
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
	public FREWrongThreadException(String message) {
		super(message);
	}
}
