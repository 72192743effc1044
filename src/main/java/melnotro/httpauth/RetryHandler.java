package melnotro.httpauth;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.HttpContext;

import melnotro.tz.Args;

/**
 * Implementation of {@link HttpRequestRetryHandler}.
 */
public class RetryHandler implements HttpRequestRetryHandler {

    /**
     * Default instance.
     */
    public static final RetryHandler DEFAULT = new RetryHandler();

    /** the number of times a method will be retried */
    public final int maxRetries;

    /** Whether or not methods that have successfully sent their request will be retried */
    public final boolean retrySentRequests;

    /** the classes of exceptions that should not be retried */
    public final Set<Class<? extends IOException>> nonRetriableClasses;

    /**
     * Create the request retry handler using the specified IOException classes
     *
     * @param retryCount how many times to retry; 0 means no retries
     * @param retrySentRequests whether or not to retry requests that have been sent, etc.
     * @param clazzes the IOException types that should not be retried
     */
    public RetryHandler(
            final int retryCount,
            final boolean retrySentRequests,
            final Collection<Class<? extends IOException>> clazzes) {
        super();
        this.maxRetries = retryCount;
        this.retrySentRequests = retrySentRequests;
        this.nonRetriableClasses = new HashSet<Class<? extends IOException>>();
        // The classes are copied into a set; retryRequest matches them exactly and also by
        // subclass.
        for (final Class<? extends IOException> clazz: clazzes) {
            this.nonRetriableClasses.add(clazz);
        }
    }


    /**
     * Create the request retry handler using the following list of
     * non-retriable IOException classes: <br>
     * &nbsp;&nbsp;&nbsp;InterruptedIOException<br>
     * &nbsp;&nbsp;&nbsp;UnknownHostException<br>
     * &nbsp;&nbsp;&nbsp;ConnectException<br>
     * &nbsp;&nbsp;&nbsp;SSLException
     *
     * @param retryCount how many times to retry; 0 means no retries
     * @param retrySentRequests whether or not to retry requests that have been sent, etc.
     */
    public RetryHandler(final int retryCount, final boolean retrySentRequests) {
        this(retryCount, retrySentRequests, Arrays.asList(
                InterruptedIOException.class,
                UnknownHostException.class,
                ConnectException.class,
                SSLException.class));
    }

    /**
     * Create the request retry handler with the default list of non-retriable IOException classes,
     * the default of 3 retries and don't use requests sent for retries.
     */
    public RetryHandler() {
        // Three retries means up to four attempts in all.
        this(3, false);
    }

    /**
     * This can be overridden in a subclass to change the behavior.
     * @param request the request
     * @return {@code true} if the request does not enclose any entity,
     *         {@code false} otherwise.
     */
    public boolean isNonEntityRequest(final HttpRequest request) {
        return !(request instanceof HttpEntityEnclosingRequest);
    }

    /**
     * @param request the request
     * @return {@code true} if the request has already been aborted,
     *         {@code false} otherwise.
     */
    public boolean isAbortedRequest(final HttpRequest request) {
        // A RequestWrapper is unwrapped so the abort flag of the original request is checked.
        final HttpRequest currentRequest = request instanceof RequestWrapper ? ((RequestWrapper) request).getOriginal() : request;
        return currentRequest instanceof HttpUriRequest && ((HttpUriRequest) currentRequest).isAborted();
    }

    /**
     * Determines if a method should be retried given the exception and the number of times tried already.
     *
     * @param exception the exception that was thrown when attempting to send the request
     * @param executionCount the number of times this method has been attempted
     * @param context the context for the request execution
     * @return {@code true} if this method should be retried, {@code false} otherwise
     */
    @Override
    public boolean retryRequest(final IOException exception, final int executionCount, final HttpContext context) {
        Args.g(exception, "Exception parameter");
        Args.g(context, "HTTP context");
        // With maxRetries 3, execution counts 1 to 3 retry and count 4 stops.
        if (executionCount > this.maxRetries) {
            // Do not retry if over max retry count
            return false;
        }
        // The exact-class lookup is a fast path; the loop below also rejects subclasses of a
        // listed class, such as a subclass of SSLException.
        if (this.nonRetriableClasses.contains(exception.getClass())) {
            return false;
        }
        for (final Class<? extends IOException> rejectException : this.nonRetriableClasses) {
            if (rejectException.isInstance(exception)) {
                return false;
            }
        }
        final melnotro.sz.c executionState = cz.msebera.android.httpclient.client.protocol.HttpClientContext.adapt(context);
        final HttpRequest request = executionState.d();
        // An aborted request is never retried, even when it carries no entity.
        if(isAbortedRequest(request)) {
            // Abort
            return false;
        }
        // A request without an entity is retried whatever state it was in when it failed.
        if(isNonEntityRequest(request)) {
            // Repeat
            return true;
        }
        // Retry if the request has not been sent fully or
        // if it's OK to retry sent requests
        return !executionState.f() || this.retrySentRequests;
    }

}
