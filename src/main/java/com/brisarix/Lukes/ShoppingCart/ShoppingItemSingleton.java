/*
 * Holds one process-wide cart object whose shoppingCartList stores each cart entry as a map from a
 * string key to a ProductModel. initInstance must run before getInstance, which otherwise returns
 * null. The whole object, including its product string fields, is what the cart activity
 * serializes to preferences.
 */
package com.brisarix.Lukes.ShoppingCart;

import com.brisarix.Lukes.Model.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingItemSingleton {

    public String customVar;
    public ArrayList<HashMap<String, ProductModel>> shoppingCartList = new ArrayList<>();

    public String ProductID, ProductName, ProductImg, ProductPrice, ProductStatus, ProductSize, ProductSalePrice, ProductTax, QuantityPlaced, Quantity, isFavorite, isShoppingCart;
    /** A private Constructor prevents any other class from instantiating. */
    private ShoppingItemSingleton() {
        this.customVar = "Hello";
    }

    private static ShoppingItemSingleton instance;

    /** Static 'instance' method */
    public static void initInstance() {
        if (instance == null) {
            // Create the instance
            instance = new ShoppingItemSingleton();
        }
    }

    public static ShoppingItemSingleton getInstance() {
        // Return the instance
        return instance;
    }

    public void customSingletonMethod() {
    }
}
