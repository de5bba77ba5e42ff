/*
 * Reply to an order cancel request: a success flag and the server's message, each mapped by Gson
 * from the key named in its annotation.
 */
package com.brisarix.Lukes.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderCancelProjo {

    /**
     * Boxed, so null when the key is absent; unboxing it then throws.
     */
    @SerializedName("IsSuccess")
    @Expose
    private Boolean isSuccess;
    /**
     * Also null when the key is absent, so check for null before showing it.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
