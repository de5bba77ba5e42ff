/*
 * Callback with one method, closeDrawer, for closing the navigation drawer.
 */
package com.brisarix.BottleCapp.Home;

public interface OnNavigationOptionClickListener {
    public void closeDrawer();
}
