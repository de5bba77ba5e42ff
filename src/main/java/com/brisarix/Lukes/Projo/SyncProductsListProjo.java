/*
 * Gson-mapped reply that pairs a QtyList array of SyncProductData entries with a CurrentStoreTime
 * string.
 */
package com.brisarix.Lukes.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SyncProductsListProjo {
    /**
     * Starts empty, so callers can iterate a freshly built instance. An explicit null in the JSON
     * overwrites it with null.
     */
    @SerializedName("QtyList")
    @Expose
    private List<SyncProductData> qtyList = new ArrayList<SyncProductData>();
    /**
     * Kept as the raw string from the JSON; nothing here parses it as a date or checks its format.
     */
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
