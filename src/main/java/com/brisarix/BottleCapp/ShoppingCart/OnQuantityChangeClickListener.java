/*
 * Callback the cart adapter fires after a row's quantity changes or is removed.
 */
package com.brisarix.BottleCapp.ShoppingCart;

public interface OnQuantityChangeClickListener
{
    public void onQunatityChange();
}
