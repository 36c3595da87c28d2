/*
 * Handles the confirm button of the exit dialog by calling the exit listener held by the
 * SDKInterface, but only when one has been set.
 */
package com.evvonor.listener;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

	final SDKInterface sdkInterface;
	
	ExitDialogClickListener(SDKInterface sdkInterface) {
		this.sdkInterface = sdkInterface;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(sdkInterface.mExitListener!=null){
			sdkInterface.mExitListener.onExit();
		}
	}
}
