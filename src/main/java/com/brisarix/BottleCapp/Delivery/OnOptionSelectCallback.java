/*
 * Callback that receives the text of whichever option was selected.
 */
package com.brisarix.BottleCapp.Delivery;

public interface OnOptionSelectCallback {
    void onSelectCall(String option);
}
