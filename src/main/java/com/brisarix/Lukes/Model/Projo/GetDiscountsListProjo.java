/*
 * Gson-mapped wrapper for the array found under the JSON key "GetDiscountProjo". The list starts
 * empty, so it reads as an empty list until Gson or the setter replaces it, and a null passed to
 * the setter is stored as is.
 */
package com.brisarix.Lukes.Model.Projo;

import com.brisarix.Lukes.Projo.GetDiscountsProjo.GetDiscountProjo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDiscountsListProjo
{

    @SerializedName("GetDiscountProjo")
    @Expose
    private List<GetDiscountProjo> getDiscountProjo = new ArrayList<GetDiscountProjo>();

    /**
     * 
     * @return
     *     The getDiscountProjo
     */
    public List<GetDiscountProjo> getGetDiscountProjo() {
        return getDiscountProjo;
    }

    /**
     * 
     * @param getDiscountProjo
     *     The GetDiscountProjo
     */
    public void setGetDiscountProjo(List<GetDiscountProjo> getDiscountProjo) {
        this.getDiscountProjo = getDiscountProjo;
    }

}
