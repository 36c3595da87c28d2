/* Stand-in for the AIR runtime (a host program, not rebuilt here): the exception of that name. */
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
	public FREInvalidObjectException(String message) {
		super(message);
	}
}
