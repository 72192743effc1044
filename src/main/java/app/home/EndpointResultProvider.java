/*
 * Returns whatever the endpoint store loads, on every call, with no caching or change of its own;
 * the store is required to be non-null.
 */
package app.home;

import app.io.EndpointStore;

import cz.pelvalin.fortuna.model.EndpointResult;

import kotlin.jvm.internal.Intrinsics;

public final class EndpointResultProvider {

    public final EndpointStore endpointRepository;

    public EndpointResultProvider(EndpointStore repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.endpointRepository = repository;
    }

    public final EndpointResult fetchEndpointResult() {
        return endpointRepository.load();
    }
}
