/*
 * Callback the cart adapter fires after each quantity change or removal.
 */
package com.brisarix.Lukes.ShoppingCart;

public interface OnQuantityChangeClickListener {
	public void onQunatityChange();
	

}
