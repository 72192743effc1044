/*
 * Retrofit interface of the v4 betslip service. It covers creating, reading, copying, deleting,
 * storing and submitting a jalvedor, and editing its legs, stakes, system, type, channel, payment
 * type and bonuses. It also answers stake-restriction overasks and lists placed tickets and saved
 * templates. The editing calls name the jalvedor by jalvedorId in the path and answer with the
 * updated JalvedorData. Submit and the three overask calls answer with OveraskData, and the
 * overask calls name it by overaskStatusId. Every call suspends except list and listTemplate,
 * which return a Call.
 */
package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.jalvedor.JalvedorProductType
import fortuna.core.jalvedor.model.jalvedor.JalvedorResult
import fortuna.core.jalvedor.model.jalvedor.JalvedorState
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.OddsChangePolicy
import fortuna.core.jalvedor.model.jalvedor.Product

import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.JalvedorView
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.jalvedor3.OveraskData

import java.util.Calendar

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Jalvedor v4 endpoints. Most calls carry the ftn-channel, session-id and customer-id headers.
 * Retrofit omits a header or query whose value is null, and converts enum and other non-string
 * values to text before sending.
 */
interface JalvedorApi {
    /**
     * The annotations below use string literals rather than these constants, so constants and
     * literals must be changed together.
     */
    companion object {
        /**
         * BETSLIPS_PATH is the prefix of the betslip calls below. LEGS_PATH, SELECT_SYSTEM_PATH,
         * ZENNOLIN_PATH and STORE_PATH are path segments that come after {jalvedorId}, as in
         * v4/betslips/{jalvedorId}/legs/zennolin.
         */
        const val BETSLIPS_PATH = "v4/betslips"
        const val JALVEDOR_ID_PARAM = "jalvedorId"
        const val JALVEDOR_NUMBER_PARAM = "jalvedorNumber"
        const val JALVEDOR_TEMPLATE = "v4/jalvedor-template"
        const val JALVEDOR_VIEW_PATH = "v4/jalvedor-view"
        const val BONUS_DEFINITION_ID_PARAM = "bonusDefinitionId"
        const val CMS_PATH = "cms-client"
        const val CONFIGURATION_PATH = "configuration"
        /**
         * Of these headers, ftn-customer-username is sent only by submit.
         */
        const val HEADER_CHANNEL = "ftn-channel"
        const val HEADER_CUSTOMER_ID = "ftn-customer-id"
        const val HEADER_SESSION = "ftn-customer-session-id"
        const val HEADER_USERNAME = "ftn-customer-username"
        const val LEGS_PATH = "legs"
        const val LEG_ID_PARAM = "legId"
        const val OVERASK_ID_PARAM = "overaskStatusId"
        const val OVERASK_PATH = "v4/overasks"
        /**
         * These are the query names sent by toggleBonus (bonusId), switchPaymentType
         * (paymentType), addLeg and addLegZennolin (product, selectionId, zennolinUid),
         * createJalvedor (stake) and selectSystem (state, systemIndex).
         */
        const val QUERY_BONUS_ID = "bonusId"
        const val QUERY_PAYMENT_TYPE = "paymentType"
        const val QUERY_PRODUCT = "product"
        const val QUERY_SELECTION_ID = "selectionId"
        const val QUERY_ZENNOLIN_UID = "zennolinUid"
        const val QUERY_STAKE = "stake"
        const val QUERY_STATE = "state"
        const val QUERY_SYSTEM_INDEX = "systemIndex"
        const val SELECT_SYSTEM_PATH = "combi/select-system"
        const val ZENNOLIN_PATH = "zennolin"
        const val STORE_PATH = "store"
    }

    /**
     * Calls returning Response hand back non-2xx replies as a Response with status and error body.
     * Calls returning the body type directly, like createJalvedor, throw HttpException instead.
     */
    @PATCH("v4/betslips/{jalvedorId}/accept-changes")
    suspend fun acceptChanges(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?): Response<JalvedorData>

    @POST("v4/betslips/{jalvedorId}/legs")
    suspend fun addLeg(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Query("selectionId") selectionId: String?, @Query("product") product: Product?): Response<JalvedorData>

