/*
 * Gson binds a product sync reply to this object: a list of SyncProductData bound from "QtyList"
 * and the store time as text.
 */
package com.brisarix.BottleCapp.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SyncProductsListProjo {

    @SerializedName("QtyList")
    @Expose
    private List<SyncProductData> qtyList = new ArrayList<SyncProductData>();

    @SerializedName("CurrentStoreTime")
    @Expose
    private String currentStoreTime;

    public List<SyncProductData> getQtyList() {
        return qtyList;
    }

    public void setQtyList(List<SyncProductData> qtyList) {
        this.qtyList = qtyList;
    }

    public String getCurrentStoreTime() {
        return currentStoreTime;
    }

    public void setCurrentStoreTime(String currentStoreTime) {
        this.currentStoreTime = currentStoreTime;
    }

}
