/*
 * Gson-mapped status reply carrying a message, an IsUpdated flag and a NotificationCount, each
 * read from the capitalized JSON key in its @SerializedName.
 */
package com.brisarix.Lukes.Projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationStatusProjo {
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Boxed Boolean, so a missing key gives null. Testing it directly in an if statement would
     * then throw on unboxing.
     */
    @SerializedName("IsUpdated")
    @Expose
    private Boolean isUpdated;
    /**
     * Boxed Integer, so it is null when the key is absent rather than 0.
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
