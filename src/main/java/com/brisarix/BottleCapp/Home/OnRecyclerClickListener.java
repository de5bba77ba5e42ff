/*
 * Callback receiving the position of a tapped row, as HomeAdapter sends it.
 */
package com.brisarix.BottleCapp.Home;

public interface OnRecyclerClickListener {
    public void onItemClick(int pos);
}
