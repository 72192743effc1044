/*
 * Binds the shared OverviewWebSocketFlow to the live overview provider and the app configuration,
 * both required to be non-null; it adds no behaviour of its own.
 */
package app.home;

import app.io.LiveOverviewProvider;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class TopLiveEventsInteractor extends OverviewWebSocketFlow {
    public TopLiveEventsInteractor(
        LiveOverviewProvider topLiveEventsRepository,
        Configuration configuration) {
        super(topLiveEventsRepository, configuration);
        Intrinsics.checkNotNullParameter(topLiveEventsRepository, "topLiveEventsRepository");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
    }
}
