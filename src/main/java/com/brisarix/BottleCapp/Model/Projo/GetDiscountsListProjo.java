package com.brisarix.BottleCapp.Model.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides Getter and Setter Methods of GetDiscounts Response
 */
public class GetDiscountsListProjo {

    @SerializedName("GetDiscountProjo")
    @Expose
    private List<GetDiscountProjo> getDiscountProjo = new ArrayList<>();

    /**
     * @return The getDiscountProjo
     */
    public List<GetDiscountProjo> getGetDiscountProjo() {
        return getDiscountProjo;
    }

    /**
     * @param getDiscountProjo The GetDiscountProjo
     */
    public void setGetDiscountProjo(List<GetDiscountProjo> getDiscountProjo) {
        // Stores the given list reference as is, including null.
        this.getDiscountProjo = getDiscountProjo;
    }
}
