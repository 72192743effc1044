/*
 * OkHttp interceptor that follows 307 and 308 responses itself, resending the same request to the
 * Location URL. Any other status ends the loop, as does a redirect whose Location is missing or
 * cannot be resolved. Each followed redirect response is closed, and going past the limit throws a
 * ProtocolException.
 */
package melnotro.interceptor;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.net.ProtocolException;

public final class RedirectInterceptor implements Interceptor {
    public final int maxRedirects;

    public /* synthetic */ RedirectInterceptor(int redirectLimit, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask selects the default limit of 20 instead of the passed value.
        this((mask & 1) != 0 ? 20 : redirectLimit);
    }

    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        int redirectIndex = 0;
        while (true) {
            Response response = chain.proceed(request);
            // Only these two codes are followed; 301, 302 and all other responses are returned
            // unchanged.
            if (!ArraysKt.contains(new Integer[]{308, 307}, Integer.valueOf(response.code()))) {
                return response;
            }
            Integer redirectCount = Integer.valueOf(redirectIndex);
            int redirectNumber = redirectIndex + 1;
            String location = response.header("Location");
            HttpUrl redirectUrl = location != null ? response.request().url().resolve(location) : null;
            // The next request is built from the request that produced this response, so only the
            // URL changes while method, headers and body are kept.
            request = redirectUrl != null ? response.request().newBuilder().url(redirectUrl).build() : null;
            if (request == null) {
                return response;
            }
            // The redirect response is closed before the next proceed or the throw, so its body is
            // released on both paths.
            response.close();
            // Trace with a limit of 20: redirect responses with counts 0 to 19 are followed, and
            // the 21st arrives with count 20 and throws "Too many redirect requests: 21". A limit
            // of 0 throws on the first redirect.
            if (redirectCount.intValue() >= this.maxRedirects) {
                throw sneakyThrow(new ProtocolException("Too many redirect requests: " + redirectNumber));
            }
            redirectIndex = redirectNumber;
        }
    }

    public RedirectInterceptor(int redirectLimit) {
        this.maxRedirects = redirectLimit;
    }

    // Throws the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
