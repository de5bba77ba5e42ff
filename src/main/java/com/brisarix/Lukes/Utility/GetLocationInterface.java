/*
 * Callback through which a caller receives a new Location value.
 */
package com.brisarix.Lukes.Utility;

import android.location.Location;

    public interface GetLocationInterface {
        public void updateLocation(Location curr_location);
    }
