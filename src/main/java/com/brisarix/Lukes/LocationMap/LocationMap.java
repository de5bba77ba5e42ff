/*
 * Turns two pairs of coordinate strings into a map directions link. showDirectionDialog checks the
 * destination and asks the user. Only a YES press calls openDirections, which builds the URL and
 * starts a view intent. Both methods use the same isBlank check, so a null or whitespace-only
 * value counts as missing everywhere.
 */
package com.brisarix.Lukes.LocationMap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Offers directions to a place and opens them in the device's maps app (or browser).
 */
public class LocationMap {

    /**
     * Asks for confirmation, then opens directions from the user's coordinates to the
     * destination. Blank user coordinates leave the start to the maps app (its current
     * location). Blank destination coordinates only show a toast.
     */
    public void showDirectionDialog(final Activity activity, final String userLatitude, final String userLongitude,
                                    final String destinationLatitude, final String destinationLongitude) {
        // A null activity ends the call with nothing shown, because the toast, the dialog and the
        // intent all need it as their context.
        if (activity == null) {
            return;
        }
        if (isBlank(destinationLatitude) || isBlank(destinationLongitude)) {
            Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Get Directions");
        builder.setMessage("Do you want to see the directions on the map?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openDirections(activity, userLatitude, userLongitude, destinationLatitude, destinationLongitude);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void openDirections(Activity activity, String userLatitude, String userLongitude,
                                String destinationLatitude, String destinationLongitude) {
        // The link has the form maps/dir/?api=1&origin=lat,lng&destination=lat,lng; for example,
        // user 40.1, -73.2 and destination 40.5, -73.9 give origin 40.1,-73.2 and destination
        // 40.5,-73.9, each value trimmed first.
        Uri.Builder uri = Uri.parse("https://www.google.com/maps/dir/").buildUpon()
                .appendQueryParameter("api", "1");
        if (!isBlank(userLatitude) && !isBlank(userLongitude)) {
            // Origin is added only when both user values are present, so one blank value drops the
            // whole origin rather than sending half a pair.
            uri.appendQueryParameter("origin", userLatitude.trim() + "," + userLongitude.trim());
        }
        // The destination needs no check here, because showDirectionDialog returned before
        // building the dialog when either destination value was blank.
        uri.appendQueryParameter("destination", destinationLatitude.trim() + "," + destinationLongitude.trim());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        // With no app able to view the link, startActivity throws ActivityNotFoundException, which
        // becomes a toast instead of a crash.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No application found to show the map.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Trimming first means a string of only spaces counts as blank, the same as null or empty.
     */
    private boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }
}
