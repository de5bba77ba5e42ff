/*
 * Callback for filter picks: key names the filter, value the choice, position its index.
 */
package com.brisarix.Lukes.Search;

public interface OnFilterSelectionListener {
    void onItemClick(String Key, String value, int position);
}