    /**
     * Works like addLeg, except that the added item is given by zennolinUid on the legs/zennolin
     * path.
     */
    @POST("v4/betslips/{jalvedorId}/legs/zennolin")
    suspend fun addLegZennolin(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Query("zennolinUid") zennolinUid: String?, @Query("product") product: Product?): Response<JalvedorData>

    /**
     * confirmStakeRestriction and rejectStakeRestriction differ only in their last path segment.
     * Both answer with OveraskData, as submit and getStatus do.
     */
    @POST("v4/overasks/{overaskStatusId}/confirm-stake-restriction")
    suspend fun confirmStakeRestriction(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("overaskStatusId") overaskStatusId: String?): Response<OveraskData>

    /**
     * Sends only the channel header, with no session or customer id. source and identifier are
     * dropped from the query when null. Retrofit goes by the annotations, not by parameter order.
     */
    @POST("v4/betslips/copy")
    suspend fun copyTicket(@Query("source") source: String?, @Query("identifier") identifier: String?, @Header("ftn-channel") terminalChannel: TerminalChannel?): Response<JalvedorData>

    /**
     * A null stake drops the stake query entirely, so the jalvedor is created without one.
     */
    @POST("v4/betslips")
    suspend fun createJalvedor(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Query("stake") stake: Double?): JalvedorData

    /**
     * The reply body is discarded as Unit, so success can be read only from the Response's status
     * code.
     */
    @DELETE("v4/betslips/{jalvedorId}")
    suspend fun deleteJalvedor(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?): Response<Unit>

    /**
     * Reads by jalvedorId and returns the body directly, unlike getDetail, which reads a view by
     * jalvedorNumber and wraps it in a Response.
     */
    @GET("v4/betslips/{jalvedorId}")
    suspend fun getJalvedor(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?): JalvedorData

