/*
 * Plain holder of five public string fields, all null until assigned.
 */
package com.brisarix.BottleCapp.Model;

public class InsertUserInviteModel {

    public String StoreId;
    public String ToWhom;
    public String NumberOfContacts;
    public String Media;
    public String UserId;
}
