/*
 * Calls the bet builder API through one helper that logs each request with its parameters, logs
 * the response or error under the returned request id, and reduces the outcome to the response
 * body or null. Callers therefore cannot tell a failed HTTP status from a thrown exception or an
 * empty body.
 */
package cz.pelvalin.fortuna.services.rest.service

import cz.pelvalin.fortuna.services.rest.api.ZennolinApi
import melnotro.network.logging.NetworkLogger
import zennolin.betbuilder.ZennolinGetBetBuilderMarketDetailResponse
import retrofit2.Response

class ZennolinService(private val api: ZennolinApi) {

    suspend fun getBetBuilderLatestOdds(listOfJalvedorIds: List<String>): Any? {
        // Blank ids are dropped before the call, but the request log records the unfiltered list.
        return logAndReturn(
            block = {
                api.getBetBuilderLatestOdds(
                    listOfJalvedorIds.filter { it.isNotBlank() }
                )
            },
            requestName = "get",
            requestParams = arrayOf(listOfJalvedorIds)
        )
    }

    suspend fun getBetBuilderSubMarkets(
        jalvedorUid: String,
    ) : ZennolinGetBetBuilderMarketDetailResponse? {
        return logAndReturn(
            block = { api.getBetBuilderSubMarkets(jalvedorUid) },
            requestName = "get",
            requestParams = arrayOf(jalvedorUid)
        )
    }

    /**
     * Returns the response body, or null if the request fails or the response is not successful.
     */
    private suspend fun <T> logAndReturn(
        block: suspend () -> Response<T>,
        requestName: String,
        requestParams: Array<Any?>
    ): T? {
        val requestId = NetworkLogger.logRequest(
            requestName,
            *requestParams
        )
        return try {
            val response = block()
            NetworkLogger.logResponse(requestId, response)
            // Non-successful responses give null, and so do successful ones without a body.
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            NetworkLogger.logError(requestId, e)
            null
        }
    }
}
