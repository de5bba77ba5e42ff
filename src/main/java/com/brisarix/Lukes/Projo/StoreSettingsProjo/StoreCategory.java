package com.brisarix.Lukes.Projo.StoreSettingsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One product category of a branch (1 beer, 2 liquor, 3 wine) with the lists that fill the search
 * filters: types with their varietals, unit sizes, and countries with their regions.
 */
public class StoreCategory {

    @SerializedName("CategoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    /**
     * The lists start empty, so a category sent without one of them still gives a list to size.
     */
    @SerializedName("TypesList")
    @Expose
    private List<TypesList> typesList = new ArrayList<TypesList>();
    @SerializedName("UnitSizeList")
    @Expose
    private List<UnitSizeList> unitSizeList = new ArrayList<UnitSizeList>();
    @SerializedName("CountryList")
    @Expose
    private List<CountryList> countryList = new ArrayList<CountryList>();

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<TypesList> getTypesList() {
        return typesList;
    }

    public void setTypesList(List<TypesList> typesList) {
        this.typesList = typesList;
    }

    public List<UnitSizeList> getUnitSizeList() {
        return unitSizeList;
    }

    public void setUnitSizeList(List<UnitSizeList> unitSizeList) {
        this.unitSizeList = unitSizeList;
    }

    public List<CountryList> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryList> countryList) {
        this.countryList = countryList;
    }
}
