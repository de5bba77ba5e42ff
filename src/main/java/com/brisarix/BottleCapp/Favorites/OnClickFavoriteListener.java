/*
 * Callback through which favorites list rows report their position and an action.
 */
package com.brisarix.BottleCapp.Favorites;

public interface OnClickFavoriteListener {
    public void onItemClick(int pos, String Action);
}
