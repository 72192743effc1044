/*
 * Wraps JalvedorApi and BasicJalvedorApi for one app-wide channel. Most calls pass the fixed
 * MOBILE_ONLINE channel, the session token and the client id as their first arguments, and both
 * values are read from UserRepository on every call so they follow login and logout. Calls whose
 * API method returns a Response go through bodyOrThrow, turning an error status into ApiException.
 * Those returning a model directly surface Retrofit's own exceptions, and list and listTemplate
 * run blocking execute() calls on the caller's thread.
 */
package cz.pelvalin.fortuna.services.rest.service

import app.account.SessionStore
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.BasicJalvedorApi
import cz.pelvalin.fortuna.services.rest.api.JalvedorApi
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.model.copy.CopyJalvedorType
import fortuna.core.jalvedor.model.jalvedor.JalvedorProductType
import fortuna.core.jalvedor.model.jalvedor.JalvedorResult
import fortuna.core.jalvedor.model.jalvedor.JalvedorState
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.OddsChangePolicy
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.network.exceptions.ApiException
import fortuna.core.ticket.data.PaymentKind
import melnotro.jalvedor3.BalancesData
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.JalvedorView
import melnotro.jalvedor3.OveraskData
import java.util.Calendar
import retrofit2.Response

/**
 * Wraps JalvedorApi and BasicJalvedorApi: every jalvedor call carries this app's channel and the
 * logged-in customer's session headers. A reply with an error status is thrown as ApiException, so
 * callers see the status and the error body.
 */
