// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not the real
// library: the Service whose onMessageReceived / onNewToken the app overrides. No Firebase server is
// involved; a test hands the service a message or a token as the host would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
