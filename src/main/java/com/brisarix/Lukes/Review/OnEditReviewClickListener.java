/*
 * Callback that the review list uses to report which row's edit action was tapped.
 */
package com.brisarix.Lukes.Review;

public interface OnEditReviewClickListener {

	void onItemClick(int position);
}
