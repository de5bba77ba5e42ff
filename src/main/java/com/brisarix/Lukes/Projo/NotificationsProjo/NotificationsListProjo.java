/*
 * Wraps GetUserNotificationsResult under a single JSON key of the same name, so Gson expects the
 * notification page one level down inside an outer object. The getter returns null when that key
 * is absent.
 */
package com.brisarix.Lukes.Projo.NotificationsProjo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationsListProjo {

    @SerializedName("GetUserNotificationsResult")
    @Expose
    private GetUserNotificationsResult getUserNotificationsResult;

    /**
     * 
     * @return
     *     The getUserNotificationsResult
     */
    public GetUserNotificationsResult getGetUserNotificationsResult() {
        return getUserNotificationsResult;
    }

    /**
     * 
     * @param getUserNotificationsResult
     *     The GetUserNotificationsResult
     */
    public void setGetUserNotificationsResult(GetUserNotificationsResult getUserNotificationsResult) {
        this.getUserNotificationsResult = getUserNotificationsResult;
    }

}
