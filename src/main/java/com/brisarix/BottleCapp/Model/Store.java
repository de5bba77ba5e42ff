/*
 * Keeps one store name in a static field, so every caller in the process reads and overwrites the
 * same value.
 */
package com.brisarix.BottleCapp.Model;

public class Store {
    static String StoreName;

    public Store() {
    }

    public static String getStoreName() {
        return StoreName;
    }

    public static void setStoreName(String storeName) {
        StoreName = storeName;
    }
}
