/*
 * OkHttp interceptor that adds an Authorization value computed by RequestSigner before the request
 * goes on. intercept reads the body bytes and uses f.e and f.b on the method to decide whether the
 * body counts. It takes the content type only in that case and builds a URL string with buildUrl.
 * All of these go to sign. Checked IOExceptions from reading or proceeding are rethrown without
 * being wrapped.
 */
package melnotro.interceptor;

import java.io.IOException;

import melnotro.cy.f;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class SignatureInterceptor implements Interceptor {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final RequestSigner signer = new RequestSigner();

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns null when the request has no body; otherwise writes the body into a fresh Buffer
         * and returns its bytes.
         */
        public final byte[] readBody(Request request) {
            RequestBody body = request.newBuilder().build().body();
            if (body == null) {
                return null;
            }
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (IOException e) {
                // writeTo's IOException is rethrown as is, even though readBody declares no
                // checked exception.
                throw SignatureInterceptor.<RuntimeException>rethrow(e);
            }
            return buffer.readByteArray();
        }

        public final String buildUrl(Request request) {
            HttpUrl url = request.url();
            StringBuilder sb = new StringBuilder();
            // Joins url.s(), "://", url.i() and url.d(); nothing is inserted between the last two
            // parts.
            sb.append(url.s());
            sb.append("://");
            sb.append(url.i());
            sb.append(url.d());
            return sb.toString();
        }
    }

    /**
     * The method is synchronized and the lock is held across chain.proceed, so requests through
     * one instance are signed and sent one at a time until each response returns.
     */
    public synchronized Response intercept(Interceptor.Chain chain) {
        Request request;
        Intrinsics.checkNotNullParameter(chain, "chain");
        request = chain.request();
        String method = request.method();
        byte[] bodyBytes = Companion.readBody(request);
        boolean withBody = true;
        // True when f.e accepts the method, or when f.b accepts it and the body has at least one
        // byte.
        boolean bodyAllowed = f.e(method) || (f.b(method) && bodyBytes != null && bodyBytes.length != 0);
        String contentTypeValue = null;
        // contentTypeValue stays null when the body does not count, the request has no body, or
        // the body declares no content type.
        if (bodyAllowed) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    contentTypeValue = contentType.toString();
                }
            }
        } else {
            withBody = false;
        }
        try {
            // bodyBytes goes to sign even when withBody is false; the flag tells the signer
            // whether to use it.
            return chain.proceed(request.newBuilder().h("Authorization", this.signer.sign(Companion.buildUrl(request), method, withBody, bodyBytes, contentTypeValue)).build());
        } catch (IOException e) {
            throw SignatureInterceptor.<RuntimeException>rethrow(e);
        }
    }
}
