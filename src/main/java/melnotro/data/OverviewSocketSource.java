package melnotro.data;

import fortuna.feature.home.ws.LiveOverviewChange;

import kotlinx.coroutines.flow.Flow;

/**
 * The live overview changes a screen observes while it is shown.
 */
public interface OverviewSocketSource {

    Flow<LiveOverviewChange<?>> observeOverviewSocket();
}
