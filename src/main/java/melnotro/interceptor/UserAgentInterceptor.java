package melnotro.interceptor;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Overwrites nothing else. It sets a User-Agent built only from the two strings given at
 * construction.
 */
public final class UserAgentInterceptor implements Interceptor {
    public final String androidVersion;
    public final String appVersion;

    public UserAgentInterceptor(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "appVersion");
        Intrinsics.checkNotNullParameter(str2, "androidVersion");
        this.appVersion = str;
        this.androidVersion = str2;
    }

    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // The result has the form "APP <appVersion>; AN <androidVersion>", for example "APP 5.1;
        // AN 13".
        StringBuilder sb = new StringBuilder();
        sb.append("APP ");
        sb.append(this.appVersion);
        sb.append("; AN ");
        sb.append(this.androidVersion);
        return chain.proceed(request.newBuilder().header("User-Agent", sb.toString()).build());
    }
}
