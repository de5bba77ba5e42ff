/*
 * Holds one id and name pair read from the keys SubCatId2 and SubCategoryName2. The id is a
 * String, so a numeric JSON id is kept in its text form and compared as text.
 */
package com.brisarix.BottleCapp.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VarietalsList {
    @Expose
    @SerializedName("SubCatId2")
    private String subCatId2;
    @Expose
    @SerializedName("SubCategoryName2")
    private String subCategoryName2;

    public String getSubCatId2() {
        return subCatId2;
    }

    public void setSubCatId2(String subCatId2) {
        this.subCatId2 = subCatId2;
    }

    public String getSubCategoryName2() {
        return subCategoryName2;
    }

    public void setSubCategoryName2(String subCategoryName2) {
        this.subCategoryName2 = subCategoryName2;
    }

}
