/*
 * Retrofit interface for the v4 jalvedor and overask services. Calls under v4/betslips create,
 * read, edit, store and submit a jalvedor keyed by jalvedorId, and most return the updated
 * JalvedorData. submit instead yields OveraskData, and the v4/overasks calls take an
 * overaskStatusId to read that status and to confirm or reject a stake restriction.
 * v4/jalvedor-view and v4/jalvedor-template give a single detail and paged lists. All calls but
 * list and listTemplate suspend; those two return a Call that the caller must execute or enqueue.
 */
package cz.pelvalin.fortuna.services.rest.api;

import fortuna.core.jalvedor.data.TerminalChannel;
import fortuna.core.jalvedor.model.jalvedor.JalvedorProductType;
import fortuna.core.jalvedor.model.jalvedor.JalvedorResult;
import fortuna.core.jalvedor.model.jalvedor.JalvedorState;
import fortuna.core.jalvedor.model.jalvedor.JalvedorType;
import fortuna.core.jalvedor.model.jalvedor.OddsChangePolicy;
import fortuna.core.jalvedor.model.jalvedor.Product;

import melnotro.jalvedor3.JalvedorData;
import melnotro.jalvedor3.JalvedorTemplateData;
import melnotro.jalvedor3.JalvedorView;
import melnotro.jalvedor3.CombinedJalvedorSettingsData;
import melnotro.jalvedor3.OveraskData;
import kotlin.coroutines.Continuation;
import melnotro.kotlin.Unit;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Jalvedor v4 endpoints. Most calls carry the ftn-channel, session-id and customer-id headers.
 * Retrofit omits a header or query whose value is null, and converts enum and other non-string
 * values to text before sending.
 */
public interface JalvedorApi {
    /**
     * Points at the JalvedorConstants singleton, which holds the same values as public fields.
     */
    public static final JalvedorConstants Companion = JalvedorConstants.INSTANCE;
    /**
     * Each value is repeated in JalvedorConstants. The annotations below use string literals rather
     * than these constants, so constants and literals must be changed together.
     */
    static final String BETSLIPS_PATH = "v4/betslips";
    /**
     * Names the {jalvedorId} placeholder shared by every v4/betslips route that targets one
     * jalvedor.
     */
    static final String JALVEDOR_ID_PARAM = "jalvedorId";
    static final String JALVEDOR_NUMBER_PARAM = "jalvedorNumber";
    /**
     * Base path of listTemplate.
     */
    static final String JALVEDOR_TEMPLATE = "v4/jalvedor-template";
    /**
     * Base path of list and getDetail.
     */
    static final String JALVEDOR_VIEW_PATH = "v4/jalvedor-view";
    static final String BONUS_DEFINITION_ID_PARAM = "bonusDefinitionId";
    static final String CMS_PATH = "cms-client";
    static final String CONFIGURATION_PATH = "configuration";
    /**
     * Carries the TerminalChannel on nearly every call; toggleBonus and loadJalvedorSettingsLimits
     * omit it.
     */
    static final String HEADER_CHANNEL = "ftn-channel";
    /**
     * The customer id and session headers travel together on every call that carries customer
     * data; copyTicket and loadJalvedorSettingsLimits send neither.
     */
    static final String HEADER_CUSTOMER_ID = "ftn-customer-id";
    static final String HEADER_SESSION = "ftn-customer-session-id";
    /**
     * Only submit sends this header.
     */
    static final String HEADER_USERNAME = "ftn-customer-username";
    /**
     * Together with ZENNOLIN_PATH this gives the legs/zennolin sub-path of addLegZennolin.
     */
    static final String LEGS_PATH = "legs";
    static final String LEG_ID_PARAM = "legId";
    /**
     * Placeholder name in the v4/overasks/{overaskStatusId} routes of getStatus,
     * confirmStakeRestriction and rejectStakeRestriction.
     */
    static final String OVERASK_ID_PARAM = "overaskStatusId";
    static final String OVERASK_PATH = "v4/overasks";
    /**
     * The explicit public changes nothing, because every interface field is implicitly public
     * static final, just like the constants above.
     */
    public static final String QUERY_BONUS_ID = "bonusId";
    public static final String QUERY_PAYMENT_TYPE = "paymentType";
    public static final String QUERY_PRODUCT = "product";
    /**
     * Used by addLeg alongside QUERY_PRODUCT, which list also uses.
     */
    public static final String QUERY_SELECTION_ID = "selectionId";
    /**
     * Used only by addLegZennolin.
     */
    public static final String QUERY_ZENNOLIN_UID = "zennolinUid";
    /**
     * Used only by createJalvedor; setStake and the other stake calls send amount instead.
     */
    public static final String QUERY_STAKE = "stake";
    public static final String QUERY_STATE = "state";
    /**
     * Sent by selectSystem and setCombinedJalvedorStake.
     */
    public static final String QUERY_SYSTEM_INDEX = "systemIndex";
    /**
     * Appended after v4/betslips/{jalvedorId} in selectSystem.
     */
    static final String SELECT_SYSTEM_PATH = "combi/select-system";
    static final String ZENNOLIN_PATH = "zennolin";
    /**
     * Appended after v4/betslips/{jalvedorId} in storeJalvedor.
     */
    static final String STORE_PATH = "store";

