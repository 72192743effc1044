package melnotro.http;

/**
 * The outcome of a request as the log sending reports it: its status code.
 */
public final class HttpClient {

    private HttpClient() {
    }

    public static final class HttpResponse {
        public final int code;

        public HttpResponse(int code) {
            this.code = code;
        }
    }
}
