/*
 * Classifies the outcome of each HTTP call passing through an OkHttp chain and reports it to a
 * ConnectivityRepository. intercept forwards the request, maps the response status code to one
 * RequestResult subtype by its hundreds range, hands that result to the repository and then
 * returns the response unchanged. Timeouts and refused connections are reported as an
 * ExceptionResult before the exception is rethrown. RequestResult is a closed set of value types
 * keyed on the requested URL, and only ServerError also carries the status code.
 */
package melnotro.interceptors;

import cz.pelvalin.fortuna.repository.ConnectivityRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public final class ConnectivityInterceptor implements Interceptor {
    /**
     * Receives one handleResponse call per completed response and one per timeout or connect
     * failure; other I/O errors produce no call.
     */
    public final ConnectivityRepository connectivityRepository;

    public ConnectivityInterceptor(ConnectivityRepository connectivityRepository) {
        // Throws at construction if no repository is given, so intercept can rely on a non-null
        // field.
        Intrinsics.checkNotNullParameter(connectivityRepository, "connectivityRepository");
        this.connectivityRepository = connectivityRepository;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Request request = chain.request();
        // The full URL text, query string included, is captured before proceeding so it is still
        // available in the catch block when no response arrives.
        String requestedUrl = request.url().toString();
        try {
            Response response = chain.proceed(request);
            int code = response.code();
            RequestResult status;
            // Each branch is a half-open range over the status code: 204 falls in [200, 300) and
            // becomes Success, 503 becomes ServerError carrying 503, and anything below 100 or at
            // 600 and above becomes Unknown.
            if ((100 <= code) && (code < 200)) {
                status = new RequestResult.Info(requestedUrl);
            } else if ((200 <= code) && (code < 300)) {
                status = new RequestResult.Success(requestedUrl);
            } else if ((300 <= code) && (code < 400)) {
                status = new RequestResult.Redirect(requestedUrl);
            } else if ((400 <= code) && (code < 500)) {
                status = new RequestResult.ClientError(requestedUrl);
            } else if ((500 <= code) && (code < 600)) {
                // Only this subtype keeps the numeric code; reading response.code() again gives
                // the same value as code.
                status = new RequestResult.ServerError(requestedUrl, response.code());
            } else {
                status = new RequestResult.Unknown(requestedUrl);
            }
            // The report happens before the response is returned, so the repository sees the
            // outcome before the caller reads the body.
            connectivityRepository.handleResponse(status);

            return response;
        } catch (IOException e) {
            // Only these two exception types are reported; any other IOException reaches the
            // caller without a repository call.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
                connectivityRepository.handleResponse(new RequestResult.ExceptionResult(requestedUrl));
            }

            // Rethrown in every case, so the caller still sees the original failure even after it
            // was reported.
            throw e;
        }
    }

    /**
     * Base of the result types; each subtype stores its own requestedUrl and overrides
     * getRequestedUrl, while the base fields are filled through the delegating constructors at the
     * bottom.
     */
    public abstract static class RequestResult {
        public abstract String getRequestedUrl();

        /**
         * Set from the same argument as the subtype's own field, so both hold the same string.
         */
        public final String requestedUrl;
        /**
         * Returns the base code, which is -1 for every subtype except ServerError, since all the
         * others pass mask 2 to the masked constructor.
         */
        public int getCode() {
            return code;
        }

        public final int code;

        /**
         * Built only from the catch block in intercept, for a timeout or connect failure.
         */
        public static final class ExceptionResult extends RequestResult {
            public final String requestedUrl;

            @Override
            public String getRequestedUrl() {
                return requestedUrl;
            }

            public ExceptionResult(String requestedUrl) {
                // Mask 2 discards the 0 argument, so the base code stored is -1.
                super(requestedUrl, 0, 2, null);
                // Runs after the super call, yet a null URL still throws here; this is what lets
                // hashCode call requestedUrl.hashCode() without a null check.
                Intrinsics.checkNotNullParameter(requestedUrl, "requestedUrl");
                this.requestedUrl = requestedUrl;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ExceptionResult)) {
                    return false;
                }
                ExceptionResult other = (ExceptionResult) o;
                if (!Intrinsics.areEqual(requestedUrl, other.requestedUrl)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Consistent with equals, since both use only requestedUrl.
                return requestedUrl.hashCode();
            }

            @Override
            public String toString() {
                // The label printed is Exception rather than the class name.
                return "Exception(requestedUrl=" + requestedUrl + ")";
            }
        }

        /**
         * Result for 1xx statuses.
         */
        public static final class Info extends RequestResult {
            public final String requestedUrl;

            @Override
            public String getRequestedUrl() {
                return requestedUrl;
            }

            public Info(String requestedUrl) {
                super(requestedUrl, 0, 2, null);
                Intrinsics.checkNotNullParameter(requestedUrl, "requestedUrl");
                this.requestedUrl = requestedUrl;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Info)) {
                    return false;
                }
                Info other = (Info) o;
                if (!Intrinsics.areEqual(requestedUrl, other.requestedUrl)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return requestedUrl.hashCode();
            }

            @Override
            public String toString() {
                return "Info(requestedUrl=" + requestedUrl + ")";
            }
        }

        /**
         * Result for 2xx statuses.
         */
        public static final class Success extends RequestResult {
            public final String requestedUrl;

            @Override
            public String getRequestedUrl() {
                return requestedUrl;
            }

            public Success(String requestedUrl) {
                super(requestedUrl, 0, 2, null);
                Intrinsics.checkNotNullParameter(requestedUrl, "requestedUrl");
                this.requestedUrl = requestedUrl;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Success)) {
                    return false;
                }
                Success other = (Success) o;
                if (!Intrinsics.areEqual(requestedUrl, other.requestedUrl)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return requestedUrl.hashCode();
            }

            @Override
            public String toString() {
                return "Success(requestedUrl=" + requestedUrl + ")";
            }
        }

        /**
         * Result for 3xx statuses that reach this interceptor.
         */
        public static final class Redirect extends RequestResult {
            public final String requestedUrl;

            @Override
            public String getRequestedUrl() {
                return requestedUrl;
            }

            public Redirect(String requestedUrl) {
                super(requestedUrl, 0, 2, null);
                Intrinsics.checkNotNullParameter(requestedUrl, "requestedUrl");
                this.requestedUrl = requestedUrl;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Redirect)) {
                    return false;
                }
                Redirect other = (Redirect) o;
                if (!Intrinsics.areEqual(requestedUrl, other.requestedUrl)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return requestedUrl.hashCode();
            }

            @Override
            public String toString() {
                return "Redirect(requestedUrl=" + requestedUrl + ")";
            }
        }

        /**
         * Result for 4xx statuses.
         */
        public static final class ClientError extends RequestResult {
            public final String requestedUrl;

            @Override
            public String getRequestedUrl() {
                return requestedUrl;
            }

            public ClientError(String requestedUrl) {
                super(requestedUrl, 0, 2, null);
                Intrinsics.checkNotNullParameter(requestedUrl, "requestedUrl");
                this.requestedUrl = requestedUrl;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ClientError)) {
                    return false;
                }
                ClientError other = (ClientError) o;
                if (!Intrinsics.areEqual(requestedUrl, other.requestedUrl)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return requestedUrl.hashCode();
            }

            @Override
            public String toString() {
                return "ClientError(requestedUrl=" + requestedUrl + ")";
            }
        }

        /**
         * The only result that records the status code, in both its own field and the base field.
         */
        public static final class ServerError extends RequestResult {
            public final String requestedUrl;

            @Override
            public String getRequestedUrl() {
                return requestedUrl;
            }

            @Override
            public int getCode() {
                return code;
            }

            /**
             * Shadows the base field of the same name; getCode returns this one, which holds the
             * same value.
             */
            public final int code;

            public ServerError(String requestedUrl, int code) {
                // Goes through the marker constructor, which passes the code straight through
                // without the -1 default.
                super(requestedUrl, code, null);
                Intrinsics.checkNotNullParameter(requestedUrl, "requestedUrl");
                this.requestedUrl = requestedUrl;
                this.code = code;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ServerError)) {
                    return false;
                }
                ServerError other = (ServerError) o;
                if (!Intrinsics.areEqual(requestedUrl, other.requestedUrl)) {
                    return false;
                }
                // Two ServerErrors for the same URL but different codes, such as 500 and 503, are
                // not equal.
                return code == other.code;
            }

            @Override
            public int hashCode() {
                // Combines the URL hash and the code, e.g. a URL hash of 10 with code 503 gives 10
                // * 31 + 503 = 813.
                return requestedUrl.hashCode() * 31 + code;
            }

            @Override
            public String toString() {
                return "ServerError(requestedUrl=" + requestedUrl + ", code=" + code + ")";
            }
        }

        /**
         * Covers codes outside 100 to 599, for example 0 or 600.
         */
        public static final class Unknown extends RequestResult {
            public final String requestedUrl;

            @Override
            public String getRequestedUrl() {
                return requestedUrl;
            }

            public Unknown(String requestedUrl) {
                super(requestedUrl, 0, 2, null);
                Intrinsics.checkNotNullParameter(requestedUrl, "requestedUrl");
                this.requestedUrl = requestedUrl;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Unknown)) {
                    return false;
                }
                Unknown other = (Unknown) o;
                if (!Intrinsics.areEqual(requestedUrl, other.requestedUrl)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return requestedUrl.hashCode();
            }

            @Override
            public String toString() {
                return "Unknown(requestedUrl=" + requestedUrl + ")";
            }
        }

        /**
         * The only constructor that assigns the fields; the other two delegate here.
         */
        public RequestResult(String requestedUrl, int code) {
            this.requestedUrl = requestedUrl;
            this.code = code;
        }

        /**
         * The marker argument is ignored; it only gives this overload a distinct signature.
         */
        public RequestResult(String requestedUrl, int code, DefaultConstructorMarker marker) {
            this(requestedUrl, code);
        }

        // When bit 2 of the mask is set, the code defaults to -1.
        public RequestResult(String requestedUrl, int code, int mask, DefaultConstructorMarker marker) {
            // Example: mask 2 with code 0 gives (2 & 2) != 0, so -1 is stored; mask 0 would keep
            // the passed code.
            this(requestedUrl, (mask & 2) != 0 ? -1 : code, null);
        }

    }
}
