/*
 * Inspects version headers on each response to decide whether the app must be updated. It records
 * the latest advertised version on every response, and when a mandatory version header is present
 * outside development builds it asks VersionInfo whether the current version requires an update,
 * posting a version request event to ConnectivityRepository if so.
 */
package melnotro.interceptors;

import cz.pelvalin.fortuna.model.VersionInfo;
import cz.pelvalin.fortuna.repository.ConnectivityRepository;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public final class VersionInterceptor implements Interceptor {

    /**
     * Supplies the development-build flag and receives the update event.
     */
    public final ConnectivityRepository connectivityRepository;

    public static final Companion companion = new Companion(null);

    public final String getLatestAndroidVersion() {
        return latestAndroidVersion;
    }

    /**
     * Overwritten by every response and set to null when the header is absent, so it reflects only
     * the most recent call.
     */
    public String latestAndroidVersion;
    public final String currentVersion;

    public VersionInterceptor(String currentVersion, ConnectivityRepository connectivityRepository) {
        Intrinsics.checkNotNullParameter(connectivityRepository, "connectivityRepository");
        this.currentVersion = currentVersion;
        this.connectivityRepository = connectivityRepository;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // A null current version fails every call before the request is sent, not at construction.
        if (currentVersion == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }

        Response response = chain.proceed(chain.request());

        String latestMandatoryVersion = response.header("last-mandatory-android-version");
        String minVersion = response.header("last-minimal-supported-android-version");
        latestAndroidVersion = response.header("last-android-version");

        // Both conditions must hold, so development builds never trigger an update event.
        if (latestMandatoryVersion != null && !connectivityRepository.isDevelopmentBuild()) {
            // Null when the minimum header is absent or StringsKt.k returns null, and isUpdate then
            // receives null.
            Integer minVersionInt = minVersion != null ? StringsKt.toIntOrNull(minVersion) : null;

            // The decision rule lives in VersionInfo; a minimum header of 42 reaches it as 42, and
            // a true result posts one event per qualifying response.
            boolean update = VersionInfo.Companion.isUpdate(currentVersion, latestMandatoryVersion, minVersionInt);
            if (update) {
                connectivityRepository.postVersionRequestEvent();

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
