/*
 * Gson model of an order list response whose productCount array is read into ProductCount objects.
 * A new instance returns an empty list, not null, until setProductCount replaces it.
 */
package com.brisarix.Lukes.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VieMyOrderProjo {

    /**
     * Same list key as the one the ViewMyOrder parser reads.
     */
    @SerializedName("productCount")
    @Expose
    private List<ProductCount> productCount = new ArrayList<ProductCount>();

    public List<ProductCount> getProductCount() {
        return productCount;
    }

    /**
     * A null passed here is returned as null by getProductCount.
     */
    public void setProductCount(List<ProductCount> productCount) {
        this.productCount = productCount;
    }
}
