/* Stand-in for the AIR runtime (a host program, not rebuilt here): the entry class of a native extension. */
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
