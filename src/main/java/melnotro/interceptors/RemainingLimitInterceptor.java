/*
 * Reads a remaining-limit response header and uses it to reschedule the auto-reminder timeout in
 * PopupRepository, but only while ConfigurationManager reports a configuration. The response is
 * returned unchanged in every case.
 */
package melnotro.interceptors;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.repository.PopupRepository;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public final class RemainingLimitInterceptor implements Interceptor {

    public static final Companion companion = new Companion(null);

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        Response response = chain.proceed(chain.request());

        // When this is false the header is ignored and no scheduling happens at all.
        if (ConfigurationManager.INSTANCE.isConfiguration()) {
            Unit unitt = null;
            String remainingLimit = response.header("remaining-limit");
            if (remainingLimit != null) {
                // Parses as an int, so a value such as 12.5 or plain text yields null rather than
                // throwing.
                Number number = StringsKt.toIntOrNull(remainingLimit);
                if (number != null) {
                    int limit = number.intValue();
                    if (limit >= 0) {
                        // The header value is multiplied by 1000 as a long, e.g. 30 becomes 30000,
                        // which also avoids int overflow for large values.
                        PopupRepository.INSTANCE.getAutoReminder().scheduleTimeout(limit * 1000L);
                    } else {
                        // Any negative value is collapsed to -1, the same value stored when the
                        // header is missing.
                        PopupRepository.INSTANCE.getAutoReminder().scheduleTimeout(-1L);
                    }

                    // Marks that a parsed value was handled, so the fallback below is skipped.
                    unitt = Unit.INSTANCE;
                }


            }
            // Still null when the header is absent or StringsKt.k returns null, so those cases also store
            // -1.
            if (unitt == null) {
                PopupRepository.INSTANCE.getAutoReminder().scheduleTimeout(-1L);
            }
        }
        return response;
    }

    /**
     * Holds no state or members.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
