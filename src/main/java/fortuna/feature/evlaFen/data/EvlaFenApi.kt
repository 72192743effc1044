/*
 * Declares the Retrofit endpoints for this feature as suspend functions, with enums and DTOs used
 * as query values and response bodies. The leaderboard and betslip calls are paged: each takes
 * page and size and returns a retrofit2.Response wrapping the nested Response type, whose
 * pagingInfo reads paging flags from either of two JSON keys. Calls that return a plain body throw
 * HttpException on a non-2xx status, while those returning retrofit2.Response leave the status
 * check to the caller.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName
import fortuna.core.config.data.EvlaFenConfigurationDto
import fortuna.feature.evlaFen.data.faq.model.FaqItemDTO
import fortuna.feature.evlaFen.data.topBettors.model.TopBettorDto
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface EvlaFenApi {
    /**
     * Retrofit's default string conversion turns an enum query value into its constant name, so
     * renaming a constant in these enums changes the text sent to the server.
     */
    enum class OrderByDto {
        ATTRACTIVITY,
        STAKE,
        ODDS,
        JALVEDOR_IPS,
        USER_IPS,
        WINNINGS
    }

    enum class JalvedorStateDto {
        UNPLAYED,
        NOT_LOSING,
        LOSING,
        WINNING,
        WON,
        LOST
    }

    enum class TimeSpanDto {
        DAY,
        WEEK,
        MONTH,
        YEAR
    }

    /**
     * Used as the optional language filter of loadBetslips; a null value leaves the parameter out
     * of the URL.
     */
    enum class LanguageDto {
        CS,
        SK,
        PL,
        RO,
        EN,
        HR
    }

    /**
     * groupId fills a path segment, and Retrofit throws IllegalArgumentException when a path value
     * is null, so callers must pass a non-null id despite the nullable type.
     */
    @GET("cms-client/faq/{groupId}")
    suspend fun loadFaq(@Path("groupId") groupId: String?): List<FaqItemDTO>

    /**
     * Returns the raw retrofit2.Response, so a non-2xx status does not throw; callers must read
     * the code and error body themselves.
     */
    @PATCH("sharing/{jalvedorId}/v2")
    suspend fun shareJalvedor(@Path("jalvedorId") jalvedorId: String?): retrofit2.Response<ResponseBody>

    /**
     * brand defaults to null, and Retrofit omits null query values, so a call with only a username
     * sends just that parameter.
     */
    @GET("getip")
    suspend fun inspirationPoints(
        @Query("username") username: String?,
        @Query("brand") brand: String? = null
    ): Int?

    @GET("betslipip")
    suspend fun getJalvedorInspirationPoints(
        @Query("jalvedorNumber") jalvedorNumber: String?,
        @Query("brand") brand: String?
    ): Int

    /**
     * Sends an empty POST; success is shown only by the call finishing without an exception.
     */
    @POST("consent")
    suspend fun saveConsent()

    /**
     * Each username in the list becomes its own repeated query key. firstRequestTime has encoded =
     * true, so it is appended verbatim and the caller must escape any reserved characters.
     */
    @GET("leaderboard")
    suspend fun loadTopBettors(
        @Query("active") active: Boolean?,
        @Query("timeSpan") timeSpan: String?,
        @Query("country") country: CountryDto?,
        @Query("username") username: List<String>?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query(value = "firstRequestTime", encoded = true) firstRequestTime: String?
    ): retrofit2.Response<Response<List<TopBettorDto>>>

    /**
     * JvmSuppressWildcards keeps the list parameters' generic types exact in the Java signature
     * Retrofit reads, and each null filter is dropped, while a list such as sportId [1, 2] becomes
     * sportId=1&sportId=2.
     */
    @JvmSuppressWildcards
    @GET("betslips")
    suspend fun loadBetslips(
        @Query("fullySettled") fullySettled: Boolean,
        @Query("language") language: LanguageDto? = null,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("orderBy") orderBy: OrderByDto? = null,
        @Query("country") country: List<CountryDto>? = null,
        @Query("jalvedorType") jalvedorType: List<JalvedorDto.JalvedorTypeDto>? = null,
        @Query("sportId") sportId: List<Int>? = null,
        @Query("categoryId") categoryId: List<Int>? = null,
        @Query("tournamentId") tournamentId: List<Int>? = null,
        @Query("username") username: List<String>? = null,
        @Query("placementTime") placementTime: EvlaFenConfigurationDto.PlacementFilterDto? = null,
        @Query("ending") ending: List<JalvedorDto.EndingDto>? = null,
        @Query("totalOddsFrom") totalOddsFrom: Double? = null,
        @Query("totalOddsTo") totalOddsTo: Double? = null,
        @Query("legCountMin") legCountMin: Int? = null,
        @Query("legCountMax") legCountMax: Int? = null,
        @Query("settlementPercMax") settlementPercMax: Int? = null,
        @Query("jalvedorState") jalvedorState: JalvedorStateDto? = null,
        @Query("uniqueUsers") uniqueUsers: Boolean? = null,
        @Query(value = "firstRequestTime", encoded = true) firstRequestTime: String? = null
    ): retrofit2.Response<Response<List<JalvedorDto>>>

    /**
     * Accepts paging data under either "pagingInfo" or "pagination", so both response shapes map
     * to one type.
     */
    data class Response<T>(
        @SerializedName("pagingInfo")
        val pagination1: PageInfo? = null,

        @SerializedName("pagination")
        val pagination2: PageInfo? = null,

        @SerializedName("results")
        val results: T
    ) {
        // Prefers the "pagingInfo" value and falls back to "pagination"; if neither key was
        // present, the !! throws NullPointerException when this is read.
        val pagingInfo: PageInfo
            get() = pagination1 ?: pagination2!!
    }

    /**
     * Only tells whether a previous or next page exists, so paging code must track the page number
     * itself.
     */
    data class PageInfo(
        @SerializedName("hasPrevious")
        val hasPrevious: Boolean,

        @SerializedName("hasNext")
        val hasNext: Boolean
    )
}
