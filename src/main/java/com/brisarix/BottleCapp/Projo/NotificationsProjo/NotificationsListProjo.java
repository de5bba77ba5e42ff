/*
 * Wraps the notifications reply: Gson reads the GetUserNotificationsResult key into a single
 * GetUserNotificationsResult, which stays null when that key is absent, so callers check it before
 * reading the page.
 */
package com.brisarix.BottleCapp.Projo.NotificationsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsListProjo {
    @SerializedName("GetUserNotificationsResult")
    @Expose
    private GetUserNotificationsResult getUserNotificationsResult;

    public GetUserNotificationsResult getGetUserNotificationsResult() {
        return getUserNotificationsResult;
    }

    public void setGetUserNotificationsResult(GetUserNotificationsResult getUserNotificationsResult) {
        this.getUserNotificationsResult = getUserNotificationsResult;
    }
}
