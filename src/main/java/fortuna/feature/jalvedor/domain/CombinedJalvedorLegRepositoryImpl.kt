/*
 * Turns a leg into a stream of websocket messages by resolving an endpoint, a prefixed event key
 * and a topic from configuration and the leg's fixture. The three lookups run in order and the
 * first missing value ends the call.
 */
package fortuna.feature.jalvedor.domain

import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.config.data.Configuration

import melnotro.betslipmodel.JalvedorLeg
import melnotro.repository.CombinedJalvedorLegRepository
import melnotro.websocket.WebSocketService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CombinedJalvedorLegRepositoryImpl(
    private val configuration: Configuration,
    private val webSocketService: WebSocketService
) : CombinedJalvedorLegRepository {
    // Missing configuration or leg data yields a flow that fails on collection.
    override suspend fun observe(leg: JalvedorLeg): Flow<*> {
        // Because the endpoint is checked first, a missing endpoint is reported even when the leg
        // also lacks an event id.
        val endpoint = endpointUrl() ?: return flow<Nothing> { throw IllegalArgumentException("Endpoint not provided") }
        val key = legKey(leg) ?: return flow<Nothing> { throw IllegalArgumentException("Leg id not provided") }
        val topic = marketTopic(key) ?: return flow<Nothing> { throw IllegalArgumentException("Topic not provided") }
        // The subscription id is "legs-" plus the key, e.g. "legs-L123".
        return webSocketService.subscribe(
            "legs-$key",
            endpoint,
            topic,
            { },
        )
            .messages()
    }

    private fun endpointUrl(): String? = configuration.getEndpointUrl("wsOfferService")

    // Live legs get an "L" prefix, all others a "P" prefix.
    private fun legKey(leg: JalvedorLeg): String? {
        // A null or blank event id returns null, which `observe` reports as "Leg id not provided".
        val eventId = leg.selection?.fixture?.eventId?.takeIf { it.isNotBlank() } ?: return null
        return if (leg.product == Product.LIVE) {
            "L$eventId"
        } else {
            "P$eventId"
        }
    }

    /**
     * This receives the prefixed key, not the raw event id, so path "x" and key "P42" give
     * "x.P42".
     */
    private fun marketTopic(eventId: String): String? =
        configuration.getTopicPath("offerServiceMarket")?.let { "$it.$eventId" }
}
