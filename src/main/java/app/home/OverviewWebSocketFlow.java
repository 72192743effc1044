/*
 * Opens the live overview socket by reading the "ws" endpoint from configuration and asking the
 * overview repository, used as a DataLoader, to connect to it. The result is a flow of overview
 * changes that callers collect.
 */
package app.home;

import fortuna.core.config.data.Configuration;

import melnotro.iu.DataLoader;
import melnotro.data.OverviewSocketSource;
import app.io.LiveOverviewSource;
import kotlin.jvm.internal.Intrinsics;

public abstract class OverviewWebSocketFlow implements OverviewSocketSource {
    public final Configuration configuration;
    public final LiveOverviewSource overviewRepository;

    public OverviewWebSocketFlow(LiveOverviewSource liveOverviewSource, Configuration configuration) {
        Intrinsics.checkNotNullParameter(liveOverviewSource, "overviewRepository");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.overviewRepository = liveOverviewSource;
        this.configuration = configuration;
    }

    public kotlinx.coroutines.flow.Flow<fortuna.feature.home.ws.LiveOverviewChange<?>> observeOverviewSocket() {
        // The repository is used through its DataLoader type because connect is called on that
        // type.
        DataLoader dataLoader = this.overviewRepository;
        String endpointUrl = this.configuration.getEndpointUrl("ws");
        // A missing ws endpoint is replaced with an empty string rather than null, so connect
        // always receives a non-null URL; how an empty one behaves is up to the loader.
        if (endpointUrl == null) {
            endpointUrl = "";
        }
        return dataLoader.connect(endpointUrl);
    }
}
