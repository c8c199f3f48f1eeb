/*
 * Builds notifications and, from API 26, creates the channel they are posted to. The constructor
 * registers one high-importance channel whose id is the package name, and buildNotification reuses
 * that id, so the two must stay in step. The NotificationManager is looked up on first use and
 * kept in a field.
 */
package app.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

import com.download.allvideoshamel.R;

public final class NotificationHelper extends ContextWrapper {
  public NotificationHelper(Context context) {
    super(context);
    // Kept apart from the wrapped base context so its package name and resources can give the
    // channel id and name.
    this.context = context;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel id = new NotificationChannel(
          context.getPackageName(),
          context.getResources().getString(R.string.app_name),
          NotificationManager.IMPORTANCE_HIGH
      );
      id.enableLights(false);
      id.enableVibration(true);
      // The sound comes from the raw resource named notification inside this package, addressed
      // through an android.resource URI.
      id.setSound(Uri.parse("android.resource://" + context.getPackageName() +
          "/raw/notification"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
      id.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
      // Creating a channel that already exists changes only its name and description, so the
      // sound, light and vibration settings above are fixed when it is first created.
      getNotificationManager().createNotificationChannel(id);
    }
  }

  /**
   * Returns the builder, not a notification, so callers can change it before they build and post
   * it. Auto-cancel removes the notification once it is tapped.
   */
  public final Notification.Builder buildNotification(String title, String message, PendingIntent intent,
      Uri sound) {
    // From API 26 the builder posts to the channel created in the constructor; older releases have
    // no channels and only the one-argument Builder constructor.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ? new Notification.Builder(getApplicationContext(), context.getPackageName())
        : new Notification.Builder(getApplicationContext()))
        .setContentIntent(intent)
        .setContentTitle(title)
        .setContentText(message)
        .setSmallIcon(R.drawable.ic_download_yellow)
        .setSound(sound)
        .setDefaults(Notification.DEFAULT_SOUND)
        .setAutoCancel(true);
  }

  public final Context context;
  public NotificationManager notificationManager;

  /**
   * The first call looks up the system service and later calls reuse it, so the constructor can
   * call this before any other method.
   */
  public final NotificationManager getNotificationManager() {
    if (notificationManager == null) {
      notificationManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
    }
    return notificationManager;
  }
}
