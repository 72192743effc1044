package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.webmessage.data.WebMessageDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Web messages (outages, warnings, marketing notes) for one page type: homepage, prematch, live or other.
 */
interface WebMessageApi {
    @GET("cms/webmessages")
    fun getWebMessages(@Query("type") type: String): Call<List<WebMessageDto>>
}
