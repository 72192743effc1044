/*
 * Resolves sport artwork from the global configuration. A sport name is turned into a key,
 * lowercased with the root locale, and looked up among the configured sport resources. The
 * matching resource's background is then joined onto the CMS endpoint as an "original" picture
 * URL. Each call reads ConfigurationManager anew, and a missing configuration, resource map or
 * entry yields null.
 */
package app.sport.theme;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;

import fortuna.core.config.data.Configuration;
import fortuna.core.config.data.SportResource;

import app.core.ImageLoader2;
import app.core.SportKeyMapper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;

public final class SportResourceLookup {
    public final String getCmsUrl() {
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        return configuration == null ? null : configuration.getEndpointUrl("cms");
    }

    public final SportResource findSportResource(String sportKey) {
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        if (configuration != null) {
            Map<String, SportResource> sportResources = configuration.getSportResources();
            if (sportResources != null) {
                String lowerCaseKey = null;
                if (sportKey != null) {
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    lowerCaseKey = sportKey.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCaseKey, "this as java.lang.String).toLowerCase(locale)");
                }
                return sportResources.get(lowerCaseKey);
            }
        }

        return null;
    }

    public final String getSportImageUrl(String sportName) {
        Intrinsics.checkNotNullParameter(sportName, "sportName");
        SportResource sportResource = findSportResource(SportKeyMapper.INSTANCE.toSportKey(sportName));
        // Returns null when no resource matches; a null CMS URL is passed on to joinPictureUrl as
        // it is.
        return sportResource != null ? ImageLoader2.INSTANCE.joinPictureUrl(getCmsUrl(), "original", sportResource.getBackground()) : null;
    }
}
