/*
 * Drives the push-message service through its two entry points, onMessageReceived and onNewToken.
 * It checks what the service posts through the NotificationManager shadow and which activities it
 * starts. receive wraps a title and body in a RemoteMessage, so each test takes the same path a
 * real push would. The service and manager are fields, so JUnit builds them again for every test,
 * and each test starts with no posted notifications.
 */
package com.download.allvideoshamel.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.activities.RateUsWebView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push messages received by MyFirebaseMessagingService (API 26+ path). */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    /**
     * create() runs the service's onCreate before any message arrives, leaving the service in the
     * state the system would hand it to a push.
     */
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    /**
     * Taken from the application context, the same manager the service posts to, so its shadow
     * sees every posted notification and channel.
     */
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The data bundle carries only a "from" sender, and the notification part holds the given
     * title and body. A null title is passed on unchanged, which the second test relies on.
     */
    private void receive(String title, String body) {
        Bundle from = new Bundle();
        from.putString("from", "sender");
        service.onMessageReceived(new RemoteMessage(from, new RemoteMessage.Notification(title, body)));
    }

    private static Intent tapIntent(Notification n) {
        // The PendingIntent shadow keeps the Intent it was built from, so the test can see which
        // activity a tap would open without firing it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void rateMessageOpensRateUsWithTheBodyAsLinkAndTheAppSound() {
        // The title has surrounding spaces and mixed case, yet it must still take the rate path,
        // while the shown title keeps the text exactly as sent.
        receive(" RaTe ", "https://example.com/rate");
        assertEquals(1, shadowOf(manager).size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(" RaTe ", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://example.com/rate", n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tapIntent(n);
        assertEquals(RateUsWebView.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://example.com/rate", tap.getStringExtra("link"));
        // The notification's own sound uri uses the numeric raw resource id, while the channel
        // carries the name-based raw/notification form; both are standard Android resource uri
        // forms.
        assertEquals("android.resource://com.download.allvideoshamel/" + com.download.allvideoshamel.R.raw.notification,
                String.valueOf(n.sound));
        assertEquals("android.resource://com.download.allvideoshamel/raw/notification",
                String.valueOf(manager.getNotificationChannel(n.getChannelId()).getSound()));
    }

    @Test
    public void otherTitlesOpenMainActivityEachUnderItsOwnIdAndRequestCode() {
        // Two messages share a title and a third has none; all three must stay as separate
        // notifications rather than one replacing another.
        receive("News", "first");
        receive("News", "second");
        receive(null, "untitled");
        assertEquals(3, shadowOf(manager).size());
        StatusBarNotification[] posted = manager.getActiveNotifications();
        // Distinct ids are what stop the second "News" from replacing the first in the manager.
        assertNotEquals(posted[0].getId(), posted[1].getId());
        java.util.Set<String> texts = new java.util.HashSet<>();
        java.util.Set<Integer> codes = new java.util.HashSet<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            assertEquals(MainActivity.class.getName(), tapIntent(n).getComponent().getClassName());
            texts.add(n.extras.getString(Notification.EXTRA_TEXT));
            codes.add(shadowOf(n.contentIntent).getRequestCode());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("first", "second", "untitled")), texts);
        // Three distinct request codes keep the PendingIntents apart: intents for the same
        // activity that differ only in extras compare equal, so a shared request code would
        // collapse them into one.
        assertEquals(3, codes.size());
    }

    @Test
    public void rate2OpensTheStorePageOnTheMainThreadAndDataOnlyPostsNothing() {
        receive("RATE2", "ignored");
        // Nothing has started yet, because the store page is opened from a task posted to the main
        // looper and appears only after idle.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.download.allvideoshamel", store.getDataString());

        // A message with an empty bundle and no notification part must post nothing.
        service.onMessageReceived(new RemoteMessage(new Bundle(), null));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void newTokenIsLoggedWithoutTheToken() {
        // The "mytoken" tag must log something, yet no log line anywhere may contain the token
        // text.
        service.onNewToken("secret-token-42");
        assertFalse(ShadowLog.getLogsForTag("mytoken").isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(String.valueOf(item.msg).contains("secret-token-42"));
        }
    }
}
