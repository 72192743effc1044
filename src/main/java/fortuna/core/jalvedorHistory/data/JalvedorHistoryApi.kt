/*
 * Declares the Retrofit endpoints for jalvedor history: a paged, filterable list, one detail entry
 * fetched by id and source, and the CMS configuration for the detail screen. The list and detail
 * calls carry session, customer id and locale headers, while the configuration call sends none.
 * All are suspend functions, and their relative paths resolve against the Retrofit base URL.
 */
package fortuna.core.jalvedorHistory.data

import melnotro.jalvedor3.CombinedJalvedorHistoryDetailConfig
import java.util.Calendar
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface JalvedorHistoryApi {
    /**
     * Retrofit leaves null query parameters out of the URL and repeats a list key once per
     * element, such as source=a&source=b.
     */
    @GET("$HISTORY_PATH/list")
    suspend fun loadJalvedorHistoryList(
        @Header(HEADER_SESSION) sessionId: String,
        @Header(HEADER_CUSTOMER_ID) customerId: String,
        @Header(HEADER_LOCALE) locale: String,
        @Query("source") source: List<String>,
        @Query("pageSize") pageSize: Int? = null,
        @Query("page") page: Int? = null,
        @Query("from") from: Calendar? = null,
        @Query("to") to: Calendar? = null,
        @Query("types") types: List<String>? = null,
        @Query("result") result: String? = null,
        @Query("salesChannel") salesChannel: SalesChannelDto? = null,
    ): JalvedorHistoryListDto

    @GET("$CMS_PATH/$CONFIGURATION_PATH/jalvedor_history_detail")
    suspend fun loadJalvedorHistoryDetailConfig(): CombinedJalvedorHistoryDetailConfig

    @GET("$HISTORY_PATH/detail")
    suspend fun getJalvedorDetail(
        @Header(HEADER_SESSION) sessionId: String,
        @Header(HEADER_CUSTOMER_ID) customerId: String,
        @Header(HEADER_LOCALE) locale: String,
        @Query("id") id: String,
        @Query("source") source: JalvedorDetailSourceDto,
    ): JalvedorDetailResponseDto

    companion object {
        const val CMS_PATH = "cms-client"
        const val HISTORY_PATH = "jalvedor-history"
        const val CONFIGURATION_PATH = "configuration"

        const val HEADER_SESSION = "ftn-customer-session-id"
        const val HEADER_CUSTOMER_ID = "ftn-customer-id"
        const val HEADER_LOCALE = "accept-language"
    }
}
