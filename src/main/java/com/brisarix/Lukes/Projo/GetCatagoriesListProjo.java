/*
 * Gson-mapped wrapper that turns the GetCatagories JSON array into a list of GetCatagory entries.
 */
package com.brisarix.Lukes.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetCatagoriesListProjo {
    /**
     * Starts as an empty ArrayList, so an absent key still leaves a list that can be iterated. An
     * explicit JSON null replaces it with null.
     */
    @SerializedName("GetCatagories")
    @Expose
    private List<GetCatagory> getCatagories = new ArrayList<GetCatagory>();

    public List<GetCatagory> getGetCatagories() {
        return getCatagories;
    }

    public void setGetCatagories(List<GetCatagory> getCatagories) {
        this.getCatagories = getCatagories;
    }
}
