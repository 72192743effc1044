/*
 * Resolves an "eventstart" deep link into an Intent asynchronously: it asks the prematch service
 * to look up the link's first path segment, and DeepLinkCallback later posts the resolved Intent,
 * or null on failure, to the LiveData returned here. The service is fetched from the global Koin
 * container, so Koin must be started before this runs.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.services.rest.service.PrematchService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.MutableLiveData;

public final class DeepLinkHandler implements org.koin.core.component.KoinComponent {
    /**
     * Holds no state; each call builds its own LiveData, so results of separate calls never mix.
     */
    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    public LiveData<Intent> resolveDeepLink(Context context, Uri deeplink) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        MutableLiveData<Intent> result = new MutableLiveData<>();
        // Only "eventstart" links with a path segment and configuration present trigger a lookup; any other link
        // returns a LiveData that never receives a value.
        if (Intrinsics.areEqual(deeplink.getHost(), "eventstart") && !deeplink.getPathSegments().isEmpty() && ConfigurationManager.INSTANCE.isConfiguration()) {
            PrematchService prematchService = (PrematchService) getKoin().get(Reflection.getOrCreateKotlinClass(PrematchService.class), null, null);
            // For a link with host eventstart and path /123/details, the looked-up segment is
            // "123".
            Object segment = deeplink.getPathSegments().get(0);
            Intrinsics.checkNotNullExpressionValue(segment, "get(...)");
            prematchService.loadDeepLink((String) segment, new DeepLinkCallback(result, context));
        }
        return result;
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
