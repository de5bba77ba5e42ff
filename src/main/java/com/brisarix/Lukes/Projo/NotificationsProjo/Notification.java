/*
 * One notification entry, parsed by Gson from the Message and Date keys.
 */
package com.brisarix.Lukes.Projo.NotificationsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * The date stays as the raw string from the reply; no parsing or time-zone handling happens
     * here.
     */
    @SerializedName("Date")
    @Expose
    private String date;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
