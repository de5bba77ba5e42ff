/*
 * Reply of the store list call: the branches under the StoreBranches key, parsed into StoreBranch
 * objects.
 */
package com.brisarix.Lukes.Projo.StoresListProjo;

import com.brisarix.Lukes.Projo.StoreSettingsProjo.StoreBranch;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetStoreListResult {

    /**
     * Starts empty, so a reply without the key still yields a list.
     */
    @SerializedName("StoreBranches")
    @Expose
    private List<StoreBranch> storeBranches = new ArrayList<StoreBranch>();

    public List<StoreBranch> getStoreBranches() {
        return storeBranches;
    }

    public void setStoreBranches(List<StoreBranch> storeBranches) {
        this.storeBranches = storeBranches;
    }
}
