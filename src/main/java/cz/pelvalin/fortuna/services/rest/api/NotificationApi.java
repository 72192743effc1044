/*
 * Posts a notification configuration and returns the reply as a Call, which runs only when
 * executed or enqueued.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.notification.NotificationConfig;
import cz.pelvalin.fortuna.model.notification.NotificationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationApi {
    @POST("notify/configure")
    Call<NotificationResponse> configure(@Body NotificationConfig config);
}
