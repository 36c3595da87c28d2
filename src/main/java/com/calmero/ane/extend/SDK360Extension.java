/*
 * Entry point of the AIR extension: createContext stores a new SDK360Context statically, and the
 * static helpers send events or look up resources through it.
 */
package com.calmero.ane.extend;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class SDK360Extension implements FREExtension {

	public static SDK360Context context;

	@Override
	public FREContext createContext(String arg0) {
		// Each call replaces the static field, so the helpers always use the latest context.
		context = new SDK360Context();
		return context;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {

	}

	public static void log(String action, String message) {
		if (context != null) {
			context.dispatchStatusEventAsync(action, message);
		}
	}
	

	public static void callSting(String action, String message) {
		if (context != null) {
			context.dispatchStatusEventAsync(action, message);
		}
	}
	
	public static int getResourceId(String name){
		// Returns 0 while no context has been created.
		return context == null ? 0 : context.getResourceId(name);
	}
}
