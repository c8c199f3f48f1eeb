// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not the real
// library: a push message over the raw data bundle FCM delivers. No Firebase server is involved;
// a test builds a message with the Builder (or from a bundle) and hands it to the service.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    /** The raw message bundle, as FCM hands it over (the app reads "from" from it directly). */
    public final Bundle coVde;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.coVde = bundle == null ? new Bundle() : bundle;
    }

    public String getFrom() {
        return coVde.getString("from");
    }

    public String getTo() {
        return coVde.getString("google.to");
    }

    public String getMessageId() {
        String id = coVde.getString("google.message_id");
        return id != null ? id : coVde.getString("message_id");
    }

    public String getCollapseKey() {
        return coVde.getString("collapse_key");
    }

    /** The data payload: every string entry that is not one of FCM's own keys. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : coVde.keySet()) {
                Object value = coVde.get(key);
                if (!(value instanceof String) || isReserved(key)) {
                    continue;
                }
                map.put(key, (String) value);
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification payload, or null when the message carries none. */
    public Notification getNotification() {
        if (notification == null && hasNotification(coVde)) {
            notification = new Notification(coVde);
        }
        return notification;
    }

    private static boolean isReserved(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                || key.equals("message_type") || key.equals("collapse_key");
    }

    private static boolean hasNotification(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                return true;
            }
        }
        return false;
    }

    private static String notificationValue(Bundle bundle, String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    public static final class Notification {
        public final String title;
        public final String body;
        public final String icon;
        public final String sound;
        public final String clickAction;

        Notification(Bundle bundle) {
            this.title = notificationValue(bundle, "title");
            this.body = notificationValue(bundle, "body");
            this.icon = notificationValue(bundle, "icon");
            this.sound = notificationValue(bundle, "sound");
            this.clickAction = notificationValue(bundle, "click_action");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getIcon() {
            return icon;
        }

        public String getSound() {
            return sound;
        }

        public String getClickAction() {
            return clickAction;
        }
    }

    /** Builds a message as FCM would deliver it (sender, data and, for tests, a notification). */
    public static final class Builder {
        private final Bundle bundle = new Bundle();

        public Builder(String to) {
            bundle.putString("google.to", to);
        }

        public Builder setFrom(String from) {
            bundle.putString("from", from);
            return this;
        }

        public Builder setMessageId(String messageId) {
            bundle.putString("google.message_id", messageId);
            return this;
        }

        public Builder addData(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            return this;
        }

        /** Stand-in only: the notification payload the FCM server would add from the console. */
        public Builder setNotification(String title, String body) {
            bundle.putString("gcm.notification.title", title);
            bundle.putString("gcm.notification.body", body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new Bundle(bundle));
        }
    }
}
