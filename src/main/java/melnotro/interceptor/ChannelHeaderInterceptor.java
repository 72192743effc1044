package melnotro.interceptor;

import melnotro.internal.Intrinsics;
import melnotro.okhttp.Interceptor;
import melnotro.okhttp.Response;

/**
 * Sends the same channel string, fixed at construction, on every request.
 */
public final class ChannelHeaderInterceptor implements Interceptor {
    public final String channel;

    public ChannelHeaderInterceptor(String str) {
        Intrinsics.m(str, "channel");
        this.channel = str;
    }

    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.m(chain, "chain");
        // The header is added to a rebuilt copy of the request before it goes down the chain.
        return chain.proceed(chain.request().newBuilder().h("channel", this.channel).build());
    }
}
