/* Stand-in for the AIR runtime (a host program, not rebuilt here): an ActionScript value handed to Java. */
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public String getAsString() throws IllegalStateException, FRETypeMismatchException,
			FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof String)) {
			throw new FRETypeMismatchException("not a String: " + value);
		}
		return (String) value;
	}
}
