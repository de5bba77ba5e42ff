/*
 * Filter values and search text, each starting as an empty string rather than null.
 */
package com.brisarix.BottleCapp.Model;

public class SearchFilterModel {

    public String TAG_TypeName ="",TAG_Size="" ,TAG_PriceMax ="",TAG_PriceMin ="",
    TAG_COUNTRY="",
    TAG_REGION = "",
    TAG_VARIETAL = "",
    SearchText = "";
}
