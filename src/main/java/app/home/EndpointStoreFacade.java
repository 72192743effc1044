/*
 * Writes a chosen Endpoint into the EndpointStore after a null check, so a null endpoint fails
 * here with an exception and is never handed to the store.
 */
package app.home;

import cz.pelvalin.fortuna.model.Endpoint;

import kotlin.jvm.internal.Intrinsics;
import app.io.EndpointStore;

public final class EndpointStoreFacade {
    public final EndpointStore repository;

    public EndpointStoreFacade(EndpointStore endpointStore) {
        Intrinsics.checkNotNullParameter(endpointStore, "repository");
        this.repository = endpointStore;
    }

    public final void saveEndpoint(Endpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        this.repository.setEndpoint(endpoint);
    }
}
