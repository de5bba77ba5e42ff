package com.brisarix.Lukes.Profile;

import android.content.Context;
import android.location.LocationManager;

/**
 * Holds the system LocationManager for a screen that works with the device location.
 */
public class AppLocationService {

    protected LocationManager locationManager;

    public AppLocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
