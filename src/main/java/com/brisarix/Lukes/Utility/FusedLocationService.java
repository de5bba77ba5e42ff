/*
 * Connects to Google Play services when started, and the connection outcome picks the source.
 * onConnected asks the fused provider for high-accuracy updates, while onConnectionFailed turns to
 * the platform LocationManager. Both paths hand fixes to onLocationChanged, which filters them by
 * accuracy and broadcasts them. updatesRequested and locationManager record which path registered
 * listeners, so onDestroy removes only those.
 */
package com.brisarix.Lukes.Utility;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Gets the device location from the fused location provider and sends each usable fix as a local
 * broadcast (action ACTION_LOCATION_BROADCAST, doubles under EXTRA_LATITUDE and EXTRA_LONGITUDE,
 * the Location itself under ILocationConstants.LOCATION_MESSAGE). Without Google Play services it
 * uses the platform providers instead. It runs until it is stopped; the receivers stop it once
 * they have a fix.
 */
public class FusedLocationService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Receivers register for this action through LocalBroadcastManager, so the broadcast stays
     * inside the app process.
     */
    public static final String ACTION_LOCATION_BROADCAST = ILocationConstants.LOACTION_ACTION;
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";

    private static final String TAG = "FusedLocationService";

    private GoogleApiClient mGoogleApiClient;
    /**
     * Set only after fused updates were registered, so onDestroy asks to remove them only then.
     */
    private boolean updatesRequested = false;
    /**
     * Stays null unless the platform fallback ran, which tells onDestroy whether platform updates
     * exist.
     */
    private LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start while connecting or connected does nothing more, so several start calls
        // lead to one connection.
        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
        // If the system kills the service, it is not recreated; a caller must start it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(ILocationConstants.UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setFastestInterval(ILocationConstants.FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        try {
            // The cached fix is sent first, so a receiver may get a location before any update
            // arrives. It still has to pass the accuracy filter.
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (lastLocation != null) {
                onLocationChanged(lastLocation);
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
            updatesRequested = true;
        } catch (SecurityException e) {
            // Location permission is missing: there is nothing this service can do.
            Log.d(TAG, "Location permission not granted");
            stopSelf();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A successful reconnect calls onConnected again, which requests updates again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Location services not available: " + connectionResult.getErrorCode());
        // Every connection failure falls back to the device's own providers.
        requestPlatformLocation();
    }

    /**
     * Without Google Play services the fix comes from the device's own GPS and network providers:
     * the last known one first, then updates.
     */
    private void requestPlatformLocation() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            Location lastLocation = null;
            // GPS is tried before network, so its last known fix wins when both have one. Updates
            // are requested from every enabled provider.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    if (lastLocation == null) {
                        lastLocation = locationManager.getLastKnownLocation(provider);
                    }
                    // A minimum distance of 0 makes updates time-based only, and both providers
                    // report to the same listener.
                    locationManager.requestLocationUpdates(provider, ILocationConstants.UPDATE_INTERVAL_IN_MILLISECONDS, 0, platformListener);
                }
            }
            // With neither provider enabled, nothing is registered and no fix is sent, yet the
            // service keeps running until stopped.
            if (lastLocation != null) {
                onLocationChanged(lastLocation);
            }
        } catch (SecurityException e) {
            Log.d(TAG, "Location permission not granted");
            stopSelf();
        }
    }

    /**
     * Adapts the platform listener interface to this service's onLocationChanged; provider status
     * changes are ignored.
     */
    private final android.location.LocationListener platformListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            FusedLocationService.this.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * A fix is sent only when its accuracy radius, in metres, is within ACCURACY_THRESHOLD. A fix
     * without an accuracy estimate is sent as it is.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        // A rejected fix is not reported at all, and the next update gets its own check.
        if (location.hasAccuracy() && location.getAccuracy() > ILocationConstants.ACCURACY_THRESHOLD) {
            return;
        }
        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        intent.putExtra(EXTRA_LATITUDE, location.getLatitude());
        intent.putExtra(EXTRA_LONGITUDE, location.getLongitude());
        // Location is Parcelable, so the whole fix, with its time and accuracy, travels next to
        // the plain coordinates.
        intent.putExtra(ILocationConstants.LOCATION_MESSAGE, location);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
        // Fused updates are removed through the client, which has to be connected for that call.
        if (mGoogleApiClient.isConnected()) {
            if (updatesRequested) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Works only as a started service; binding returns no interface.
        return null;
    }
}
