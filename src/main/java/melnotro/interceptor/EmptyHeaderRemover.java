package melnotro.interceptor;

import melnotro.dx.q;
import melnotro.internal.Intrinsics;
import melnotro.okhttp.Interceptor;
import melnotro.okhttp.Request;
import melnotro.okhttp.Response;

public final class EmptyHeaderRemover implements Interceptor {
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.m(chain, "chain");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Names are read from the unchanged original request while only the builder is edited, so
        // the loop is not affected.
        for (Object next : request.headers().names()) {
            String value = request.headers().get((String) next);
            boolean blank = false;
            // A header with no value goes to builder.m, as does any value q.y accepts.
            if (value == null || q.y(value)) {
                blank = true;
            }
            if (blank) {
                builder.m((String) next);
            }
        }
        return chain.proceed(builder.build());
    }
}
