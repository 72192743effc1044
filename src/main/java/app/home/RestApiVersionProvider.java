/*
 * Chooses the REST API version string for the stored endpoint, preferring a version saved in
 * PersistentData over the built-in default. ApiUrlBuilder places the result in its URL path.
 */
package app.home;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;
import cz.pelvalin.fortuna.persistence.PersistentData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class RestApiVersionProvider {
    public static final Companion Companion = new Companion(null);
    public final PersistentData persistentData;
    public final EndpointResultProvider endpointUseCase;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public RestApiVersionProvider(PersistentData persistentData2, EndpointResultProvider endpointResultProvider) {
        Intrinsics.checkNotNullParameter(persistentData2, "persistentData");
        Intrinsics.checkNotNullParameter(endpointResultProvider, "loadCurrentEndpointUseCase");
        this.persistentData = persistentData2;
        this.endpointUseCase = endpointResultProvider;
    }

    /**
     * A saved version is returned for any endpoint. Without one, both NewApi and OldApi get
     * "v4_22_0", and any other subtype throws NoWhenBranchMatchedException.
     */
    public final String getApiVersionFor(Endpoint endpoint) {
        if (this.persistentData.getApiVersion() == null) {
            if ((endpoint instanceof Endpoint.NewApi) || (endpoint instanceof Endpoint.OldApi)) {
                return "v4_22_0";
            }
            throw new NoWhenBranchMatchedException();
        }
        String apiVersion = this.persistentData.getApiVersion();
        Intrinsics.checkNotNull(apiVersion);
        return apiVersion;
    }

    /**
     * Returns null when the endpoint result is not Set or holds no endpoint, even if a version is
     * saved. The saved value is only consulted once an endpoint exists.
     */
    public final String getApiVersion() {
        EndpointResult fetchEndpointResult = this.endpointUseCase.fetchEndpointResult();
        Endpoint endpoint = null;
        EndpointResult.Set set = fetchEndpointResult instanceof EndpointResult.Set ? (EndpointResult.Set) fetchEndpointResult : null;
        if (!(set == null || (endpoint = set.getEndpoint()) == null)) {
            return getApiVersionFor(endpoint);
        }
        return null;
    }
}
