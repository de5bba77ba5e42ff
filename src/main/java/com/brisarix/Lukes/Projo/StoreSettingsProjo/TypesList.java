/*
 * One product type of a category, with the varietals that belong to it. Gson fills the id, the
 * name and the nested VarietalsList entries.
 */
package com.brisarix.Lukes.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TypesList {

    /**
     * The id key is abbreviated as SubCatId, while the name key is spelled out. Each key must
     * match the reply exactly, or its field stays null.
     */
    @SerializedName("SubCatId")
    @Expose
    private Integer subCatId;
    @SerializedName("SubCategoryName")
    @Expose
    private String subCategoryName;
    /**
     * Starts empty, so a type with no varietals still gives a list to size.
     */
    @SerializedName("VarietalsList")
    @Expose
    private List<VarietalsList> varietalsList = new ArrayList<VarietalsList>();

    public Integer getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(Integer subCatId) {
        this.subCatId = subCatId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public List<VarietalsList> getVarietalsList() {
        return varietalsList;
    }

    public void setVarietalsList(List<VarietalsList> varietalsList) {
        this.varietalsList = varietalsList;
    }
}
