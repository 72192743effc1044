package melnotro.certificates;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * Cleans a certificate chain for a host; instances are obtained for a trust manager through {@link Factory}.
 */
public abstract class TrustRootCleaner {
    /**
     * Shared instance, so callers write TrustRootCleaner.Factory.buildCleaner(...).
     */
    public static final Factory Factory = new Factory(null);

    /**
     * Takes a chain and a host name and returns the cleaned chain.
     */
    public abstract List cleanChain(List list, String str);

    public static final class Factory {
        /**
         * Only delegates to the no-argument constructor.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final TrustRootCleaner buildCleaner(X509TrustManager x509TrustManager) {
            Intrinsics.checkNotNullParameter(x509TrustManager, "trustManager");
            return melnotro.gy.m.a.g().c(x509TrustManager);
        }

        public Factory() {
        }
    }
}
