/*
 * Turns each incoming push message into a notification titled with the app name. On Android O and
 * later it first registers a high-importance channel, also named after the app, with lights and
 * vibration. The builder then posts under that channel id. Every message reuses notification id
 * 1000, so a new one replaces the previous one instead of stacking.
 */
package com.lantavel.greekkeyboard.fcmfiles;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.Easytyping.GreekKeyboard.inputmethod.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseInstanceIdService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //getting data section from notificaiton

        Map<String, String> data = remoteMessage.getData();
        JSONObject jsonObject = new JSONObject(data);

        String channelId = this.getString(R.string.app_name);
        NotificationManager mNotifManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Timings in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
        long[] vibratePattern = {0, 1000, 500, 1000};


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, this.getString(R.string.app_name), importance);
            mChannel.setDescription("");
            mChannel.enableLights(true);
            mChannel.setVibrationPattern(vibratePattern);
            mChannel.enableVibration(true);
            // Creating a channel that already exists leaves its current settings unchanged, so
            // running this on every message is harmless.
            mNotifManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentTitle(this.getString(R.string.app_name));
        // A message with only a data part has no notification part, and so no text.
        mBuilder.setContentText(remoteMessage.getNotification() == null ? null : remoteMessage.getNotification().getBody());
        // DEFAULT_ALL asks for the default sound, vibration and lights; on O and later the
        // channel's settings decide these instead.
        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setColor(Color.BLUE);
        mNotifManager.notify(1000, mBuilder.build());
    }


}
