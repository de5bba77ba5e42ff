package com.brisarix.BottleCapp.ShoppingCart;

import com.brisarix.BottleCapp.Model.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingItemSingleton {


    /*
     * The instance is initialized to null.
     */
    private static ShoppingItemSingleton instance = null;


    public String customVar = "Hello";
    public String ProductID;
    public String ProductName;
    public String ProductImg;
    public String ProductPrice;
    public String ProductSalePrice;
    public String Quantity;
    public String QuantityPlaced;
    public String ProductStatus;
    public String ProductSize;
    public String ProductTax;
    public String isShoppingCart;
    public String isFavorite;

    public ArrayList<HashMap<String, ProductModel>> shoppingCartList = new ArrayList<HashMap<String, ProductModel>>();

    /*
     * Constructor must be kept private
     */
    private ShoppingItemSingleton() {
    }

    /*
     * Instantiate the singleton only if
     * one does not exist.
     */
    public static void initInstance() {
        if (instance == null) {
            instance = new ShoppingItemSingleton();
        }
    }


    /*
     * Returns the instance created by initInstance(),
     * or null if it has not been created yet.
     */
    public static ShoppingItemSingleton getInstance() {
        return instance;
    }

    /*
     * The other public methods of the
     * Singleton
     */
    public void customSingletonMethod() {

    }
}