    public static final class JalvedorConstants {
        public static final String BETSLIPS_PATH = "v4/betslips";
        public static final String JALVEDOR_ID_PARAM = "jalvedorId";
        public static final String JALVEDOR_NUMBER_PARAM = "jalvedorNumber";
        public static final String JALVEDOR_TEMPLATE = "v4/jalvedor-template";
        public static final String JALVEDOR_VIEW_PATH = "v4/jalvedor-view";
        public static final String BONUS_DEFINITION_ID_PARAM = "bonusDefinitionId";
        public static final String CMS_PATH = "cms-client";
        public static final String CONFIGURATION_PATH = "configuration";
        public static final String HEADER_CHANNEL = "ftn-channel";
        public static final String HEADER_CUSTOMER_ID = "ftn-customer-id";
        public static final String HEADER_SESSION = "ftn-customer-session-id";
        public static final String HEADER_USERNAME = "ftn-customer-username";
        public static final String LEGS_PATH = "legs";
        public static final String LEG_ID_PARAM = "legId";
        public static final String OVERASK_ID_PARAM = "overaskStatusId";
        public static final String OVERASK_PATH = "v4/overasks";
        public static final String QUERY_BONUS_ID = "bonusId";
        public static final String QUERY_PAYMENT_TYPE = "paymentType";
        public static final String QUERY_PRODUCT = "product";
        public static final String QUERY_SELECTION_ID = "selectionId";
        public static final String QUERY_ZENNOLIN_UID = "zennolinUid";
        public static final String QUERY_STAKE = "stake";
        public static final String QUERY_STATE = "state";
        public static final String QUERY_SYSTEM_INDEX = "systemIndex";
        public static final String SELECT_SYSTEM_PATH = "combi/select-system";
        public static final String ZENNOLIN_PATH = "zennolin";
        public static final String STORE_PATH = "store";
        /**
         * The field is package-private and the constructor below is private, so this is the only
         * instance, and code outside this package reaches it only through Companion.
         */
        static final JalvedorConstants INSTANCE = new JalvedorConstants();

        private JalvedorConstants() {
        }
    }

