/*
 * OkHttp interceptor that forwards each request after stripping every header name whose value is
 * blank.
 */
package melnotro.interceptor;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class EmptyHeaderRemover implements Interceptor {
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Names are read from the unchanged original request while removals go to the builder, so
        // removing cannot disturb the loop. headers().get returns the last value for a name, and
        // removeHeader drops every value of that name, so a blank last value removes earlier
        // non-blank ones too.
        for (Object next : request.headers().names()) {
            String value = request.headers().get((String) next);
            boolean blank = false;
            // A header with no value is removed, as is a blank one.
            if (value == null || StringsKt.isBlank(value)) {
                blank = true;
            }
            if (blank) {
                builder.removeHeader((String) next);
            }
        }
        return chain.proceed(builder.build());
    }
}
