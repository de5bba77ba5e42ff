/*
 * Keeps one store name in a static field shared across the process, and each setStoreName call
 * replaces it for every reader.
 */
package com.brisarix.Lukes.Model;

public class Store {
    static String StoreName;

    public static String getStoreName() {
        return StoreName;
    }

    public static void setStoreName(String storeName) {
        StoreName = storeName;
    }
}