    @GET("v4/jalvedor-view/{jalvedorNumber}")
    suspend fun getDetail(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorNumber") jalvedorNumber: String?): Response<JalvedorView>

    @GET("v4/overasks/{overaskStatusId}")
    suspend fun getStatus(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("overaskStatusId") overaskStatusId: String?): Response<OveraskData>

    /**
     * Nothing is sent until the caller executes or enqueues the returned Call, and one Call runs
     * only once, so it must be cloned to repeat. page and size are always sent. Each element of
     * the product and jalvedorType arrays becomes its own query pair, and null arrays or filters
     * are left out.
     */
    @GET("v4/jalvedor-view/list-ticket")
    fun list(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Query("page") page: Int, @Query("size") size: Int, @Query("product") products: Array<Product>?, @Query("productType") jalvedorProductType: JalvedorProductType?, @Query("salesChannel") salesChannel: TerminalChannel?, @Query("jalvedorType") jalvedorTypes: Array<JalvedorType>?, @Query("jalvedorState") jalvedorState: JalvedorState?, @Query("jalvedorResult") jalvedorResult: JalvedorResult?, @Query("placementTimeFrom") placementTimeFrom: Calendar?, @Query("placementTimeTo") placementTimeTo: Calendar?): Call<List<JalvedorView>>

    /**
     * Uses the same paging as list, filtered by the time a template was saved.
     */
    @GET("v4/jalvedor-template/list-template")
    fun listTemplate(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Query("page") page: Int, @Query("size") size: Int, @Query("timeSavedFrom") timeSavedFrom: Calendar?, @Query("timeSavedTo") timeSavedTo: Calendar?): Call<List<JalvedorView>>

    /**
     * Loads settings from the CMS configuration path and sends no customer headers. The per-user
     * variant lives in BasicJalvedorApi.
     */
    @GET("cms-client/configuration/jalvedor_user_settings")
    suspend fun loadJalvedorSettingsLimits(): CombinedJalvedorSettingsData

    @POST("v4/overasks/{overaskStatusId}/reject-stake-restriction")
    suspend fun rejectStakeRestriction(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("overaskStatusId") overaskStatusId: String?): Response<OveraskData>

    /**
     * legId is an int here, while jalvedorId is a string.
     */
    @DELETE("v4/betslips/{jalvedorId}/legs/{legId}")
    suspend fun removeLeg(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Path("legId") legId: Int): Response<JalvedorData>

    /**
     * state is sent as true or false and systemIndex as a number; both are primitives, so both are
     * always present.
     */
    @PATCH("v4/betslips/{jalvedorId}/combi/select-system")
    suspend fun selectSystem(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Query("state") state: Boolean, @Query("systemIndex") systemIndex: Int): Response<JalvedorData>

    /**
     * The header names the channel making the request; the channel query names the channel the
     * jalvedor switches to.
     */
    @PATCH("v4/betslips/{jalvedorId}/switch-channel")
    suspend fun setJalvedorChannel(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Query("channel") channel: TerminalChannel?): Response<JalvedorData>

    /**
     * A null jalvedorType drops the query, so the request then carries no type.
     */
    @PATCH("v4/betslips/{jalvedorId}/set-jalvedor-type")
    suspend fun setJalvedorType(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Query("jalvedorType") jalvedorType: JalvedorType?): Response<JalvedorData>

    /**
     * Sets a stake per group on its own set-combi-stake path. amount and groupIndex are always
     * sent.
     */
    @PATCH("v4/betslips/{jalvedorId}/set-combi-stake")
    suspend fun setCombiStake(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Query("amount") amount: Double, @Query("groupIndex") groupIndex: Int): Response<JalvedorData>

    /**
     * Shares the set-stake path with setStake and adds stakeType, which is left out when null, and
     * systemIndex, which is always sent. Example: amount 10.0, stakeType null and systemIndex 2
     * send amount=10.0&systemIndex=2.
     */
    @PATCH("v4/betslips/{jalvedorId}/set-stake")
    suspend fun setCombinedJalvedorStake(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Query("amount") amount: Double, @Query("stakeType") stakeType: String?, @Query("systemIndex") systemIndex: Int): Response<JalvedorData>

    /**
     * A null groupLetter sends the PATCH without that query.
     */
    @PATCH("v4/betslips/{jalvedorId}/legs/{legId}/set-group")
    suspend fun setLegGroup(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Path("legId") legId: Int, @Query("groupLetter") groupLetter: String?): Response<JalvedorData>

    /**
     * The plain form of set-stake: only amount goes in the query, never stakeType or systemIndex.
     */
    @PATCH("v4/betslips/{jalvedorId}/set-stake")
    suspend fun setStake(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Query("amount") amount: Double): Response<JalvedorData>

    /**
     * Answers with JalvedorTemplateData rather than JalvedorData, and returns the body directly
     * instead of a Response.
     */
    @POST("v4/betslips/{jalvedorId}/store")
    suspend fun storeJalvedor(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?): JalvedorTemplateData

    /**
     * A null oddsChangePolicy omits that query. The reply is OveraskData, not JalvedorData.
     */
    @POST("v4/betslips/{jalvedorId}/submit")
    suspend fun submit(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Header("ftn-customer-username") username: String?, @Path("jalvedorId") jalvedorId: String?, @Query("oddsChangePolicy") oddsChangePolicy: OddsChangePolicy?): Response<OveraskData>

    /**
     * paymentType is a free string, sent as given and left out when null.
     */
    @PATCH("v4/betslips/{jalvedorId}/switch-payment-type")
    suspend fun switchPaymentType(@Header("ftn-channel") terminalChannel: TerminalChannel?, @Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Query("paymentType") paymentType: String?): Response<JalvedorData>

    /**
     * Unlike the other jalvedor calls, no ftn-channel header is sent.
     */
    @PATCH("v4/betslips/{jalvedorId}/bonuses/{bonusDefinitionId}/toggle")
    suspend fun toggleBonus(@Header("ftn-customer-session-id") sessionId: String?, @Header("ftn-customer-id") customerId: String?, @Path("jalvedorId") jalvedorId: String?, @Path("bonusDefinitionId") bonusDefinitionId: String?, @Query("bonusId") bonusId: String?): Response<JalvedorData>
}
