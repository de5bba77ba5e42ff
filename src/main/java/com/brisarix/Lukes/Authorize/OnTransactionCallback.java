/*
 * Receives the gateway result once a card authorization is approved.
 */
package com.brisarix.Lukes.Authorize;

import net.authorize.aim.Result;

public interface OnTransactionCallback {
    void onSuccessCall(Result result);
}
