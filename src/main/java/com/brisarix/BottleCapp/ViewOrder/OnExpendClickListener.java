/*
 * Callback reporting a position and whether it expanded or collapsed.
 */
package com.brisarix.BottleCapp.ViewOrder;

public interface OnExpendClickListener {
    public void onItemClick(int pos, boolean expend);
}
