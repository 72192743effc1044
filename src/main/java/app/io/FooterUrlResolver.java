/*
 * Turns a FooterUrl constant into an external link from the configuration. Each constant maps to a
 * fixed key, the key is looked up with getExternalUrl, and only the PLUS18 link gets UTM
 * parameters added by UrlHelper.
 */
package app.io;

import fortuna.core.config.data.Configuration;
import fortuna.feature.home.model.FooterUrl;

import app.core.UrlHelper;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class FooterUrlResolver implements home.domain.FooterUrlResolver {
    public final Configuration configuration;

    public FooterUrlResolver(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
    }

    @Override
    public String resolve(FooterUrl url) {
        String str;
        Intrinsics.checkNotNullParameter(url, "url");
        switch (url) {
            case ANPC:
                str = "anpc";
                break;
            case JOC:
                str = "joc";
                break;
            case ONJN:
                str = "onjn";
                break;
            case PLUS18:
                str = "plus18";
                break;
            // Reached for any FooterUrl constant not listed above; such a constant throws
            // NoWhenBranchMatchedException rather than yielding null.
            default:
                throw new NoWhenBranchMatchedException();
        }
        String externalUrl = this.configuration.getExternalUrl(str);
        // When no link is configured for the key, the method returns null and skips the UTM step.
        if (externalUrl == null) {
            return null;
        }
        if (url == FooterUrl.PLUS18) {
            return UrlHelper.appendUtmParams(externalUrl);
        }
        return externalUrl;
    }
}
