/*
 * Routes an incoming deeplink through the registration web view. It looks up the "registration"
 * entry in the configured web view map and asks the navigation controller to open that address
 * together with the deeplink.
 */
package home.domain;

import fortuna.core.config.data.Configuration;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class RegistrationDeeplinkHandler {
    public final Configuration configuration;
    public final HomeNavigationController navigationController;

    public RegistrationDeeplinkHandler(HomeNavigationController homeNavigationController, Configuration configuration) {
        Intrinsics.checkNotNullParameter(homeNavigationController, "homeNavigationController");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.navigationController = homeNavigationController;
        this.configuration = configuration;
    }

    public final void handleDeeplink(String deeplink) {
        String registrationUrl;
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        Map<String, String> webViews = this.configuration.getWebViews();
        // A missing map, a missing key and a null value all leave registrationUrl as null.
        if (webViews != null) {
            registrationUrl = webViews.get("registration");
        } else {
            registrationUrl = null;
        }
        // Without a registration address the deeplink is dropped: nothing is opened and no error
        // is raised.
        if (registrationUrl != null) {
            this.navigationController.openDeeplink(registrationUrl, deeplink);
        }
    }
}
