/*
 * Builds the versioned REST API URL from the stored endpoint and the version reported by
 * RestApiVersionProvider, and returns null when no endpoint is set.
 */
package app.home;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ApiUrlBuilder {
    public final EndpointResultProvider endpointUseCase;
    public final RestApiVersionProvider restApiVersion;

    public ApiUrlBuilder(EndpointResultProvider endpointResultProvider, RestApiVersionProvider restApiVersionProvider) {
        Intrinsics.checkNotNullParameter(endpointResultProvider, "loadCurrentEndpointUseCase");
        Intrinsics.checkNotNullParameter(restApiVersionProvider, "getRestApiVersion");
        this.endpointUseCase = endpointResultProvider;
        this.restApiVersion = restApiVersionProvider;
    }

    /**
     * Only an EndpointResult.Set holding a non-null endpoint reaches buildApiUrl; every other
     * result yields null, so callers must handle a missing URL.
     */
    public final String getApiUrl() {
        EndpointResult fetchEndpointResult = this.endpointUseCase.fetchEndpointResult();
        Endpoint endpoint = null;
        EndpointResult.Set set = fetchEndpointResult instanceof EndpointResult.Set ? (EndpointResult.Set) fetchEndpointResult : null;
        if (!(set == null || (endpoint = set.getEndpoint()) == null)) {
            return buildApiUrl(endpoint);
        }
        return null;
    }

    /**
     * The two endpoint kinds differ only in the path segment. With URL "U" and version "v4_22_0",
     * NewApi gives "U/native/api/v4_22_0/" and OldApi gives "U/api/v4_22_0/"; any other subtype
     * throws.
     */
    public final String buildApiUrl(Endpoint endpoint) {
        if (endpoint instanceof Endpoint.NewApi) {
            return endpoint.getUrl() + "/native/api/" + this.restApiVersion.getApiVersion() + "/";
        } else if (endpoint instanceof Endpoint.OldApi) {
            return endpoint.getUrl() + "/api/" + this.restApiVersion.getApiVersion() + "/";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
