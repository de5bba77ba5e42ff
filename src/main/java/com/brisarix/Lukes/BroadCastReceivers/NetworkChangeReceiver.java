/*
 * On each connectivity broadcast, checks the active network and shows a long toast only when none
 * is connected; regaining a connection shows nothing.
 */
package com.brisarix.Lukes.BroadCastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Listens for connectivity changes and tells the user when the device has gone offline.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isConnected(context)) {
            Toast.makeText(context, "No Internet Connectivity Found", Toast.LENGTH_LONG).show();
        }
    }

    private boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline, so the toast is still shown.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Null means there is no default network; isConnected being false covers a network that
        // exists but is not yet usable.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
