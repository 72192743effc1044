/*
 * OkHttp interceptor that sets the User-Agent header from an app version and an Android version
 * fixed at construction.
 */
package melnotro.interceptor;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    public final String androidVersion;
    public final String appVersion;

    public UserAgentInterceptor(String appVersionName, String androidVersionName) {
        Intrinsics.checkNotNullParameter(appVersionName, "appVersion");
        Intrinsics.checkNotNullParameter(androidVersionName, "androidVersion");
        this.appVersion = appVersionName;
        this.androidVersion = androidVersionName;
    }

    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("APP ");
        userAgent.append(this.appVersion);
        userAgent.append("; AN ");
        userAgent.append(this.androidVersion);
        // Example: appVersion "X" and androidVersion "Y" give "APP X; AN Y". header() replaces any
        // User-Agent the request already carried rather than adding another.
        return chain.proceed(request.newBuilder().header("User-Agent", userAgent.toString()).build());
    }
}
