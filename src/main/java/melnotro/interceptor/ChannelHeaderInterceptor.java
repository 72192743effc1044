/*
 * OkHttp interceptor that stamps every outgoing request with a "channel" header holding the string
 * given at construction.
 */
package melnotro.interceptor;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChannelHeaderInterceptor implements Interceptor {
    public final String channel;

    public ChannelHeaderInterceptor(String str) {
        Intrinsics.checkNotNullParameter(str, "channel");
        this.channel = str;
    }

    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // header() replaces any channel value the request already had instead of adding a second
        // one.
        return chain.proceed(chain.request().newBuilder().header("channel", this.channel).build());
    }
}
