/*
 * Calls MessagingService.onMessageReceived and onNewToken directly on a service that Robolectric
 * sets up. It then reads what the NotificationManager shadow recorded and what the preferences
 * hold. The preferences are cleared before each test, so an opt-out or token from one test cannot
 * affect the next.
 */
package com.dalrotia.mdesmdp.services.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.client.common.feature.model.push.PushNotification;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.MainLooper;

/** A push as Firebase delivers it to the manifest's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    private MessagingService service;

    @Before
    public void setUp() {
        AppPrefsHolder.getPreferences().edit().clear().commit();
        service = Robolectric.setupService(MessagingService.class);
    }

    /**
     * Every notification posted so far, as the shadow recorded them.
     */
    private static List<Notification> shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Builds and delivers the message, then advances the looper so any work the service posted has
     * run before the checks.
     */
    private void receive(RemoteMessage.Builder message) {
        service.onMessageReceived(message.build());
        MainLooper.runFor(300);
    }

    /**
     * A promotion carrying title, body and notification-identifier in its data payload.
     */
    private static RemoteMessage.Builder promo() {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Summer sale").addData("body", "Fares to Paris from 49").addData("notification-identifier", "promo");
    }

    @Test
    public void aPushIsShownAndItsNotificationOpensTheApp() {
        receive(promo());
        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("Summer sale", notification.extras.getString(Notification.EXTRA_TITLE));
        // The content intent is a PendingIntent; the shadow exposes the intent it wraps. That
        // intent must target LaunchActivity and carry the push as a parcelable whose message is
        // the body.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        PushNotification push = open.getParcelableExtra("PushNotification");
        assertNotNull(push);
        assertEquals("Fares to Paris from 49", push.getMessage());
    }

    @Test
    public void pulsatePushesOptedOutPromotionsAndPushesWithoutTextShowNothing() {
        // Three cases that must post nothing: a push from sender pulsate, a push with no data at
        // all, and a promotion after pref_marketing_promotion is set false. The list is checked
        // only at the end, so a notification from any one of them fails the test.
        receive(promo().addData("sender", "pulsate"));
        receive(new RemoteMessage.Builder("sender@fcm.googleapis.com"));
        AppPrefsHolder.getPreferences().edit().putBoolean("pref_marketing_promotion", false).commit();
        receive(promo());
        assertTrue(shown().isEmpty());
    }

    @Test
    public void aNewTokenIsStored() {
        service.onNewToken("token-1");
        assertEquals("token-1", AppPrefsHolder.getPreferences().getString("FCM_TOKEN", null));
    }
}
