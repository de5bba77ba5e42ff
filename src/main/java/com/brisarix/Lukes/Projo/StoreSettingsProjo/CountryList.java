/*
 * One country entry of a category's filter lists, with its regions nested beneath it as RegionList
 * objects. Gson builds the whole tree from the reply.
 */
package com.brisarix.Lukes.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryList {

    @SerializedName("CountryId")
    @Expose
    private Integer countryId;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    /**
     * Starts as an empty list, so a country sent without RegionList still gives a list to size. A
     * JSON null replaces it with null.
     */
    @SerializedName("RegionList")
    @Expose
    private List<RegionList> regionList = new ArrayList<RegionList>();

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public List<RegionList> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionList> regionList) {
        this.regionList = regionList;
    }
}