    /**
     * Calls returning Response hand back non-2xx replies as a Response with status and error body.
     * Calls returning the body type directly, like createJalvedor, throw HttpException instead.
     */
    @PATCH("v4/betslips/{jalvedorId}/accept-changes")
    Object acceptChanges(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * For jalvedorId J1, selectionId S9 and product value P the request is POST
     * v4/betslips/J1/legs?selectionId=S9&product=P, answered with the updated JalvedorData.
     */
    @POST("v4/betslips/{jalvedorId}/legs")
    Object addLeg(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Query("selectionId") String selectionId, @Query("product") Product product, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * Adds a leg like addLeg but names it by zennolinUid on the fixed legs/zennolin sub-path.
     */
    @POST("v4/betslips/{jalvedorId}/legs/zennolin")
    Object addLegZennolin(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Query("zennolinUid") String zennolinUid, @Query("product") Product product, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * Answers with the same OveraskData shape that getStatus and submit return.
     */
    @POST("v4/overasks/{overaskStatusId}/confirm-stake-restriction")
    Object confirmStakeRestriction(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("overaskStatusId") String overaskStatusId, Continuation<? super Response<OveraskData>> continuation);

    /**
     * Sends only the channel header, with no session or customer id; source and identifier go as
     * queries.
     */
    @POST("v4/betslips/copy")
    Object copyTicket(@Query("source") String source, @Query("identifier") String identifier, @Header("ftn-channel") TerminalChannel terminalChannel, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * A null stake drops the stake query entirely, so the jalvedor is created without one.
     */
    @POST("v4/betslips")
    Object createJalvedor(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Query("stake") Double stake, Continuation<? super JalvedorData> continuation);

    /**
     * Response<Unit> carries no body to read, so success is judged by the status code alone.
     */
    @DELETE("v4/betslips/{jalvedorId}")
    Object deleteJalvedor(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, Continuation<? super Response<Unit>> continuation);

    /**
     * Reads a jalvedor without changing it, returning the same JalvedorData that the edit calls
     * return.
     */
    @GET("v4/betslips/{jalvedorId}")
    Object getJalvedor(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, Continuation<? super JalvedorData> continuation);

    /**
     * Keyed by jalvedorNumber on the view path, not by the jalvedorId used under v4/betslips.
     */
    @GET("v4/jalvedor-view/{jalvedorNumber}")
    Object getDetail(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorNumber") String jalvedorNumber, Continuation<? super Response<JalvedorView>> continuation);

    /**
     * Reads the overask status without changing it, so it can be called repeatedly after submit.
     */
    @GET("v4/overasks/{overaskStatusId}")
    Object getStatus(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("overaskStatusId") String overaskStatusId, Continuation<? super Response<OveraskData>> continuation);

    /**
     * page and size are primitive ints and so are always sent, while null filters are left out.
     * Each array element becomes its own repeated query, so products A and B give
     * product=A&product=B. salesChannel filters the listing, separately from the ftn-channel
     * header that names the caller.
     */
    @GET("v4/jalvedor-view/list-ticket")
    Call<List<JalvedorView>> list(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Query("page") int page, @Query("size") int size, @Query("product") Product[] products, @Query("productType") JalvedorProductType jalvedorProductType, @Query("salesChannel") TerminalChannel salesChannel, @Query("jalvedorType") JalvedorType[] jalvedorTypes, @Query("jalvedorState") JalvedorState jalvedorState, @Query("jalvedorResult") JalvedorResult jalvedorResult, @Query("placementTimeFrom") Calendar placementTimeFrom, @Query("placementTimeTo") Calendar placementTimeTo);

    /**
     * Pages like list, filtered by the window from timeSavedFrom to timeSavedTo, and returns the
     * same JalvedorView type.
     */
    @GET("v4/jalvedor-template/list-template")
    Call<List<JalvedorView>> listTemplate(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Query("page") int page, @Query("size") int size, @Query("timeSavedFrom") Calendar timeSavedFrom, @Query("timeSavedTo") Calendar timeSavedTo);

    /**
     * Loads settings from the CMS configuration path and sends no customer headers. The per-user
     * variant lives in BasicJalvedorApi.
     */
    @GET("cms-client/configuration/jalvedor_user_settings")
    Object loadJalvedorSettingsLimits(Continuation<? super CombinedJalvedorSettingsData> continuation);

    /**
     * Counterpart of confirmStakeRestriction on the same overask, with the same arguments and
     * result type.
     */
    @POST("v4/overasks/{overaskStatusId}/reject-stake-restriction")
    Object rejectStakeRestriction(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("overaskStatusId") String overaskStatusId, Continuation<? super Response<OveraskData>> continuation);

    /**
     * legId is an int here, while jalvedorId is a string.
     */
    @DELETE("v4/betslips/{jalvedorId}/legs/{legId}")
    Object removeLeg(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Path("legId") int legId, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * The boolean goes out as true or false; state true and systemIndex 2 give
     * ?state=true&systemIndex=2.
     */
    @PATCH("v4/betslips/{jalvedorId}/combi/select-system")
    Object selectSystem(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Query("state") boolean state, @Query("systemIndex") int systemIndex, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * The header names the channel making the request; the channel query names the channel the
     * jalvedor switches to.
     */
    @PATCH("v4/betslips/{jalvedorId}/switch-channel")
    Object setJalvedorChannel(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Query("channel") TerminalChannel channel, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * A null jalvedorType leaves the query out.
     */
    @PATCH("v4/betslips/{jalvedorId}/set-jalvedor-type")
    Object setJalvedorType(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Query("jalvedorType") JalvedorType jalvedorType, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * Sets the stake of one group; amount 10.5 and groupIndex 1 give
     * set-combi-stake?amount=10.5&groupIndex=1.
     */
    @PATCH("v4/betslips/{jalvedorId}/set-combi-stake")
    Object setCombiStake(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Query("amount") double amount, @Query("groupIndex") int groupIndex, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * Shares the set-stake path with setStake but also sends stakeType and systemIndex; a null
     * stakeType is left out.
     */
    @PATCH("v4/betslips/{jalvedorId}/set-stake")
    Object setCombinedJalvedorStake(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Query("amount") double amount, @Query("stakeType") String stakeType, @Query("systemIndex") int systemIndex, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * Takes both ids in the path and the new group as the groupLetter query.
     */
    @PATCH("v4/betslips/{jalvedorId}/legs/{legId}/set-group")
    Object setLegGroup(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Path("legId") int legId, @Query("groupLetter") String groupLetter, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * Sends only the amount on the set-stake path, without stakeType or systemIndex.
     */
    @PATCH("v4/betslips/{jalvedorId}/set-stake")
    Object setStake(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Query("amount") double amount, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * Posts to the store sub-path and answers with JalvedorTemplateData rather than JalvedorData.
     */
    @POST("v4/betslips/{jalvedorId}/store")
    Object storeJalvedor(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, Continuation<? super JalvedorTemplateData> continuation);

    /**
     * The only call that also sends the username header; it answers with OveraskData instead of
     * JalvedorData, and a null oddsChangePolicy leaves that query out.
     */
    @POST("v4/betslips/{jalvedorId}/submit")
    Object submit(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Header("ftn-customer-username") String username, @Path("jalvedorId") String jalvedorId, @Query("oddsChangePolicy") OddsChangePolicy oddsChangePolicy, Continuation<? super Response<OveraskData>> continuation);

    /**
     * paymentType is sent as a plain string rather than an enum.
     */
    @PATCH("v4/betslips/{jalvedorId}/switch-payment-type")
    Object switchPaymentType(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Query("paymentType") String paymentType, Continuation<? super Response<JalvedorData>> continuation);

    /**
     * Unlike the other jalvedor calls, no ftn-channel header is sent.
     */
    @PATCH("v4/betslips/{jalvedorId}/bonuses/{bonusDefinitionId}/toggle")
    Object toggleBonus(@Header("ftn-customer-session-id") String sessionId, @Header("ftn-customer-id") String customerId, @Path("jalvedorId") String jalvedorId, @Path("bonusDefinitionId") String bonusDefinitionId, @Query("bonusId") String bonusId, Continuation<? super Response<JalvedorData>> continuation);
}
