/*
 * Tells a listener that the order group at pos was expanded or collapsed.
 */
package com.brisarix.Lukes.ViewOrder;

public interface OnExpendClickListener {

    void onItemClick(int pos, boolean expend);
}
