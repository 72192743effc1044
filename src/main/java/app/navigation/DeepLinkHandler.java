package app.navigation;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.services.rest.service.PrematchService;

import melnotro.uw.m;
import melnotro.uw.o;
import melnotro.viewmodel.r;

public final class DeepLinkHandler implements melnotro.y00.a_2 {
    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    public LiveData resolveDeepLink(Context context, Uri deeplink) {
        m.l(context, "context");
        m.l(deeplink, "deeplink");
        r result = new r();
        // Only "eventstart" links with configuration present trigger a lookup; any other link
        // returns a LiveData that never receives a value.
        if (m.g(deeplink.getHost(), "eventstart") && ConfigurationManager.INSTANCE.isConfiguration()) {
            PrematchService prematchService = (PrematchService) getKoin().i().e().e(o.b(PrematchService.class), null, null);
            // The first path segment is the key passed to loadDeepLink, so the link needs at least
            // one path segment.
            Object segment = deeplink.getPathSegments().get(0);
            m.k(segment, "get(...)");
            prematchService.loadDeepLink((String) segment, new DeepLinkCallback(result, context));
        }
        return result;
    }

    @Override
    public melnotro.x00.a_2 getKoin() {
        return melnotro.y00.a_2.a_3.a(this);
    }
}
