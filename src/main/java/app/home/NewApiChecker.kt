/*
 * Reports whether the currently set endpoint is the new API variant, expecting an endpoint to be
 * set.
 */
package app.home

import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.EndpointResult

class NewApiChecker(
    private val loadCurrentEndpoint: EndpointResultProvider,
) {
    fun isNewApiEndpoint(): Boolean {
        return (loadCurrentEndpoint.fetchEndpointResult() as EndpointResult.Set).endpoint is Endpoint.NewApi
    }
}
