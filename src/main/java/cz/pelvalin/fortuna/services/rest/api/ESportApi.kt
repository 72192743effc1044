/*
 * Declares the Retrofit endpoints for e-sports listings, streams, events and results, keyed by a
 * sport path segment. Every method returns a Call, so nothing is sent until it is executed or
 * enqueued.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.esport.ESportResponseResult
import cz.pelvalin.fortuna.model.esport.ESportStreamResponse
import cz.pelvalin.fortuna.model.esport.ESportsResponse
import fortuna.core.odds.data.LiveEvent
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ESportApi {
    @GET("esport/sports")
    fun getEsports(): Call<ESportsResponse>

    @GET("esport/{sport}/stream")
    fun getStream(
        @Path("sport") sport: String
    ): Call<ESportStreamResponse>

    /**
     * When no count is given, the query asks for size=3.
     */
    @GET("esport/{sport}/events")
    fun getEvents(
        @Path("sport") sport: String,
        @Query("size") eventCount: Int = 3
    ): Call<List<LiveEvent>>

    /**
     * Targets the same endpoint as getEvents but sends prev with an event id instead of a size.
     */
    @GET("esport/{sport}/events")
    fun getEvent(
            @Path("sport") sport: String,
            @Query("prev") eventId: String
    ): Call<List<LiveEvent>>

    @GET("esport/{sport}/results")
    fun getResult(
        @Path("sport") sport: String
    ): Call<ESportResponseResult>

    /**
     * This overload adds a from timestamp query to the same results endpoint.
     */
    @GET("esport/{sport}/results")
    fun getResult(
        @Path("sport") sport: String,
        @Query("from") fromTimestamp: Long
    ): Call<ESportResponseResult>
}
