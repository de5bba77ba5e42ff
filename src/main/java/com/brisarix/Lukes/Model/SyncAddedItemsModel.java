package com.brisarix.Lukes.Model;

/**
 * One product of a reorder, kept until the stock check answers: the id and quantity sent, and
 * whether it was already in the cart and at which cart position.
 */
public class SyncAddedItemsModel {
    public String ProductId;
    public String Quantity;
    public int cartItemPos;
    public boolean isInCart;

    public int getCartItemPos() {
        return cartItemPos;
    }

    public boolean isInCart() {
        return isInCart;
    }
}
