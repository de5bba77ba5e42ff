/*
 * Holds one unit size entry, an id and a display name, bound by Gson from the keys "UintSizeId"
 * and "UnitSizeName".
 */
package com.brisarix.Lukes.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnitSizeList {

    /**
     * The key and the field keep the "Uint" spelling, and Gson matches the key string exactly, so
     * changing it would leave the id null.
     */
    @SerializedName("UintSizeId")
    @Expose
    private Integer uintSizeId;
    @SerializedName("UnitSizeName")
    @Expose
    private String unitSizeName;

    /**
     * @return The uintSizeId
     */
    public Integer getUintSizeId() {
        return uintSizeId;
    }

    /**
     * @param uintSizeId The UintSizeId
     */
    public void setUintSizeId(Integer uintSizeId) {
        this.uintSizeId = uintSizeId;
    }

    /**
     * @return The unitSizeName
     */
    public String getUnitSizeName() {
        return unitSizeName;
    }

    /**
     * @param unitSizeName The UnitSizeName
     */
    public void setUnitSizeName(String unitSizeName) {
        this.unitSizeName = unitSizeName;
    }

}
