/*
 * Posts login and logout requests as Calls to the native login endpoints. Logout sends a
 * NotificationConfig body, as ClientApi.logout does on a different path.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.client.ClientLoginRequest;
import cz.pelvalin.fortuna.model.client.ClientLoginResponse;
import cz.pelvalin.fortuna.model.client.ClientLogoutResponse;
import cz.pelvalin.fortuna.model.notification.NotificationConfig;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("_login-native")
    Call<ClientLoginResponse> login(@Body ClientLoginRequest request);

    @POST("_logout-native")
    Call<ClientLogoutResponse> logout(@Body NotificationConfig config);
}
