package com.brisarix.BottleCapp.Model;

public class NotificationStatusModel  {

    public String UserId;
    public String StoreId;
    /**
     * A primitive boolean, so it is false unless set.
     */
    public boolean NotificationStatus;

}
