/*
 * Gson-mapped wrapper that turns the GetDiscountProjo JSON array into a list of GetDiscountProjo
 * discount lines.
 */
package com.brisarix.Lukes.Projo.GetDiscountsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDiscountsListProjo {
    /**
     * Begins as an empty ArrayList, so an absent key leaves an empty list. An explicit JSON null
     * replaces it with null.
     */
    @SerializedName("GetDiscountProjo")
    @Expose
    private List<GetDiscountProjo> getDiscountProjo = new ArrayList<GetDiscountProjo>();

    public GetDiscountsListProjo()
    {

    }

    public List<GetDiscountProjo> getGetDiscountProjo() {
        return getDiscountProjo;
    }

    public void setGetDiscountProjo(List<GetDiscountProjo> getDiscountProjo) {
        this.getDiscountProjo = getDiscountProjo;
    }
}
