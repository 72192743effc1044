/*
 * Binds OverviewWebSocketFlow to a stateful repository and configuration without adding behaviour.
 * Its null checks run only after the superclass constructor has already received both arguments.
 */
package app.home;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.Intrinsics;
import app.io.StatefulRepository;

public final class LiveOverviewSource extends OverviewWebSocketFlow {
    public LiveOverviewSource(StatefulRepository statefulRepository, Configuration configuration) {
        super(statefulRepository, configuration);
        Intrinsics.checkNotNullParameter(statefulRepository, "overviewRepository");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
    }
}
