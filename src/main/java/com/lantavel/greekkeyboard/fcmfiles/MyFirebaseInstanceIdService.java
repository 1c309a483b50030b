package com.lantavel.greekkeyboard.fcmfiles;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.h;

import com.Easytyping.GreekKeyboard.inputmethod.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.b_2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Each message posts notification ID 1000, so a newer message replaces one still shown.
 */
public class MyFirebaseInstanceIdService extends FirebaseMessagingService {
    @Override
    public void a(b_2 remoteMessage) {
        //getting data section from notificaiton

        Map<String, String> data = remoteMessage.d();
        JSONObject jsonObject = new JSONObject(data);

        // The channel ID is the app_name string, so a translated app name yields a different
        // channel on API 26 and up.
        String channelId = this.getString(R.string.app_name);
        NotificationManager mNotifManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
        long[] vibratePattern = {0, 1000, 500, 1000};


        // Channels exist only from API 26. Creating an existing channel again on every message
        // keeps the user's changed settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, this.getString(R.string.app_name), importance);
            mChannel.setDescription("");
            mChannel.enableLights(true);
            mChannel.setVibrationPattern(vibratePattern);
            mChannel.enableVibration(true);
            mNotifManager.createNotificationChannel(mChannel);
        }

        h.d_2 mBuilder = new h.d_2(this, channelId);
        mBuilder.a(true);
        mBuilder.c(this.getString(R.string.app_name));
        mBuilder.b(remoteMessage.e().a());
        mBuilder.b(Color.WHITE);
        mBuilder.a(System.currentTimeMillis());
        mBuilder.e(R.mipmap.ic_launcher);
        mBuilder.a(Color.BLUE);
        mNotifManager.notify(1000, mBuilder.a());
    }


}
