/*
 * Holds one unit size entry, an Integer id and a display name, read by Gson from the keys
 * UintSizeId and UnitSizeName. The key spelling must match the JSON exactly for the id to be
 * filled.
 */
package com.brisarix.BottleCapp.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnitSizeList {
    @Expose
    @SerializedName("UintSizeId")
    private Integer uintSizeId;
    @Expose
    @SerializedName("UnitSizeName")
    private String unitSizeName;

    public Integer getUintSizeId() {
        return uintSizeId;
    }

    public void setUintSizeId(Integer uintSizeId) {
        this.uintSizeId = uintSizeId;
    }

    public String getUnitSizeName() {
        return unitSizeName;
    }

    public void setUnitSizeName(String unitSizeName) {
        this.unitSizeName = unitSizeName;
    }

}
