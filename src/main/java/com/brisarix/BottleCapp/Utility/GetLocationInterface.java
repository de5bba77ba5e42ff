/*
 * Callback that hands a new Location to whoever listens for it.
 */
package com.brisarix.BottleCapp.Utility;

import android.location.Location;

public interface GetLocationInterface {

    void updateLocation(Location location);
}
