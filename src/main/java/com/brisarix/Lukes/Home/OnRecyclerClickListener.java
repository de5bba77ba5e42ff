/*
 * Receives a tapped row's position; HomeAdapter calls onItemClick with it.
 */
package com.brisarix.Lukes.Home;

public interface OnRecyclerClickListener {
    void onItemClick(int position);
}
