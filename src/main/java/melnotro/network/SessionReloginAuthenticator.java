package melnotro.network;

import cz.pelvalin.fortuna.services.rest.service.ClientService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.concurrent.atomic.AtomicLong;

import org.koin.core.error.NoBeanDefFoundException;

/**
 * Answers an auth failure with a shared re-login, so concurrent failures trigger one re-login and
 * not one per request.
 */
public final class SessionReloginAuthenticator implements Authenticator, KoinComponent {
    public final int retryLimit;

    public static final Companion INSTANCE = new Companion(null);
    /**
     * Starts at Long.MIN_VALUE so the first comparison below always starts a re-login.
     */
    public static final AtomicLong lastReloginMillis = new AtomicLong(Long.MIN_VALUE);
    public static final ThreadLocal reloginTimestamp = new ThreadLocal();
    public static final Object LOCK = new Object();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public SessionReloginAuthenticator(int i) {
        this.retryLimit = i;
    }

    @Override // okhttp3.Authenticator
    public Request authenticate(Route route, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (isTooManyRetries(response)) {
            return null;
        }
        Request request = null;
        // The time is taken before waiting on LOCK. A re-login finished by another thread after
        // this moment counts as fresh, and this thread only retries.
        reloginTimestamp.set(Long.valueOf(System.currentTimeMillis()));
        synchronized (LOCK) {
            Long l = (Long) reloginTimestamp.get();
            AtomicLong atomicLong = lastReloginMillis;
            long j = atomicLong.get();
            if (l == null || j < l.longValue()) {
                try {
                    // The Koin lookup may throw this checked exception; the throw lets javac accept the catch
                    if (false) {
                        throw (NoBeanDefFoundException) null;
                    }
                    // A null result, or no ClientService bean, falls through to return null and
                    // gives up on the request.
                    if (((ClientService) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ClientService.class), null, null)).relogin() != null) {
                        atomicLong.set(System.currentTimeMillis());
                        return response.request();
                    }
                } catch (NoBeanDefFoundException unused) {
                }
            } else {
                // Another thread already re-logged in after this request started waiting
                request = response.request();
            }
            return request;
        }
    }

    /**
     * The current response itself is not counted. The walk counts chained responses whose code() is
     * 401 and stops at the first other value. With retryLimit 3, the third such link returns true.
     * A limit of 0 or less returns true at the first one.
     */
    public final boolean isTooManyRetries(Response response) {
        int i = 0;
        for (Response responseQ = response.priorResponse(); responseQ != null && responseQ.code() == 401; responseQ = responseQ.priorResponse()) {
            i++;
            if (i >= this.retryLimit) {
                return true;
            }
        }
        return false;
    }

    @Override // org.koin.core.component.KoinComponent
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
