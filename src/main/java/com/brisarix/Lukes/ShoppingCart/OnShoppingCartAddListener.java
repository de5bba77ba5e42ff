/*
 * Cart callback for quantity changes, with a separate clear event.
 */
package com.brisarix.Lukes.ShoppingCart;

public interface OnShoppingCartAddListener {
	void onQunatityChange();
	void onQunatityClear();
}
