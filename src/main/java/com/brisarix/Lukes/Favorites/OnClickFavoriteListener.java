/*
 * Callback carrying a row position and an action key from the adapter.
 */
package com.brisarix.Lukes.Favorites;

public interface OnClickFavoriteListener {
    public void onItemClick(int pos, String action);
}
