/*
 * Binds the shared OverviewWebSocketFlow to a remote config source and the app configuration, both
 * required to be non-null; it adds no behaviour.
 */
package app.home;

import app.io.RemoteConfigSource;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.Intrinsics;

public final class OverviewInteractor extends OverviewWebSocketFlow {
    public OverviewInteractor(
        RemoteConfigSource overviewRepository,
        Configuration configuration) {
        super(overviewRepository, configuration);
        Intrinsics.checkNotNullParameter(overviewRepository, "overviewRepository");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
    }
}
