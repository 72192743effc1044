/*
 * Turns push payloads into shown notifications and sets up the app's notification channels.
 * handlePush passes the Bundle to showNotification, which asks PushNotificationFactory for a
 * PushNotification, keeps it in a field and calls its buildAndPush. sendPendingNotification later
 * pushes that kept notification, so it acts only after a showNotification call whose factory
 * result was non-null. The nested channel factory, reached through Companion, registers four
 * channels and removes the default one.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import cz.pelvalin.fortuna.model.notification.PushNotification;
import cz.pelvalin.fortuna.persistence.PersistentData;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.utils.PushNotificationFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationHelper {

  public static final NotificationChannelFactory Companion = new NotificationChannelFactory(null);
  public static final int $stable;
  public final Context context;
  /**
   * Last notification built by showNotification; each call replaces it, and a null factory result
   * clears it.
   */
  public PushNotification pushNotification;

  public NotificationHelper(Context mContext) {
    Intrinsics.checkNotNullParameter(mContext, "mContext");
    this.context = mContext;
  }


  public final void handlePush(Bundle data, PersistentData persistentData) {
    Intrinsics.checkNotNullParameter(data, "data");
    Intrinsics.checkNotNullParameter(persistentData, "persistentData");
    showNotification(data, persistentData);
  }

  public final void showNotification(Bundle data, PersistentData persistentData) {
    this.pushNotification = PushNotificationFactory.INSTANCE.createNotification(data);
    PushNotification localNotification = this.pushNotification;
    if (localNotification != null) {
      localNotification.buildAndPush(this.context, persistentData);
    }
  }

  /**
   * Does nothing when no notification has been built yet or the last build returned null.
   */
  public final void sendPendingNotification() {
    PushNotification localNotification = this.pushNotification;
    if (localNotification != null) {
      localNotification.push();
    }
  }

  /**
   * Helper class for notification channel creation.
   */
  public static final class NotificationChannelFactory {

    public NotificationChannelFactory() {

    }

    /**
     * Extra constructor taking a Kotlin default-constructor marker; it ignores the marker and is
     * used to create Companion.
     */
    public NotificationChannelFactory(DefaultConstructorMarker marker) {
      this();
    }

    public final void createInPlayChannel(Context context, NotificationManager notificationManager) {
      if (notificationManager != null) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; creating a channel whose id already
        // exists updates its name rather than adding a second channel.
        NotificationChannel notificationChannel = new NotificationChannel(
                "fortuna_in_play_channel",
                context.getResources().getString(R.string.in_play_notification_channel_name),
                4);
        notificationManager.createNotificationChannel(notificationChannel);
      }
    }

    public final void createMatchStartChannel(Context context, NotificationManager notificationManager) {
      if (notificationManager != null) {
        NotificationChannel notificationChannel = new NotificationChannel(
            "fortuna_match_start_channel",
            context.getResources().getString(R.string.match_start_notification_channel_name),
            4);
        notificationManager.createNotificationChannel(notificationChannel);
      }
    }

    public final void createAllChannels(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // "notification" is the Context.NOTIFICATION_SERVICE name; a result of any other type
      // becomes null, which makes every create call below a no-op.
      Object systemService = context.getSystemService("notification");
      NotificationManager notificationManager2 = systemService instanceof NotificationManager
              ? (NotificationManager) systemService
              : null;
      createTicketChannel(context, notificationManager2);
      createMatchStartChannel(context, notificationManager2);
      createUpdateChannel(context, notificationManager2);
      createInPlayChannel(context, notificationManager2);
      // Removes the channel with the default id once the four named channels are registered.
      if (notificationManager2 != null) {
        notificationManager2.deleteNotificationChannel("fortuna_default_channel");
      }
    }

    public final void createTicketChannel(Context context, NotificationManager notificationManager) {
      if (notificationManager != null) {
        NotificationChannel notificationChannel = new NotificationChannel(
            "fortuna_ticket_channel",
            context.getResources().getString(R.string.ticket_notification_channel_name),
            4);
        notificationManager.createNotificationChannel(notificationChannel);
      }
    }

    public final void createUpdateChannel(Context context, NotificationManager notificationManager) {
      if (notificationManager != null) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, so update notices come without
        // sound, unlike the three high-importance channels.
        NotificationChannel notificationChannel = new NotificationChannel(
            "fortuna_update_channel",
            context.getResources().getString(R.string.update_notification_channel_name),
            2);
        notificationManager.createNotificationChannel(notificationChannel);
      }
    }
  }

  static {
    $stable = 8;
  }
}
