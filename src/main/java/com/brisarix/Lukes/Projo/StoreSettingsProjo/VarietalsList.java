/*
 * Holds one entry that pairs an id with a name, bound by Gson from the keys "SubCatId2" and
 * "SubCategoryName2".
 */
package com.brisarix.Lukes.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VarietalsList {


    /**
     * The id is a String, not an Integer, so comparing it with numeric ids needs parsing, and an
     * absent key leaves it null.
     */
    @SerializedName("SubCatId2")
    @Expose
    private String subCatId2;
    @SerializedName("SubCategoryName2")
    @Expose
    private String subCategoryName2;

    /**
     * @return The subCatId2
     */
    public String getSubCatId2() {
        return subCatId2;
    }

    /**
     * @param subCatId2 The SubCatId2
     */
    public void setSubCatId2(String subCatId2) {
        this.subCatId2 = subCatId2;
    }

    /**
     * @return The subCategoryName2
     */
    public String getSubCategoryName2() {
        return subCategoryName2;
    }

    /**
     * @param subCategoryName2 The SubCategoryName2
     */
    public void setSubCategoryName2(String subCategoryName2) {
        this.subCategoryName2 = subCategoryName2;
    }
}
