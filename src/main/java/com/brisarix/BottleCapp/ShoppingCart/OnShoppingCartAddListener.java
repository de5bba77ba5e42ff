/*
 * Cart callback with change and clear hooks; the adapter here calls onQunatityChange.
 */
package com.brisarix.BottleCapp.ShoppingCart;

public interface OnShoppingCartAddListener
{
    public void onQunatityChange();
    public void onQunatityClear();
}
