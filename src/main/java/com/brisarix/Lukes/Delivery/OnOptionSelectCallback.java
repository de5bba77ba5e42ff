/*
 * Callback reporting which option type the user selected.
 */
package com.brisarix.Lukes.Delivery;

public interface OnOptionSelectCallback {
    public void onSelectCall(String type);
}
