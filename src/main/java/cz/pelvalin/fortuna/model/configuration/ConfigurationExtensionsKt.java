/*
 * Looks up a named web view URL in the configuration's webViews map and passes it through
 * UrlHelper.appendUtmParams. If the map or the key is missing, null is passed on to that helper.
 */
package cz.pelvalin.fortuna.model.configuration;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.Intrinsics;
import app.core.UrlHelper;

import java.util.Map;

public final class ConfigurationExtensionsKt {
    public static final String getWebViewUrl(Configuration configuration, String str) {
        Intrinsics.checkNotNullParameter(configuration, "<this>");
        Intrinsics.checkNotNullParameter(str, "webView");
        Map<String, String> webViews = configuration.getWebViews();
        return UrlHelper.appendUtmParams(webViews != null ? webViews.get(str) : null);
    }
}