class JalvedorService(
    private val api: JalvedorApi,
    private val basicApi: BasicJalvedorApi,
    private val sessionStore: SessionStore,
    private val userRepository: UserRepository,
) {

    /**
     * Sent as the request channel on the calls that take one; setJalvedorChannel changes a
     * jalvedor's channel through a parameter of the same name.
     */
    private val channel = TerminalChannel.MOBILE_ONLINE

    /**
     * A getter, not a stored value, so a token that changes after login is used on the next call.
     */
    private val sessionId: String? get() = userRepository.getSessionToken()

    /**
     * Null when no client is known; the call is then made with a null customer id.
     */
    private val customerId: String? get() = userRepository.clientId?.toString()

    /**
     * A success may still return null when the body is empty; only an error status throws, and it
     * carries both the code and the whole response.
     */
    private fun <T> Response<T>.bodyOrThrow(): T? =
        if (isSuccessful) body() else throw ApiException(code(), this)

    /**
     * Returns the model directly, so an error status is thrown by Retrofit as HttpException, not
     * as ApiException.
     */
    suspend fun createJalvedor(stake: Double? = null): JalvedorData =
        api.createJalvedor(channel, sessionId, customerId, stake)

    suspend fun getJalvedor(jalvedorId: String): JalvedorData =
        api.getJalvedor(channel, sessionId, customerId, jalvedorId)

    /**
     * The body is discarded; only the status is checked, through bodyOrThrow.
     */
    suspend fun deleteJalvedor(jalvedorId: String) {
        api.deleteJalvedor(channel, sessionId, customerId, jalvedorId).bodyOrThrow()
    }

    suspend fun addLeg(jalvedorId: String, selectionId: String, product: Product): JalvedorData? =
        api.addLeg(channel, sessionId, customerId, jalvedorId, selectionId, product).bodyOrThrow()

    suspend fun addLegZennolin(jalvedorId: String, zennolinUid: String, product: Product): JalvedorData? =
        api.addLegZennolin(channel, sessionId, customerId, jalvedorId, zennolinUid, product).bodyOrThrow()

    suspend fun removeLeg(jalvedorId: String, legId: Int): JalvedorData? =
        api.removeLeg(channel, sessionId, customerId, jalvedorId, legId).bodyOrThrow()

    suspend fun setLegGroup(jalvedorId: String, legId: Int, groupLetter: String?): JalvedorData? =
        api.setLegGroup(channel, sessionId, customerId, jalvedorId, legId, groupLetter).bodyOrThrow()

    suspend fun setStake(jalvedorId: String, stake: Double): JalvedorData? =
        api.setStake(channel, sessionId, customerId, jalvedorId, stake).bodyOrThrow()

    /**
     * Uses the same endpoint as setStake, with no other handling.
     */
    suspend fun setBestslipStake(jalvedorId: String, stake: Double): JalvedorData? =
        setStake(jalvedorId, stake)

    suspend fun setCombiStake(jalvedorId: String, amount: Double, groupIndex: Int): JalvedorData? =
        api.setCombiStake(channel, sessionId, customerId, jalvedorId, amount, groupIndex).bodyOrThrow()

    /**
     * The API takes stake, then stake type, then system index, in a different order from this
     * method's parameters.
     */
    suspend fun setCombinedJalvedorStake(
        jalvedorId: String,
        systemIndex: Int,
        jalvedorStakeType: String,
        stake: Double,
    ): JalvedorData? =
        api.setCombinedJalvedorStake(channel, sessionId, customerId, jalvedorId, stake, jalvedorStakeType, systemIndex)
            .bodyOrThrow()

    suspend fun selectSystem(jalvedorId: String, state: Boolean, systemIndex: Int): JalvedorData? =
        api.selectSystem(channel, sessionId, customerId, jalvedorId, state, systemIndex).bodyOrThrow()

    suspend fun setJalvedorType(jalvedorId: String, type: JalvedorType): JalvedorData? =
        api.setJalvedorType(channel, sessionId, customerId, jalvedorId, type).bodyOrThrow()

    /**
     * The parameter shadows the property: this.channel is the request channel, and the parameter
     * is the new channel for the jalvedor.
     */
    suspend fun setJalvedorChannel(jalvedorId: String, channel: TerminalChannel): JalvedorData? =
        api.setJalvedorChannel(this.channel, sessionId, customerId, jalvedorId, channel).bodyOrThrow()

    suspend fun switchPaymentType(jalvedorId: String, payment: PaymentKind): JalvedorData? =
        api.switchPaymentType(channel, sessionId, customerId, jalvedorId, payment.name).bodyOrThrow()

    suspend fun acceptChanges(jalvedorId: String): JalvedorData? =
        api.acceptChanges(channel, sessionId, customerId, jalvedorId).bodyOrThrow()

    /**
     * Takes no channel, unlike the calls around it.
     */
    suspend fun toggleBonus(jalvedorId: String, bonusDefinitionId: String, bonusId: String?): JalvedorData? =
        api.toggleBonus(sessionId, customerId, jalvedorId, bonusDefinitionId, bonusId).bodyOrThrow()

    /**
     * Carries only the source name, the identifier and the channel, with no session or customer
     * id.
     */
    suspend fun copyTicket(source: CopyJalvedorType, identifier: String): JalvedorData? =
        api.copyTicket(source.name, identifier, channel).bodyOrThrow()

    /**
     * Also sends the user's nickname, read from UserRepository at call time.
     */
    suspend fun submit(jalvedorId: String, oddsChangePolicy: OddsChangePolicy): OveraskData? =
        api.submit(channel, sessionId, customerId, userRepository.nickname, jalvedorId, oddsChangePolicy).bodyOrThrow()

    suspend fun storeJalvedor(jalvedorId: String): JalvedorTemplateData =
        api.storeJalvedor(channel, sessionId, customerId, jalvedorId)

    suspend fun getOveraskStatus(overaskStatusId: String): OveraskData? =
        api.getStatus(channel, sessionId, customerId, overaskStatusId).bodyOrThrow()

    suspend fun confirmStakeRestriction(overaskStatusId: String): OveraskData? =
        api.confirmStakeRestriction(channel, sessionId, customerId, overaskStatusId).bodyOrThrow()

    suspend fun rejectStakeRestriction(overaskStatusId: String): OveraskData? =
        api.rejectStakeRestriction(channel, sessionId, customerId, overaskStatusId).bodyOrThrow()

    /**
     * The raw Response is returned with no status check, so the caller must read isSuccessful
     * itself.
     */
    suspend fun getDetail(jalvedorNumber: String): Response<JalvedorView> =
        api.getDetail(channel, sessionId, customerId, jalvedorNumber)

    /**
     * The basicApi calls take no channel or session arguments from this class.
     */
    suspend fun loadBalances(): BalancesData = basicApi.loadBalances()

    suspend fun loadJalvedorSettingsLimits(): CombinedJalvedorSettingsData = api.loadJalvedorSettingsLimits()

    suspend fun loadJalvedorSettingsUserLimits(): CombinedJalvedorSettingsData =
        basicApi.loadJalvedorSettingsLimitsUser()

    suspend fun setJalvedorSettingsUserLimits(settings: CombinedJalvedorSettingsData) {
        basicApi.setJalvedorSettingsLimitsUser(settings)
    }

    /**
     * Blocking list of the customer's placed jalvedors, page by page.
     */
    fun list(
        offset: Int,
        limit: Int,
        products: List<Product>?,
        productType: JalvedorProductType?,
        channel: TerminalChannel?,
        mode: List<JalvedorType>?,
        state: JalvedorState?,
        result: JalvedorResult?,
        calendarFrom: Calendar?,
        calendarTo: Calendar?,
    ): Response<List<JalvedorView>>? =
        api.list(
            this.channel,
            sessionId,
            customerId,
            offset / limit.coerceAtLeast(1),
            limit,
            products?.toTypedArray(),
            productType,
            channel,
            mode?.toTypedArray(),
            state,
            result,
            calendarFrom,
            calendarTo,
        ).execute()

    /**
     * As in list, the offset is turned into a page number: offset 40 with limit 20 gives page 2,
     * and offset 45 also gives page 2 because integer division rounds down. A limit of 0 divides
     * by 1, so the page equals the offset, and 0 is still sent as the limit.
     */
    fun listTemplate(offset: Int, limit: Int, calendarFrom: Calendar?, calendarTo: Calendar?): Response<List<JalvedorView>>? =
        api.listTemplate(channel, sessionId, customerId, offset / limit.coerceAtLeast(1), limit, calendarFrom, calendarTo)
            .execute()
}
