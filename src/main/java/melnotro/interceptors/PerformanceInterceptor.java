/*
 * Times each HTTP call with a Firebase Performance HttpMetric that records the method, request
 * payload size and response status code. The metric starts just before the request is forwarded
 * and stops once the response arrives.
 */
package melnotro.interceptors;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.net.URL;

/**
 * Interceptor that reports each request as a FirebasePerformance HTTP metric.
 */
public final class PerformanceInterceptor implements Interceptor {
    public final FirebasePerformance performance;

    public PerformanceInterceptor(FirebasePerformance performanceInstance) {
        Intrinsics.checkNotNullParameter(performanceInstance, "performanceInstance");
        performance = performanceInstance;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Request request = chain.request();
        // Rebuilt from scheme, host and encoded path only, so port, query string and fragment are
        // dropped and calls differing only in parameters share one metric URL.
        URL url = new URL(request.url().scheme(), request.url().host(), request.url().encodedPath());

        RequestBody body = request.body();
        // Requests without a body report 0; OkHttp's contentLength gives -1 when the length is not
        // known in advance.
        long contentLength = body != null ? body.contentLength() : 0;

        String method = request.method();
        HttpMetric metric = performance.newHttpMetric(url, method);
        Intrinsics.checkNotNullExpressionValue(metric, "newHttpMetric(...)");
        metric.setRequestPayloadSize(contentLength);
        metric.putAttribute("url", url.toString());
        metric.start();

        Response response = chain.proceed(chain.request());

        // The status code is recorded after the response arrives, and stop then closes the timed
        // interval.
        metric.setHttpResponseCode(response.code());
        metric.stop();
        return response;
    }
}
