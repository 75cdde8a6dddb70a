/*
 * Drives the app's Firebase messaging service under Robolectric with two intents in turn: first
 * the new-token start that the messaging library queues when the app starts, then a push intent
 * carrying a notification body. After the first start, the library's current token must be in the
 * Realm app-info record. After the second, exactly one notification must be posted, with the body
 * as its text and a tap that opens StarterActivity.
 */
package com.evrozo.osmanli.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.activity.StarterActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void theTokenOfTheStartIsStoredAndAPushMessagePostsANotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // the messaging library hands its new token to the app's service at start, as on a device
        Intent newToken = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), newToken.getComponent().getClassName());
        // Each intent gets its own service instance from buildService, so the token the first one
        // handles has to persist in the Realm record rather than in the service.
        Robolectric.buildService(MyFirebaseMessagingService.class, newToken).create().startCommand(0, 1);
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), RealmHelper.getAppInfo(Realm.getDefaultInstance()).getGooglePushToken());

        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.notification.body", "GARAN 12,50 TL oldu");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 2);
        // The count of 1 covers both starts, so it also shows that the token start posted no
        // notification of its own.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("GARAN 12,50 TL oldu", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(StarterActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
