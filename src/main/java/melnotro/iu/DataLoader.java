package melnotro.iu;

import fortuna.feature.home.ws.LiveOverviewChange;

import kotlinx.coroutines.flow.Flow;

/**
 * A source of live overview changes pushed over the web socket: connect subscribes to the changes
 * at the endpoint, unsubscribe drops the subscription.
 */
public interface DataLoader {

    Flow<LiveOverviewChange<?>> connect(String endpoint);

    void unsubscribe();
}
