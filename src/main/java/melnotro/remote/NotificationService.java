/*
 * Sends the notification configuration with an asynchronous enqueue and hands the outcome to a new
 * NotificationCallback. configure returns at once and gives the caller no handle to the request.
 */
package melnotro.remote;

import cz.pelvalin.fortuna.model.notification.NotificationConfig;
import cz.pelvalin.fortuna.services.rest.api.NotificationApi;

import melnotro.parsers.NotificationCallback;
import melnotro.result.ApiHolder;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationService extends ApiHolder {
    public static final int $stable = 0;

    public NotificationService(NotificationApi notificationApi) {
        super(notificationApi);
        Intrinsics.checkNotNullParameter(notificationApi, "notificationApi");
    }

    public final void configure(NotificationConfig notificationConfig) {
        Intrinsics.checkNotNullParameter(notificationConfig, "notificationConfig");
        ((NotificationApi) getApi()).configure(notificationConfig).enqueue(new NotificationCallback());
    }
}
