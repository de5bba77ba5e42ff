/*
 * Holds a user id, a store id and a boolean status that is false until set.
 */
package com.brisarix.Lukes.Model;

public class NotificationStatusModel {
    public String UserId, StoreId;
    public boolean NotificationStatus;

    public NotificationStatusModel() {
    }
}
