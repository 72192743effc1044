package melnotro.interceptors;

import melnotro.ai.FirebasePerformance;
import melnotro.gi.HttpMetric;
import melnotro.uw.Intrinsics;
import melnotro.ux.Interceptor;
import melnotro.ux.Request;
import melnotro.ux.RequestBody;
import melnotro.ux.Response;

import java.io.IOException;
import java.net.URL;

/**
 * Interceptor that reports each request as a FirebasePerformance HTTP metric.
 */
public final class PerformanceInterceptor implements Interceptor {
    public final FirebasePerformance performance;

    public PerformanceInterceptor(FirebasePerformance performanceInstance) {
        Intrinsics.l(performanceInstance, "performanceInstance");
        performance = performanceInstance;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.l(chain, "chain");

        Request request = chain.request();
        // The metric gets the URL without query, fragment or port, so query parameter values never
        // reach the recorded attribute.
        URL url = UrlKt.sanitizeUrl(request.k().u());

        RequestBody body = request.a();
        // A request without a body reports a length of 0.
        long contentLength = body != null ? body.contentLength() : 0;

        String method = request.h();
        HttpMetric metric = performance.newHttpMetric(url, method);
        Intrinsics.k(metric, "newHttpMetric(...)");
        metric.d(contentLength);
        metric.putAttribute("url", url.toString());
        metric.e();

        // If proceed throws, the response code and metric.f are skipped and the exception
        // propagates unchanged.
        Response response = chain.proceed(chain.request());

        metric.setHttpResponseCode(response.e());
        metric.f();
        return response;
    }
}
