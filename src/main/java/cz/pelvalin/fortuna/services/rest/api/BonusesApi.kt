/*
 * Retrofit calls of the bonus service: accepting a bonus, reading a bonus's detail for a jalvedor,
 * and reading and setting the bonus5-8 list, which uses one path for both GET and POST. The
 * annotations spell out their paths, so the companion constants do not shape any request.
 */
package cz.pelvalin.fortuna.services.rest.api

import melnotro.jalvedor3.AcceptBonusRequest
import melnotro.jalvedor3.BonusDetailResponse
import melnotro.jalvedor3.BonusManagementRequest
import melnotro.jalvedor3.BonusResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BonusesApi {
    companion object {
        const val JALVEDOR_ID_PARAM = "jalvedorId"
        const val BONUS_PATH = "bonus"
        const val CLIENT_PATH = "client"
        const val DETAILS_PATH = "details"
        const val ENHANCEMENTS_PATH = "jalvedor-enhancements"
        const val LIFECYCLE_PATH = "lifecycle"
        const val READ_PATH = "read"
    }

    @POST("bonus/lifecycle/client/accept")
    suspend fun acceptBonus(@Body acceptBonusRequest: AcceptBonusRequest)

    /**
     * A null jalvedorId makes Retrofit throw IllegalArgumentException before sending. A null
     * bonusDefinitionId or bonusId only drops that query.
     */
    @GET("bonus/read/details/{jalvedorId}")
    suspend fun getBonusDetail(
        @Path("jalvedorId") jalvedorId: String?,
        @Query("bonusDefinitionId") bonusDefinitionId: String?,
        @Query("bonusId") bonusId: String?,
    ): BonusDetailResponse

    @GET("bonus/lifecycle/jalvedor-enhancements/bonus5-8")
    suspend fun getShop58Bonuses(): List<BonusResponse>

    /**
     * The result type is Any, so the caller receives whatever the configured converter produces.
     */
    @POST("bonus/lifecycle/jalvedor-enhancements/bonus5-8")
    suspend fun setShop58Bonuses(@Body bonusManagementRequest: BonusManagementRequest): Any
}
