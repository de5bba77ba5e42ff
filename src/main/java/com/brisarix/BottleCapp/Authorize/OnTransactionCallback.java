package com.brisarix.BottleCapp.Authorize;

import net.authorize.aim.Result;

/**
 * Called by ExecuteTransactionTask only when the result is ok and approved.
 */
public interface OnTransactionCallback {
	
	// Called when the transaction is approved, with its result
    public void onSuccessCall(Result result);
}
