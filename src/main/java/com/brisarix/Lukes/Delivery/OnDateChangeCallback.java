/*
 * Callback reporting an action's type and whether the date changed.
 */
package com.brisarix.Lukes.Delivery;

public interface OnDateChangeCallback {
    public void onSuccessCall(String type, boolean isDateChange);
}
