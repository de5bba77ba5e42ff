/*
 * Holds paging fields for a notification list and a list of GetNotificationList entries, each with
 * an id, text and date string. Only UserId is parceled. The store id, paging values, total and
 * list stay at their defaults on the receiving side.
 */
package com.brisarix.Lukes.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationListModel implements Parcelable {
    public String UserId;
    public String StoreId, PageNumber, PageSize;
    public String totalNoOfRecords;

    /**
     * A non-static inner class whose private fields are reached only through its accessors. The
     * date is kept as a plain String and is not parsed.
     */
    public class GetNotificationList {
        private String ID;
        private String Notification;
        private String Date;

        public String geID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNotification() {
            return Notification;
        }

        public void setNotification(String notification) {
            Notification = notification;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }
    }

    /**
     * The field shares the inner class's name. It starts empty, so callers can append entries at
     * once.
     */
    public ArrayList<GetNotificationList> GetNotificationList = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserId);
    }

    public NotificationListModel() {
    }

    public NotificationListModel(Parcel in) {
        this.UserId = in.readString();
    }

    public static final Parcelable.Creator<NotificationListModel> CREATOR = new Parcelable.Creator<NotificationListModel>() {
        @Override
        public NotificationListModel createFromParcel(Parcel source) {
            return new NotificationListModel(source);
        }

        @Override
        public NotificationListModel[] newArray(int size) {
            return new NotificationListModel[size];
        }
    };
}
