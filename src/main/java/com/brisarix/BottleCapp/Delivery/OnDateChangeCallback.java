/*
 * Callback that reports a chosen date string together with a boolean flag.
 */
package com.brisarix.BottleCapp.Delivery;

public interface OnDateChangeCallback {
    void onSuccessCall(String date, boolean dateFlag);
}
