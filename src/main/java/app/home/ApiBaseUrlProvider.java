/*
 * Resolves the base URL for REST calls from the stored endpoint. A new-API endpoint supplies its
 * own URL, while an old-API endpoint or no endpoint at all falls back to the configuration's
 * "apiGateway" entry and then to a fixed default.
 */
package app.home;

import cz.pelvalin.fortuna.model.Endpoint;
import cz.pelvalin.fortuna.model.EndpointResult;

import fortuna.core.config.data.Configuration;

import app.core.UrlUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ApiBaseUrlProvider {
    public final EndpointResultProvider endpointUseCase;
    public final Configuration configuration;

    public ApiBaseUrlProvider(EndpointResultProvider endpointResultProvider, Configuration configuration) {
        Intrinsics.checkNotNullParameter(endpointResultProvider, "loadCurrentEndpointUseCase");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.endpointUseCase = endpointResultProvider;
        this.configuration = configuration;
    }

    /**
     * The endpoint result is fetched afresh on each call, and any result other than
     * EndpointResult.Set counts as no endpoint. For a new-API URL "U" the answer is "U/". Any
     * Endpoint subtype other than NewApi and OldApi throws NoWhenBranchMatchedException instead of
     * reaching the gateway fallback.
     */
    public final String getApiBaseUrl() {
        EndpointResult fetchEndpointResult = this.endpointUseCase.fetchEndpointResult();
        EndpointResult.Set set = fetchEndpointResult instanceof EndpointResult.Set ? (EndpointResult.Set) fetchEndpointResult : null;
        Endpoint endpoint = set != null ? set.getEndpoint() : null;
        if (endpoint instanceof Endpoint.NewApi) {
            return ((Endpoint.NewApi) endpoint).getUrl() + "/";
        }
        if (!(endpoint instanceof Endpoint.OldApi) && endpoint != null) {
            throw new NoWhenBranchMatchedException();
        }
        // Old API or no endpoint: use the configured gateway, else the built-in default
        String endpointUrl = this.configuration.getEndpointUrl("apiGateway");
        String appendTrailingSlash = endpointUrl != null ? UrlUtilsKt.appendTrailingSlash(endpointUrl) : null;
        return appendTrailingSlash == null ? "https://api.betting.example/restapi/" : appendTrailingSlash;
    }
}
