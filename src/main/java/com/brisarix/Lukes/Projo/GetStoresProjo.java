package com.brisarix.Lukes.Projo;

import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The store branch list. The branch endpoint answers with a bare array, which the caller wraps
 * under "GetStores" before parsing.
 */
public class GetStoresProjo {

    @SerializedName("GetStores")
    @Expose
    private List<StoreBranch> storeBranches = new ArrayList<StoreBranch>();

    public List<StoreBranch> getStoreBranches() {
        return storeBranches;
    }

    public void setStoreBranches(List<StoreBranch> storeBranches) {
        this.storeBranches = storeBranches;
    }
}
