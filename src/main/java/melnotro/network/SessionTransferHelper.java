/*
 * Carries the app's API session over to web content. buildSessionTransferUri wraps a target
 * address in the configured session-transfer endpoint and adds the encoded API base URL and the
 * target as query parameters. syncSessionCookie copies the SESSION cookie stored for the API host
 * into the WebView cookie store for the target's origin, then runs the caller's action. Both
 * methods take Retrofit and their helpers from the Koin root scope, which must already contain
 * them.
 */
package melnotro.network;

import android.net.Uri;
import android.webkit.CookieManager;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;

import fortuna.core.config.data.Configuration;

import app.account.SessionStore;
import melnotro.network2.ParamEncoder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import okhttp3.HttpUrl;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.Map;

import retrofit2.Retrofit;

public final class SessionTransferHelper implements KoinComponent {
    public static final SessionTransferHelper INSTANCE = new SessionTransferHelper();

    /**
     * Callback for setCookie. The Boolean result is ignored, so the action runs whether or not the
     * cookie was stored.
     */
    public static final void syncSessionCookie$invokeOnCookieSet(Function0 action, Boolean cookieSet) {
        Intrinsics.checkNotNullParameter(action, "$action");
        action.invoke();
    }

    @Override // org.koin.core.component.KoinComponent
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final Uri buildSessionTransferUri(Uri targetUrl) {
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        String endpointUrl = configuration != null ? configuration.getEndpointUrl("sessiontransfer") : null;
        ParamEncoder paramEncoder = (ParamEncoder) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ParamEncoder.class), null, null);
        String apiBaseUrl = ((Retrofit) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null)).baseUrl().toString();
        String encodedBaseUrl = paramEncoder.encode(apiBaseUrl);
        Uri baseUrl;
        // An empty or missing endpoint URL is treated like a missing configuration, so the method
        // returns null.
        if (endpointUrl == null || endpointUrl.length() == 0) {
            baseUrl = null;
        } else {
            baseUrl = Uri.parse(endpointUrl);
        }
        if (baseUrl == null || encodedBaseUrl == null) {
            return null;
        }
        // appendQueryParameter percent-encodes each value, so the target's slashes, question marks
        // and ampersands do not break the outer query string.
        return baseUrl.buildUpon().appendQueryParameter("params", encodedBaseUrl).appendQueryParameter("target", targetUrl.toString()).build();
    }

    public final void syncSessionCookie(String targetUrl, Function0 action) {
        Intrinsics.checkNotNullParameter(targetUrl, "targetUrl");
        Intrinsics.checkNotNullParameter(action, "action");
        HttpUrl.Companion companion = HttpUrl.Companion;
        Retrofit retrofit = (Retrofit) getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        SessionTransferHelper helper = INSTANCE;
        HttpUrl apiUrl = companion.parse(retrofit.baseUrl().toString());
        // If the base URL cannot be parsed, the method returns without ever calling action.
        if (apiUrl == null) {
            return;
        }
        Map<String, String> sessionCookies = ((SessionStore) helper.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null)).getSessionCookies(apiUrl);
        // Without a SESSION cookie there is nothing to copy, so action runs at once.
        if (sessionCookies.containsKey("SESSION")) {
            HttpUrl targetHttpUrl = companion.parse(targetUrl);
            if (targetHttpUrl == null) {
                return;
            }
            // The cookie is set for scheme and host only, which drops any port. path=/ and secure
            // make it apply to every HTTPS path on that host. In this branch action runs later,
            // from the setCookie callback.
            CookieManager.getInstance().setCookie(targetHttpUrl.scheme() + "://" + targetHttpUrl.host(), "SESSION=" + sessionCookies.get("SESSION") + ";path=/;secure",
                    cookieSet -> syncSessionCookie$invokeOnCookieSet(action, cookieSet));
            return;
        }
        action.invoke();
    }
}
