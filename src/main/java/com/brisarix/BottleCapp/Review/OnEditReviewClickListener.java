/*
 * Callback for a tapped review row, given that row's position.
 */
package com.brisarix.BottleCapp.Review;

public interface OnEditReviewClickListener {
    void onItemClick(int position);
}
