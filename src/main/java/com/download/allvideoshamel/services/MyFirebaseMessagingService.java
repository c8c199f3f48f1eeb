/*
 * Receives Firebase Cloud Messaging pushes and turns their notification part into system
 * notifications. onMessageReceived logs the sender and then routes on the notification title.
 * "rate" posts a notification that opens RateUsWebView, "rate2" posts a UiTask to the main looper,
 * and any other title posts a notification that opens MainActivity. On API 26 (O) and above,
 * notifications are built through NotificationHelper; below it, through NotificationCompat.Builder
 * and the NotificationManager system service. A message with no notification part only produces
 * the "From" log line.
 */
package com.download.allvideoshamel.services;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import androidx.activity.UiTask;

import app.story.ToastUtil;

import com.download.allvideoshamel.R;
import com.download.allvideoshamel.activities.MainActivity;
import com.download.allvideoshamel.activities.RateUsWebView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.main.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Instance log tag read by the Log.d calls in onMessageReceived; the static helpers cannot
     * reach it and log nothing.
     */
    public String tag = "MessagingService";

    /**
     * Pre-O path: it builds the notification with the compat builder and posts it directly. Any
     * exception is caught and printed, so the caller never sees a failure and simply gets no
     * notification.
     */
    public static void showLegacyNotification(Context context, String title, String body) {
        try {
            // Used as the PendingIntent request code, so each notification's intent is registered
            // separately rather than matching an earlier one.
            int notId = ToastUtil.nextId(5);
            Intent intent = new Intent(context, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are closed and it is
            // brought to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_IMMUTABLE is required for apps targeting API 31 and above. FLAG_ONE_SHOT lets
            // the intent fire only once.
            PendingIntent contentIntent = PendingIntent.getActivity(
                    context,
                    notId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
            Uri soundUri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://" +
                            context.getPackageName() +
                            "/" + R.raw.notification);
            // This system default notification sound is what setSound receives below.
            Uri defaultSoundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id is null. On API 26 and above, a notification without a channel is not
            // shown, so this builder suits only the pre-O branch that calls this method.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    context,
                    (String) null);
            mBuilder.setSmallIcon(R.drawable.ic_download_yellow);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(body);
            mBuilder.setAutoCancel(true);
            mBuilder.setSound(defaultSoundUri);
            // Priority affects heads-up display only before API 26; from O on, the channel's
            // importance decides.
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            mBuilder.setContentIntent(contentIntent);
            NotificationManager mNotificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id comes from a fresh nextId call, separate from the request code
            // drawn into notId above.
            mNotificationManager.notify(ToastUtil.nextId(5), mBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * API 26+ path: the PendingIntent setup is the same as the legacy method, but building is
     * delegated to NotificationHelper, which returns a platform Notification.Builder and supplies
     * the manager used to post it. Exceptions are caught and printed.
     */
    public static void showNotification(Context context, String title, String body) {
        try {

            int notId = ToastUtil.nextId(5);
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent contentIntent = PendingIntent.getActivity(
                    context,
                    notId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
            Uri soundUri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://" +
                            context.getPackageName() +
                            "/" + R.raw.notification);
            Uri defaultSoundUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationHelper notificationHelper = new NotificationHelper(context);
            Notification.Builder nb = notificationHelper.buildNotification(title, body, contentIntent, defaultSoundUri);
            int nextId = ToastUtil.nextId(5);
            notificationHelper.getNotificationManager().notify(nextId, nb.build());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the message has a notification part. Data-only messages fall through after
     * the first log line.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(this.tag, "From: " + remoteMessage.bundle.getString("from"));
        if (remoteMessage.getNotification() != null) {
            Log.d(tag, "Message Notification Body: " + remoteMessage.getNotification().body);
            // The title is trimmed and lowercased before comparing, so " Rate " and "RATE" also
            // select the rate-us flow; a message without a title takes the default branch.
            String kind = remoteMessage.getNotification().title == null ? ""
                    : remoteMessage.getNotification().title.trim().toLowerCase();
            if (kind.equals("rate")) {
                // The O+ branch returns after posting, so pre-O devices continue to the compat
                // builder below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String title = remoteMessage.getNotification().title;
                    String body = remoteMessage.getNotification().body;
                    // The body text doubles as the "link" extra handed to RateUsWebView.
                    String url = remoteMessage.getNotification().body;
                    int notId = ToastUtil.nextId(5);
                    Intent intent = new Intent(this, RateUsWebView.class);
                    intent.putExtra("link", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    PendingIntent contentIntent = PendingIntent.getActivity(
                            this,
                            notId,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
                    Uri soundUri = Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                    getPackageName() +
                                    "/" + R.raw.notification);

                    NotificationHelper notificationHelper = new NotificationHelper(this);
                    Notification.Builder nb = notificationHelper.buildNotification(title, body, contentIntent, soundUri);
                    int nextId = ToastUtil.nextId(5);
                    notificationHelper.getNotificationManager().notify(nextId, nb.build());
                    return;
                }
                String title = remoteMessage.getNotification().title;
                String body = remoteMessage.getNotification().body;
                String url = remoteMessage.getNotification().body;
                int notId = ToastUtil.nextId(5);
                Intent intent = new Intent(this, RateUsWebView.class);
                intent.putExtra("link", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent contentIntent = PendingIntent.getActivity(
                        this,
                        notId,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
                Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        getPackageName() + "/" + R.raw.notification);
                // The pre-O rate builder sets no priority, unlike showLegacyNotification, so it
                // keeps the compat default.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,
                        (String) null);
                mBuilder.setSmallIcon(R.drawable.ic_download_yellow);
                mBuilder.setContentTitle(title);
                mBuilder.setContentText(body);
                mBuilder.setAutoCancel(true);
                mBuilder.setSound(soundUri);
                mBuilder.setContentIntent(contentIntent);

                NotificationManager mNotificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(ToastUtil.nextId(5), mBuilder.build());
            } else if (kind.equals("rate2")) {
                // Nothing is posted to the notification shade in this branch; the work is handed
                // to a UiTask built from this service and 10.
                System.out.println("Rate2 Working here");

                // are you in UI thread?, if not, we will call UI thread from a handler
                new Handler(Looper.getMainLooper()).post(new UiTask(this, 10));

            } else {
                // Title and body are passed on as received and may be null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showNotification(this, remoteMessage.getNotification().title, remoteMessage.getNotification().body);
                    return;
                }
                showLegacyNotification(this, remoteMessage.getNotification().title, remoteMessage.getNotification().body);
            }
        }
    }

    /**
     * Called when FCM issues a new registration token; it is neither stored nor sent anywhere
     * here.
     */
    @Override
    public final void onNewToken(String refreshedToken) {
        // The token itself is a credential and is kept out of the log
        Log.d("mytoken", "Refreshed token received");
    }

    public static WindowManager.LayoutParams layoutParams;

}
