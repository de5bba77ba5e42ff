/*
 * Gson binds a notification status reply to this object: a message, an updated flag and a count.
 */
package com.brisarix.BottleCapp.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationStatusProjo {

    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * The flag is a boxed Boolean, so an absent key gives null. A direct test such as if
     * (getIsUpdated()) then throws NullPointerException.
     */
    @SerializedName("IsUpdated")
    @Expose
    private Boolean isUpdated;

    /**
     * The count is null, not zero, when the response leaves this key out.
     */
    @SerializedName("NotificationCount")
    @Expose
    private Integer notificationCount;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(Boolean isUpdated) {
        this.isUpdated = isUpdated;
    }

    public Integer getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }
}
