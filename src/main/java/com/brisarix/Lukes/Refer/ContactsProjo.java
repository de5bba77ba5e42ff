/*
 * Constructing one replaces the shared static name, phone and email arrays with new null-filled
 * arrays of the given size.
 */
package com.brisarix.Lukes.Refer;

public class ContactsProjo {


    public static String names[] = null;
    public static String phone[] = null;
    public static String email[] = null;

    public ContactsProjo(int size) {
        names = new String[size];
        phone = new String[size];
        email = new String[size];
    }

}
