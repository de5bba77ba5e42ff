/*
 * Combines a wakeful broadcast receiver for Firebase messaging intents with a builder for a
 * notification that uses a custom layout. onReceive logs its entry and walks the intent extras,
 * matching the FCM notification title and body keys. createNotification fills a RemoteViews layout
 * with the title, body and launcher icon. It then chooses HomeActivity or LoginActivity from the
 * stored auth id and posts the result under a fixed tag and id.
 */
package com.brisarix.Lukes.FCM;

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

import com.brisarix.Lukes.Constants.LocalData;
import com.brisarix.Lukes.Home.HomeActivity;
import com.brisarix.Lukes.Login.LoginActivity;
import com.brisarix.Lukes.R;

public class FirebaseDataReceiver extends WakefulBroadcastReceiver
{
    private final String TAG = "FirebaseDataReceiver";
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(TAG, "I'm in!!!");
        // Intents without extras skip the scan.
        if(intent.getExtras() != null)
        {
            for (String key : intent.getExtras().keySet())
            {
                Object value = intent.getExtras().get(key);
                // Keys are compared ignoring case.
                if(key.equalsIgnoreCase("gcm.notification.title")){
                    value.toString();
                }
                else if(key.equalsIgnoreCase("gcm.notification.body")){
                    value.toString();
                }
            }
        }
    }
    public void createNotification(String title, String body, Context context) {
        int iconId;
        long when = System.currentTimeMillis();
        // Here the truncated clock value serves only as the PendingIntent request code, which
        // keeps each pending intent distinct.
        int id = (int) when;
        // The filled layout becomes the notification's expanded view through
        // setCustomBigContentView.
        RemoteViews contentView=new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        contentView.setTextViewText(R.id.notificationTitle, title);
        contentView.setTextViewText(R.id.messageBody, body);

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences userDetails = context.getSharedPreferences(LocalData.SHARED_PREF, Context.MODE_PRIVATE);
        String authId = userDetails.getString(LocalData.SHARED_AUTH_ID, null);
        userDetails.getString(LocalData.SHARED_PREF_SELECTED_STORE_DETAILS,null);

        iconId = R.drawable.ic_launcher;
        // notificationIcon is the ID of the imageView in the content view.
        contentView.setImageViewResource(R.id.notificationIcon, iconId);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context).setSmallIcon(iconId).setContentTitle(title).setCustomBigContentView(contentView).setContentText(body);

        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();

        mBuilder.setStyle(textStyle);
        Intent notificationIntent;
        // Same rule as the messaging service: a non-empty auth id opens HomeActivity, and anything
        // else opens LoginActivity.
        if (authId != null && authId.length() > 0)
        {
            notificationIntent = new Intent(context,
                    HomeActivity.class);

            notificationIntent.putExtra("Notification", true);
        }
        else
            notificationIntent = new Intent(context, LoginActivity.class);

        // Starting an activity from a non-activity context requires NEW_TASK.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, id,
                notificationIntent, 0);
        Notification note = mBuilder.build();
        note.contentIntent = contentIntent;
        // Auto cancels on selection
        note.flags |= Notification.FLAG_AUTO_CANCEL;

        // Notification sound
        note.defaults |= Notification.DEFAULT_SOUND;

        note.defaults |= Notification.DEFAULT_VIBRATE;
        String channelId = "default-push";

        // The string is passed as the notification tag. Because the tag and id 1 never change,
        // each call replaces the previous notification instead of adding another.
        mNotificationManager.notify(channelId, 1, note);
    }
}
