/*
 * onMessageReceived pulls the title and body from the notification part and hands them to
 * createNotification. It then raises the static AppConstant.NOTIFICATION_COUNT. createNotification
 * plays the default ringtone and picks the login or home screen based on the stored auth id. It
 * then posts under an id derived from the current time. getBitmapFromURL is a standalone helper
 * that downloads and decodes an image over HTTP.
 */
package com.brisarix.BottleCapp.FCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.brisarix.BottleCapp.Constants.AppConstant;
import com.brisarix.BottleCapp.Constants.LocalData;
import com.brisarix.BottleCapp.Home.HomeActivity;
import com.brisarix.BottleCapp.Login.LoginActivity;
import com.brisarix.BottleCapp.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a system notification for each incoming message that has a notification part, built
 * from its title and body.
 */
public class FCMMessageReceiverService extends FirebaseMessagingService {

    /**
     * Holds the latest message's notification part as JSON, overwritten on every call.
     */
    String Message = "dummy";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.w("fcm", "received notification");
        Log.d("FCM DATA", new Gson().toJson(remoteMessage.getNotification()));
        Message = new Gson().toJson(remoteMessage.getNotification());
       
        String message = "";
        String title = "";
        String image_url = "";
        // Data-only messages end here, so nothing is posted and the counter is not incremented.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        // Null or whitespace-only titles and bodies leave the empty defaults in place.
        if ((remoteMessage.getNotification().getTitle() != null) && remoteMessage.getNotification().getTitle().trim().length() > 0) {
            title = remoteMessage.getNotification().getTitle();
            Log.d(this.getClass().getSimpleName(), title);
        }
        if ((remoteMessage.getNotification().getBody() != null) && remoteMessage.getNotification().getBody().trim().length() > 0) {
            message = remoteMessage.getNotification().getBody();
            Log.d(this.getClass().getSimpleName(), message);
        }

        createNotification(title, message, image_url, getBaseContext(), remoteMessage.getMessageId());
        // The static counter is shared with the rest of the app and rises only after a
        // notification has been posted.
        AppConstant.NOTIFICATION_COUNT = AppConstant.NOTIFICATION_COUNT + 1;
    }

    public void createNotification(String title, String msg, String image_url, Context context, String single_id) {
        long when = System.currentTimeMillis();
        // Casting the millisecond time to int keeps its low 32 bits. The result is both the
        // PendingIntent request code and the notification id, so messages arriving in different
        // milliseconds get separate notifications instead of replacing one another.
        int id = ((int) when);
           
            /*get notification manager from system service*/
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = getSharedPreferences(LocalData.SHARED_PREF, 0); // 0 - for private mode
        String auth_id = pref.getString(LocalData.SHARED_AUTH_ID, null);
            /*fetching the store info*/
        pref.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS, null);
           
            /*build the notification*/
        final int icon = R.drawable.ic_launcher;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(msg)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        // The ringtone is played directly, separately from the sound configured on the
        // notification itself.
        r.play();
        NotificationCompat.BigTextStyle inboxStyle = new NotificationCompat.BigTextStyle();
        mBuilder.setStyle(inboxStyle);
        Intent notificationIntent = null;
        // A null or empty stored auth id sends the tap to the login screen; otherwise the home
        // screen opens with a true Notification extra.
        if (auth_id == null || auth_id.length() <= 0) {
            notificationIntent = new Intent(this, LoginActivity.class);
        } else {
            notificationIntent = new Intent(this, HomeActivity.class);
            notificationIntent.putExtra("Notification", true);
        }
        // Extra keys are case-sensitive, so the message id under notification does not clash with
        // the boolean Notification extra.
        notificationIntent.putExtra("notification", single_id);
        // NEW_TASK is required to start an activity from a service context. CLEAR_TOP closes any
        // activities above an existing instance of the target.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, 0);
        Notification notification1 = mBuilder.build();
        // The tap intent and flags are applied to the built Notification after the builder is
        // done.
        notification1.contentIntent = contentIntent;
        // Auto-cancel removes the notification once it is tapped.
        notification1.flags |= Notification.FLAG_AUTO_CANCEL;
        notification1.defaults |= Notification.DEFAULT_SOUND;
        notification1.defaults |= Notification.DEFAULT_VIBRATE;
        mNotificationManager.notify(id, notification1);
    }

    /**
     * Returns null when the URL cannot be opened or read, where the IOException is only printed,
     * or when BitmapFactory cannot decode the stream. Android forbids network access on the main
     * thread, so this must be called from a background thread.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        Bitmap result = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            result = BitmapFactory.decodeStream(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection after both success and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
