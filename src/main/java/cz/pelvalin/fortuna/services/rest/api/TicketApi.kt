/*
 * Declares the Retrofit endpoints for a betting ticket's lifecycle: adding and removing bets,
 * changing its type, groups and stakes, then preparing, accepting, confirming, resolving, selling,
 * stopping or cancelling it. It also lists tickets and looks up jalvedor tickets. Most operations
 * post to ticket/{kind}/<action>, passing the ticket id and arguments as headers and an optional
 * string as the form field body. They answer with a TicketOperationResult. Suspend methods return
 * Response, so the caller decides what a failed status means; the few Call methods send nothing
 * until executed or enqueued.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.navipro.ticket.TicketListResponse
import cz.pelvalin.fortuna.model.ticket.Miniscoreboard
import fortuna.core.ticket.data.TicketOperationResult
import app.ticket2.SsbtTicketInfo
import app.ticket2.TicketInfo
import java.util.Calendar
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketApi {

    /**
     * Every value is const so it can appear in annotation arguments, which only accept
     * compile-time constants.
     */
    companion object {
        /**
         * Name of the single form field. Retrofit rejects a FormUrlEncoded method without at least
         * one Field, and every form-encoded method here declares this one.
         */
        const val BODY = "body"

        const val PATH_KIND = "kind"

        const val PATH_JALVEDOR = "jalvedor"

        /**
         * Ends with a slash, so appending "{kind}/accept" forms a relative path that is resolved
         * against the base URL.
         */
        const val PATH_TICKET = "ticket/"

        const val HEADER_CHANGES_HANDLING = "changesHandling"
        const val HEADER_CHANGES_HANDLING_TYPE = "changesHandlingType"
        const val HEADER_KEEP_SELECTIONS = "keepSelections"
        const val HEADER_NEW_HEADER_VALUE = "newValue"
        const val HEADER_NEW_GROUP = "newGroup"
        const val HEADER_TIP_ID = "tipId"
        const val HEADER_INDEX = "index"
        const val HEADER_INFO = "info"
        const val HEADER_VALUE = "value"
        const val HEADER_EQUALLY = "equally"
        const val HEADER_SOURCE = "source"
        const val HEADER_SOURCE_TYPE = "sourceType"
        const val HEADER_TICKET_PRINT_TYPE = "ticketPrintType"

        /**
         * Despite the HEADER prefix, these travel as request headers of list, not as query
         * parameters.
         */
        const val HEADER_OFFSET = "offset"
        const val HEADER_LIMIT = "limit"

        /**
         * Despite the HEADER prefix, this and the next constant name query parameters of
         * checkTicket.
         */
        const val HEADER_CODE = "code"
        const val HEADER_JALVEDOR_ID = "id"

        const val HEADER_TRANSACTION_ID = "transactionId"

        const val HEADER_STATION_KIND = "stationKind"

        const val HEADER_TICKET_ID = "ticketId"
        const val HEADER_JALVEDOR_UID = "jalvedorUid"
        const val HEADER_NEW_TYPE = "newType"
        const val HEADER_SELLING_PRICE = "sellingPrice"

        const val HEADER_SRC_TICKET_ID = "srcTicketId"
        const val HEADER_SRC_LEG_ID = "srcLegId"

        const val HEADER_PROTECTION_CODE = "protectionCode"
        const val HEADER_FROM = "from"
        const val HEADER_TO = "to"
        const val HEADER_TYPES = "types"
        const val HEADER_STATUS = "status"
        const val HEADER_PAYMENT_DELAYED = "waitForDeposit"
        const val HEADER_PAYMENT_KIND = "paymentKind"
        const val HEADER_ACTUALIZE_REQUEST = "actualizeRequestJSON"

        const val HEADER_CHECK_BONUSES = "checkBonuses"
    }

    /**
     * kind is a Char, so the path segment is a single character, for example ticket/X/accept for
     * 'X'. A null body leaves the form field out of the request.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/accept")
    suspend fun accept(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Header(HEADER_CHANGES_HANDLING_TYPE) changesHandlingType: String,
        @Header(HEADER_KEEP_SELECTIONS) keepSelections: Boolean,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/clear")
    suspend fun clear(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Nullable headers such as value, tipId and info are omitted when null, so the server only
     * sees the arguments the caller supplied.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/addbet")
    suspend fun addBet(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_VALUE) value: Double?,
        @Header(HEADER_TIP_ID) tipId: Int?,
        @Header(HEADER_INFO) info: Int?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/addBuiltBet")
    suspend fun addBuiltBet(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_JALVEDOR_UID) jalvedorUid: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * The auto header carries autoCancel as the text true or false.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/cancel")
    suspend fun cancel(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header("auto") autoCancel: Boolean,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * newGroup is always sent, while tipId and info are dropped when null.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/changebetgroup")
    suspend fun changeBetGroup(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_NEW_GROUP) newGroup: String,
        @Header(HEADER_TIP_ID) tipId: Int?,
        @Header(HEADER_INFO) info: Int?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * equally is always sent, while value and index are dropped when null.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/changebetsumgroup")
    suspend fun changeBetSumGroup(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_VALUE) value: Double?,
        @Header(HEADER_INDEX) index: Int?,
        @Header(HEADER_EQUALLY) equally: Boolean,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Has no FormUrlEncoded and no body parameter, so every argument travels in the path and
     * headers.
     */
    @POST(PATH_TICKET + "{$PATH_KIND}/changeSource")
    suspend fun changeJalvedorSource(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_SOURCE_TYPE) sourceType: String
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/changetype")
    suspend fun changeType(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_NEW_TYPE) newType: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/confirm")
    suspend fun confirm(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Unlike the other operations, kind goes in a header named kind and the path has no kind
     * segment, so every call hits ticket/mark.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "mark")
    suspend fun mark(
        @Header(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_INDEX) index: Int,
        @Header("value") value: Boolean,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/prepare")
    suspend fun prepare(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * srcTicketId and srcLegId are each left out of the request when null.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/import")
    suspend fun importTicket(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_SRC_TICKET_ID) srcTicketId: String?,
        @Header(HEADER_SRC_LEG_ID) srcLegId: String?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Calendar values are turned into text by the Retrofit instance's string converter, which is
     * toString() unless a converter factory supplies another. Each element of types becomes its
     * own types header line, and null arguments are omitted.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/list")
    fun list(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_FROM) from: Calendar?,
        @Header(HEADER_TO) to: Calendar?,
        @Header(HEADER_LIMIT) limit: String?,
        @Header(HEADER_OFFSET) offset: String?,
        @Header(HEADER_STATUS) status: String?,
        @Header(HEADER_TYPES) types: Array<String>?,
        @Header(HEADER_STATION_KIND) stationKind: String?,
        @Field(BODY) body: String?
    ): Call<TicketListResponse>

    /**
     * Not form-encoded; the request travels as JSON text in a header, and checkBonuses defaults to
     * false.
     */
    @POST(PATH_TICKET + "{$PATH_KIND}/actualize")
    suspend fun actualize(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_ACTUALIZE_REQUEST) actualizeRequestJSON: String,
        @Header(HEADER_CHECK_BONUSES) checkBonuses: Boolean = false
    ): Response<TicketOperationResult>

    /**
     * ticketPrintType is optional and dropped when null.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/refresh")
    suspend fun refresh(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TICKET_PRINT_TYPE) ticketPrintType: String?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Call-based counterpart of resolveSuspend on the same endpoint, for callers outside
     * coroutines.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/resolve")
    fun resolve(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Call<TicketOperationResult>

    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/resolve")
    suspend fun resolveSuspend(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/removebet")
    suspend fun removeBet(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TIP_ID) tipId: Int?,
        @Header(HEADER_INFO) info: Int?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Call-based, so the caller must execute or enqueue it; sellingPrice, changesHandling and
     * transactionId are each omitted when null.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/sell")
    fun sellTicket(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_SELLING_PRICE) sellingPrice: Double?,
        @Header(HEADER_CHANGES_HANDLING) changesHandling: String?,
        @Header(HEADER_TRANSACTION_ID) transactionId: String?,
        @Field(BODY) body: String?
    ): Call<TicketOperationResult>

    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/setbetvalue")
    suspend fun setBetValue(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_VALUE) value: Double?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Same as setBetValue but adds an index header; either header is dropped when null.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/setbetvaluecombination")
    suspend fun setBetValueCombination(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_VALUE) value: Double?,
        @Header(HEADER_INDEX) index: Int?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/setchampionshiptype")
    suspend fun setChampionshipType(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_NEW_HEADER_VALUE) newValue: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * paymentKind is optional and dropped when null.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/setpaymentkind")
    suspend fun setPaymentKind(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_PAYMENT_KIND) paymentKind: String?,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Like accept, confirm and resolve, this carries a transactionId header alongside the ticket
     * id.
     */
    @FormUrlEncoded
    @POST(PATH_TICKET + "{$PATH_KIND}/stop")
    suspend fun stop(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String,
        @Header(HEADER_TRANSACTION_ID) transactionId: String,
        @Field(BODY) body: String?
    ): Response<TicketOperationResult>

    /**
     * Uses the v1/ticket prefix instead of PATH_TICKET, and a null ticketId drops that header.
     */
    @FormUrlEncoded
    @POST("v1/ticket/{$PATH_KIND}/info")
    fun info(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String?,
        @Header("filterBonuses") filterBonuses: Boolean,
        @Field(BODY) body: String?
    ): Call<TicketInfo>

    /**
     * Suspend counterpart of info on the same endpoint, returning Response instead of a Call.
     */
    @FormUrlEncoded
    @POST("v1/ticket/{$PATH_KIND}/info")
    suspend fun getInfo(
        @Path(PATH_KIND) kind: Char,
        @Header(HEADER_TICKET_ID) ticketId: String?,
        @Header("filterBonuses") filterBonuses: Boolean,
        @Field(BODY) body: String?
    ): Response<TicketInfo>

    /**
     * Builds jalvedor/check?code=...&id=... and returns Response, so the caller sees the status of
     * the lookup.
     */
    @GET(PATH_JALVEDOR + "/check")
    suspend fun checkTicket(
        @Query(HEADER_CODE) code: String,
        @Query(HEADER_JALVEDOR_ID) id: String
    ): Response<SsbtTicketInfo?>

    /**
     * Serializes the list of strings as the request body and returns the parsed list, throwing on
     * a non-2xx status.
     */
    @POST("ticket/miniscoreboards")
    suspend fun getMiniscoreboards(@Body body: List<String>): List<Miniscoreboard>

    /**
     * id is marked encoded, so it is inserted into the query exactly as given and the caller must
     * escape it first; source defaults to SSBT.
     */
    @GET(PATH_JALVEDOR + "/detail")
    suspend fun getDetail(
        @Query("source") source: String = "SSBT",
        @Query(value = "id", encoded = true) id: String
    ): Response<SsbtTicketInfo?>
}
