/*
 * Defines a receiver for incoming push broadcasts and a helper that posts a notification with a
 * custom expanded layout. onReceive walks the intent's extras and matches the notification title
 * and body keys case-insensitively. createNotification fills the custom_notification layout with
 * title, body and icon. It sends a tap to the login or home screen depending on the stored auth
 * id. It then posts under a fixed tag and id.
 */
package com.brisarix.BottleCapp.FCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;
import android.widget.RemoteViews;

import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Login.LoginActivity;
import com.brisarix.BottleCapp.R;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver {

    private final String TAG = "FirebaseDataReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("FirebaseDataReceiver", "I'm in!!!");
        // getExtras() returns null for an intent without extras, in which case the loop is
        // skipped.
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
               

                if (key.equalsIgnoreCase("gcm.notification.title")) {
                    value.toString();
                } else if (key.equalsIgnoreCase("gcm.notification.body")) {

                    value.toString();

                }
            }
        }
    }

    public void createNotification(String title, String msg, Context context) {
        long when = System.currentTimeMillis();
        // The time-based id serves only as the PendingIntent request code here; the posted
        // notification uses a fixed id.
        int id = ((int) when);

        // The custom layout is set only as the expanded view; the collapsed view uses the
        // builder's standard title and text.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        contentView.setTextViewText(R.id.notificationTitle, title);
        contentView.setTextViewText(R.id.messageBody, msg);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences pref = context.getSharedPreferences(LocalData.SHARED_PREF, 0); // 0 - for private mode
        String auth_id = pref.getString(LocalData.SHARED_AUTH_ID, null);
        pref.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);

        final int icon = R.drawable.ic_launcher;
        contentView.setImageViewResource(R.id.notificationIcon, icon);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setCustomBigContentView(contentView)
                .setContentText(msg);

        NotificationCompat.BigTextStyle inboxStyle = new NotificationCompat.BigTextStyle();
        mBuilder.setStyle(inboxStyle);
        Intent notificationIntent = null;
        // A null or empty stored auth id opens the login screen; otherwise the home screen opens
        // with a true Notification extra.
        if (auth_id == null || auth_id.length() <= 0) {
            notificationIntent = new Intent(context, LoginActivity.class);
        } else {
            notificationIntent = new Intent(context, HomeActivity.class);
            notificationIntent.putExtra("Notification", true);
        }

        // NEW_TASK is needed because a receiver context has no activity task to start into.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, 0);
        Notification notification = mBuilder.build();
        notification.contentIntent = contentIntent;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // With the fixed tag default-push and id 1, each call replaces the notification from the
        // previous call rather than adding another.
        mNotificationManager.notify("default-push", 1, notification);
    }

}
