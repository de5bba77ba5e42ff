/*
 * Gson model for a store-list reply: the JSON key GetStoreListResult maps to a single
 * GetStoreListResult object, read and written through the getter and setter.
 */
package com.brisarix.Lukes.Projo.StoresListProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoresListProjo {
    @Expose
    @SerializedName("GetStoreListResult")
    private GetStoreListResult getStoreListResult;

    public GetStoreListResult getGetStoreListResult() {
        return getStoreListResult;
    }

    public void setGetStoreListResult(GetStoreListResult getStoreListResult) {
        this.getStoreListResult = getStoreListResult;
    }
}
