/* Stand-in for the channel SDK core (not in this project): the core counts as loaded once the channel API has initialised. */
package com.veltevio.sdkf.core;

public class PluginLoader {
	private static final PluginLoader instance = new PluginLoader();
	private boolean loaded;

	public static PluginLoader getInstance() {
		return instance;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
