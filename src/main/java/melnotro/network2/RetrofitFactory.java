/*
 * Declares how the networking layer builds an OkHttp client from interceptors, identification
 * strings, timeouts, cookie, certificate pinning and authenticator settings, and then a Retrofit
 * instance bound to that client and a base URL.
 */
package melnotro.network2;

import android.content.Context;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.CookieJar;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public interface RetrofitFactory {
    OkHttpClient createHttpClient(Context context, List interceptors, String userAgent, String appVersion, String deviceId, long connectTimeout, long readTimeout, long writeTimeout, boolean debug, boolean retryOnConnectionFailure, CookieJar cookieJar, List networkInterceptors, List certificatePins, Authenticator authenticator);

    Retrofit createRetrofit(OkHttpClient client, String baseUrl, Map headers, List converterFactories, List callAdapterFactories);
}
