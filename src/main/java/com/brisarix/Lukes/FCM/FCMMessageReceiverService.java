/*
 * Turns incoming Firebase notification messages into local notifications. onMessageReceived pulls
 * out the title and body, hands them to createNotification and then bumps the shared
 * AppConstant.NOTIFICATION_COUNT. createNotification picks the screen to open from whether a
 * stored auth id exists, and it posts a notification under its own id. getBitmapFromURL is a
 * standalone blocking download that decodes an image from a URL.
 */
package com.brisarix.Lukes.FCM;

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

import com.brisarix.Lukes.Constants.AppConstant;
import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FCMMessageReceiverService  extends FirebaseMessagingService{
    String Message = "dummy";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        {
            Log.w("fcm", "received notification");
            // Gson serializes a null notification as the text null, so this log also runs for
            // data-only messages, which return below.
            Log.d("FCM DATA", new Gson().toJson(remoteMessage.getNotification()));
            Message = new Gson().toJson( remoteMessage.getNotification());
            String notBody = "",notTitle = "";
            // Data-only messages carry no notification payload and produce nothing.
            if (remoteMessage.getNotification() == null) {
                return;
            }
            // A blank or whitespace-only title stays as the empty string. The body below follows
            // the same rule.
            if (remoteMessage.getNotification().getTitle() != null && remoteMessage.getNotification().getTitle().trim().length() > 0) {
                notTitle = remoteMessage.getNotification().getTitle();
                Log.d(this.getClass().getSimpleName(),notTitle);
            }

            if (remoteMessage.getNotification().getBody() != null && remoteMessage.getNotification().getBody().trim().length() > 0) {
                notBody = remoteMessage.getNotification().getBody();
                Log.d(this.getClass().getSimpleName(),notBody);
            }
            createNotification(notTitle,notBody,"",getBaseContext(),remoteMessage.getMessageId());
            // Counted only after the notification has been posted, so messages that returned early
            // are not counted.
            AppConstant.NOTIFICATION_COUNT = AppConstant.NOTIFICATION_COUNT + 1;
        }
    }


    public void createNotification(String title, String body, String image_url, Context context, String single_id) {
        long when = System.currentTimeMillis();
        // Casting keeps the low 32 bits of the millisecond clock. The value is both the
        // PendingIntent request code and the notification id, so each message gets a separate
        // entry instead of replacing the last one.
        int id = (int) when;
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(NOTIFICATION_SERVICE);
        SharedPreferences userDetails = getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        String authId = userDetails.getString(LocalData.SHARED_AUTH_ID, null);
        userDetails.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS,null);
        int iconId = R.drawable.ic_launcher;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context).setSmallIcon(iconId).setContentTitle(title)
                .setContentText(body).setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        Uri notification = null;
        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        // Plays the default notification ringtone right away, apart from the sound set on the
        // notification itself.
        r.play();
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();

        mBuilder.setStyle(textStyle);
        Intent notificationIntent;
        // A non-empty stored auth id opens HomeActivity, flagged as coming from a notification.
        // Otherwise a tap opens LoginActivity.
        if (authId != null && authId.length() > 0)
        {
            notificationIntent = new Intent(this,
                    HomeActivity.class);

            notificationIntent.putExtra("Notification", true);
        }
        else
            notificationIntent = new Intent(this, LoginActivity.class);


        // Both targets receive the FCM message id under this key.
        notificationIntent.putExtra("notification", single_id);
        // NEW_TASK is required to start an activity from a service context. CLEAR_TOP closes any
        // activities above an existing instance of the target in its task.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, id,
                notificationIntent, 0);
        Notification note = mBuilder.build();
        note.contentIntent = contentIntent;

        // Auto cancels on selection
        note.flags |= Notification.FLAG_AUTO_CANCEL;

        // Notification sound
        note.defaults |= Notification.DEFAULT_SOUND;

        note.defaults |= Notification.DEFAULT_VIBRATE;

        mNotificationManager.notify(id, note);
    }
    /**
     * Performs network I/O on the calling thread, so it must not be called on the main thread,
     * where Android throws NetworkOnMainThreadException.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        Bitmap myBitmap = null;
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // The nested finally blocks close the stream and then disconnect, even when
                // decoding throws.
                try {
                    myBitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();

            return myBitmap;
        }
    }
}
