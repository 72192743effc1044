/*
 * Publishes RemoteConfig through a StateFlow and offers an init entry point.
 */
package fortuna.core.config.data;

import kotlinx.coroutines.flow.StateFlow;

public interface RemoteConfigRepository {
    StateFlow<RemoteConfig> getData();

    void init();
}
