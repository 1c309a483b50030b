/*
 * Feeds MyFirebaseInstanceIdService.onMessageReceived a RemoteMessage built from a Bundle, then
 * reads the posted notification back through the shadow of NotificationManager. A message with a
 * notification body and a data-only message both end as notification id 1000. That notification is
 * titled with the app's name, auto-cancels, and sits on a channel whose id and name are that same
 * app name.
 */
package com.lantavel.greekkeyboard.fcmfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.Easytyping.GreekKeyboard.inputmethod.R;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIdServiceTest {
    @Test
    public void aMessagePostsItsBodyUnderTheAppsNameOnTheAppsChannel() {
        MyFirebaseInstanceIdService service = Robolectric.buildService(MyFirebaseInstanceIdService.class).create().get();
        Bundle message = new Bundle();
        // RemoteMessage reads bundle keys under gcm.n. as the notification part; with gcm.n.e set,
        // getNotification() is non-null and carries this body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Καλημέρα");
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1000);
        String appName = service.getString(R.string.app_name);
        assertEquals(appName, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Καλημέρα", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(appName, notification.getChannelId());
        assertEquals(appName, manager.getNotificationChannel(appName).getName());

        // A message carrying only data still has to post, under the same id 1000, so the shadow
        // now returns this newer notification.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("text", "Γεια");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(appName, shadowOf(manager).getNotification(1000).extras.getString(Notification.EXTRA_TITLE));
    }
}
