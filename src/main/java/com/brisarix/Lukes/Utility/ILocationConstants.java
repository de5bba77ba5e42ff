package com.brisarix.Lukes.Utility;

/**
 * Shared keys, request code and timings for location updates; the intervals are in milliseconds.
 */
public interface ILocationConstants {
    public static final int PERMISSION_ACCESS_LOCATION_CODE = 99;
    public static final String LOACTION_ACTION = "com.example.showmedistance.LOCATION_ACTION";
    public static final String LOCATION_MESSAGE = "com.example.showmedistance.LOCATION_DATA";

    /**
     * Units are not stated here; check the code that compares against this before changing it.
     */
    public static final int ACCURACY_THRESHOLD = 100;

    /**
     * Constants for location update parameters
     */
    // Update interval in milliseconds
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000L;

    // A fast ceiling of update intervals, used when the app is visible
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000L;

}
