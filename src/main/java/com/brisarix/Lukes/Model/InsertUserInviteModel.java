/*
 * Holds five public string fields, ToWhom through StoreId, all null until set.
 */
package com.brisarix.Lukes.Model;

public class InsertUserInviteModel {
    public String ToWhom, UserId, Media, NumberOfContacts, StoreId;
    public InsertUserInviteModel() {

    }
}
