/*
 * Holds the list of GetDiscountProjo rows bound from the JSON key "GetDiscountProjo".
 */
package com.brisarix.BottleCapp.Projo.GetDiscountsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDiscountsListProjo {

    @SerializedName("GetDiscountProjo")
    @Expose
    private List<GetDiscountProjo> getDiscountProjo = new ArrayList<GetDiscountProjo>();

    public List<GetDiscountProjo> getGetDiscountProjo() {
        return getDiscountProjo;
    }

    public void setGetDiscountProjo(List<GetDiscountProjo> getDiscountProjo) {
        this.getDiscountProjo = getDiscountProjo;
    }

}
