/*
 * Holds search filter values, each defaulting to an empty string rather than null.
 */
package com.brisarix.Lukes.Model;

public class SearchFilterModel {
    public String TAG_TypeName = "", TAG_Size = "", TAG_PriceMax = "", TAG_PriceMin = "",TAG_COUNTRY = "", TAG_REGION="", TAG_VARIETAL="";
    public String SearchText = "";

    public SearchFilterModel(){

    }
}
