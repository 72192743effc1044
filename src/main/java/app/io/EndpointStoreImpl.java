/*
 * Keeps the selected endpoint in a MutableStateFlow that is given its first value at construction,
 * and writes every change through to PersistentData. load returns the current state and observe
 * hands out the same flow. setEndpoint persists the endpoint first and then publishes it, so
 * observers and later loads agree with storage.
 */
package app.io;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;
import cz.pelvalin.fortuna.persistence.PersistentData;

import app.io.ListProvider;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EndpointStoreImpl implements EndpointStore {
    public final MutableStateFlow endpointState;
    public final PersistentData persistentData;

    public EndpointStoreImpl(ListProvider loadEndpoints, PersistentData persistentData) {
        MutableStateFlow stateFlow;
        Intrinsics.checkNotNullParameter(loadEndpoints, "loadEndpoints");
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
        // The first value is chosen in this order. An endpoint already persisted wins. Otherwise a
        // list of exactly one endpoint is chosen automatically. An empty list, or one with several
        // endpoints, leaves the state NotSet until setEndpoint is called.
        List endpoints = loadEndpoints.load();
        Endpoint sharedEndpoint = persistentData.getEndpoint();
        if (sharedEndpoint != null) {
            stateFlow = StateFlowKt.MutableStateFlow(new EndpointResult.Set(sharedEndpoint));
        } else if (endpoints.size() == 1) {
            stateFlow = StateFlowKt.MutableStateFlow(new EndpointResult.Set((Endpoint) CollectionsKt.first(endpoints)));
        } else {
            stateFlow = StateFlowKt.MutableStateFlow(EndpointResult.NotSet.INSTANCE);
        }
        this.endpointState = stateFlow;
    }

    @Override
    public void setEndpoint(Endpoint endpoint) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        this.persistentData.setEndpoint(endpoint);
        this.endpointState.setValue(new EndpointResult.Set(endpoint));
    }

    @Override
    public EndpointResult load() {
        // Reads the latest value without suspending. It reflects only the starting value and the
        // setEndpoint calls made on this instance.
        return (EndpointResult) this.endpointState.getValue();
    }

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return this.endpointState;
    }
}
