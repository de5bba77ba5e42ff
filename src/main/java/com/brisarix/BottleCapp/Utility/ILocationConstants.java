/*
 * Constants for location updates: request intervals in milliseconds, a permission request code,
 * broadcast action and data names, and an accuracy threshold.
 */
package com.brisarix.BottleCapp.Utility;

public interface ILocationConstants {

    long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Half the regular interval: 10000 / 2 = 5000 ms.
     */
    long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    // Code used in requesting runtime permissions.
    int PERMISSION_ACCESS_LOCATION_CODE = 99;

    String LOACTION_ACTION = "com.technosavy.showmedistance.LOCATION_ACTION";
    String LOCATION_MESSAGE = "com.technosavy.showmedistance.LOCATION_DATA";

    int ACCURACY_THRESHOLD = 100;
}
