// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not the real
// library: a received push message, as the app's service reads it. No Firebase server is involved;
// a test builds the message and hands it to the service.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    /** The message bundle (the app reads "from" from it directly). */
    public final Bundle bundle;
    private final Notification notification;

    /** For tests: the message the host delivers, with its notification (null when it carries none). */
    public RemoteMessage(Bundle bundle, Notification notification) {
        this.bundle = bundle;
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Fields here; the real class offers getTitle() and getBody().
     */
    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
