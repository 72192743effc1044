package home.domain;

import fortuna.core.config.data.Configuration;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class RegistrationDeeplinkHandler {
    public final Configuration configuration;
    public final HomeNavigationController navigationController;

    public RegistrationDeeplinkHandler(HomeNavigationController homeNavigationController, Configuration configuration2) {
        Intrinsics.checkNotNullParameter(homeNavigationController, "homeNavigationController");
        Intrinsics.checkNotNullParameter(configuration2, "configuration");
        this.navigationController = homeNavigationController;
        this.configuration = configuration2;
    }

    /**
     * Opens the incoming deeplink through the configured registration web view entry, if there is
     * one.
     */
    public final void handleDeeplink(String str) {
        String str2;
        Intrinsics.checkNotNullParameter(str, "deeplink");
        Map<String, String> webViews = this.configuration.getWebViews();
        // A missing webViews map and a missing registration entry both end in a silent no-op.
        if (webViews != null) {
            str2 = webViews.get("registration");
        } else {
            str2 = null;
        }
        if (str2 != null) {
            // The configured value goes first and the incoming deeplink second.
            this.navigationController.openDeeplink(str2, str);
        }
    }
}
