/*
 * Maps a homepage navigation entity to one of three action link kinds. The prematch today deep
 * link gets a today icon, an entity without an icon gets no icon, and any other entity gets an
 * icon built from its icon string.
 */
package app.home;

import android.net.Uri;

import app.link.ActionLink;

import cz.pelvalin.fortuna.model.configuration.LocalConfig;
import cz.pelvalin.fortuna.model.homepage.NavigationEntity;

import melnotro.encoding.Base64Helpers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationEntityMapper {

    public static final Companion Companion = new Companion(null);

    public final ActionLink toNavigationItem(NavigationEntity entity) {
        ActionLink withTodayIcon;
        Intrinsics.checkNotNullParameter(entity, "entity");
        // The deep link test comes first, so an entity that has both an icon and the today link
        // gets the today icon.
        if (isPrematchTodayDeeplink(entity.getUrl())) {
            withTodayIcon = new ActionLink.WithTodayIcon(entity.getUrl(), entity.getLabel(), entity.getHot());
        } else if (entity.getIcon() == null) {
            withTodayIcon = new ActionLink.WithoutIcon(entity.getUrl(), entity.getLabel(), entity.getHot());
        } else {
            String icon = entity.getIcon();
            Intrinsics.checkNotNull(icon);
            // The icon string is converted by Base64Helpers before it is stored in the link.
            withTodayIcon = new ActionLink.WithIcon(Base64Helpers.create(icon), entity.getUrl(), entity.getLabel(), entity.getHot(), null);
        }
        return withTodayIcon;
    }

    public final boolean isPrematchTodayDeeplink(String url) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }

        // True only when the scheme equals the configured deeplink scheme, the host is prematch
        // and the first path segment is today; a URL with no path fails the size check before
        // get(0) is reached.
        return Intrinsics.areEqual(uri.getScheme(), LocalConfig.INSTANCE.getDeeplinkScheme()) && Intrinsics.areEqual(uri.getHost(), "prematch") && uri.getPathSegments().size() > 0 && Intrinsics.areEqual(uri.getPathSegments().get(0), "today");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
