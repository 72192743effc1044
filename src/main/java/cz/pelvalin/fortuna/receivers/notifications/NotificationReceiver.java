/*
 * Turns a notification-dismissed broadcast into an analytics event and a pending-notification
 * send. onReceive reads the intent action and its notificationType extra, then maps the extra to a
 * TypeNotification. It acts only when that mapping gives a value and the action is
 * notification_dismissed_action. dismissInBackground then starts a new thread that runs the static
 * lambda body. That body logs the type's dismiss key when one exists, then has NotificationHelper
 * send its pending notification.
 */
package cz.pelvalin.fortuna.receivers.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import cz.pelvalin.fortuna.model.notification.TypeNotification;
import cz.pelvalin.fortuna.utils.PushNotificationFactory;
import cz.pelvalin.fortuna.utils.analytics.Analytics;

import app.core.NotificationHelper;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationReceiver extends BroadcastReceiver {
    // Reports the dismissed notification on a separate thread
    public final void dismissInBackground(Context context, final TypeNotification typeNotification) {
        Thread thread = new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                NotificationReceiver.dismissInBackground$lambda$0(context, typeNotification);
            }
        });
        thread.start();
    }

    /**
     * Runs on the new thread; sendPendingNotification is called whether or not a dismiss key was
     * found.
     */
    public static final void dismissInBackground$lambda$0(Context context, TypeNotification typeNotification) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(typeNotification, "$type");
        Context applicationContext = context.getApplicationContext();
        String translationKey = PushNotificationFactory.INSTANCE.getDismissTranslationKey(typeNotification);
        if (translationKey != null) {
            // Only the key is passed; the event goes without parameters.
            Analytics.INSTANCE.logEvent(translationKey, null);
        }
        // Throws here if getApplicationContext returned null, before any NotificationHelper is
        // built.
        Intrinsics.checkNotNull(applicationContext);
        new NotificationHelper(applicationContext).sendPendingNotification();
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        BaseBundle extras;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // A missing extras bundle hands null to fromCode instead of throwing.
        TypeNotification fromCode = TypeNotification.Companion.fromCode((extras = intent.getExtras()) == null ? null : extras.getString("notificationType"));
        // areEqual is null-safe, so an intent with no action is ignored.
        if (fromCode != null && Intrinsics.areEqual(action, "notification_dismissed_action")) {
            dismissInBackground(context, fromCode);
        }
    }
}
