/* Stand-in for the AIR runtime (a host program, not rebuilt here): a native function ActionScript calls by name. */
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
