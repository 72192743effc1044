package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.live.stream.response.img.IMGResponse
import cz.pelvalin.fortuna.model.live.stream.response.lbx.LBXResponse
import cz.pelvalin.fortuna.model.live.stream.response.perform.PerformResponse
import cz.pelvalin.fortuna.model.live.stream.response.sportsman.SportsmanResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A stream provider's API (LiveStreamClient picks its base URL from the configuration's stream URL
 * of the provider): the stream of one event, by its id at the provider.
 */
interface StreamApi {
    @GET("{id}")
    suspend fun imgStreamRequest(@Path("id") id: String?): IMGResponse

    @GET("{id}")
    suspend fun liveboxStreamRequest(@Path("id") id: String?): LBXResponse

    @GET("{id}")
    suspend fun performStreamRequest(@Path("id") id: String): PerformResponse

    @GET("{id}")
    suspend fun sportsmanStreamRequest(@Path("id") id: String?): SportsmanResponse
}
