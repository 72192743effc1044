/*
 * Contract for reading, observing and setting the selected endpoint, with the state wrapped in
 * EndpointResult.
 */
package app.io;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;

public interface EndpointStore {
    EndpointResult load();

    kotlinx.coroutines.flow.Flow observe();

    void setEndpoint(Endpoint endpoint);
}
