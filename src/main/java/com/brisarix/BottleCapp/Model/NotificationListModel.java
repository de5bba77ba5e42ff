/*
 * Holds paging inputs, a total record count and a list of GetNotificationList entries, each with
 * an id, date and text. Only UserId is parcelled, so StoreId, the paging fields and the count come
 * back null and the list empty after CREATOR.
 */
package com.brisarix.BottleCapp.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationListModel implements Parcelable {

    public String StoreId;
    public String UserId;
    public String PageNumber;
    public String PageSize;
    public String totalNoOfRecords;

    /**
     * The field shares its name with the inner class; the list's type argument names the class,
     * while plain expressions name the field.
     */
    public ArrayList<GetNotificationList> GetNotificationList = new ArrayList<NotificationListModel.GetNotificationList>();

    public NotificationListModel(Parcel in) {
        UserId = in.readString();
    }

    public static final Creator<NotificationListModel> CREATOR = new Creator<NotificationListModel>() {
        @Override
        public NotificationListModel createFromParcel(Parcel in) {
            return new NotificationListModel(in);
        }

        @Override
        public NotificationListModel[] newArray(int size) {
            return new NotificationListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserId);
    }

    /**
     * Inner class with private fields; entries need an enclosing NotificationListModel and are
     * read only through their accessors.
     */
    public class GetNotificationList {
        private String ID;
        private String Date;
        private String Notification;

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

    public NotificationListModel() {
    }
}
