/*
 * Retrofit interface with one suspending POST call. It sends a ValidateLoginSession body and
 * resolves to a ValidateLoginResponse.
 */
package fortuna.feature.twofactorauth.data;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TwoFactorApi {
    /**
     * The path is relative, so Retrofit resolves it against the base URL it was configured with.
     */
    @POST("v1/_validate-login-session")
    Object validate(@Body ValidateLoginSession validateLoginSession, Continuation<? super ValidateLoginResponse> continuation);
}
