/*
 * Declares one callback, closeDrawer, that implementers must provide.
 */
package com.brisarix.Lukes.Home;

public interface OnNavigationOptionClickListener {
    public void closeDrawer();
}
