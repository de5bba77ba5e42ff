/*
 * Callback through which filter rows report key, value and position.
 */
package com.brisarix.BottleCapp.Search;

public interface OnFilterSelectionListener {
	void onItemClick(String key, String value, int position);
}
