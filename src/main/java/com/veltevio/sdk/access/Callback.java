/*
 * Receives the API instance once the factory has finished its permission step.
 */
package com.veltevio.sdk.access;

public interface Callback {
	public void onCallBack(IGPApi api);
}
