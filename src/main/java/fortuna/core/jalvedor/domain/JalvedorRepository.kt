/*
 * Declares the operations of one bet slip: loading, syncing and clearing it, editing its bets,
 * stakes, combinations, systems, bonuses and settings, submitting it and handling overasks,
 * cancelling, and ticket lookups. Most changes are suspend calls that return a nullable
 * TicketOperationResult. The slip's state is published through observers instead: load state,
 * items, settings, enhancements, messages, sending state and odds changes. Callers therefore make
 * changes through the suspend calls and read the outcome by collecting these flows. Nested types
 * give the outcome of cancel and the load state.
 */
package fortuna.core.jalvedor.domain

import app.jalvedor.JalvedorEnhancementInfo
import app.ticket2.SsbtTicketInfo
import app.ticket2.TicketInfo
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketSource
import melnotro.jalvedor3.BalancesData
import melnotro.jalvedor3.BonusManagementRequest
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorLegData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import melnotro.jalvedor3.SendingState
import melnotro.jalvedor3.BonusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response
import zennolin.betbuilder.ZennolinGetBetBuilderMarketDetailResponse

/**
 * One bet slip (jalvedor) of a ticket kind. The legacy ticket of a kind and the combined jalvedor
 * both stand behind it; members one of them has no use for are not implemented there.
 */
interface JalvedorRepository {

    /**
     * Outcome of cancel. ERROR_PART_OF_MARATHON is kept apart from ERROR so a caller can react to
     * that failure on its own.
     */
    enum class JalvedorCancellationResult {
        SUCCESS,
        ERROR,
        ERROR_PART_OF_MARATHON,
    }

    enum class JalvedorErrorResult {
        IMPORT_TICKET_NOT_ACTIVE,
    }

    /**
     * Load state of the jalvedor.
     */
    sealed class JalvedorStatus {
        /**
         * The states are plain objects, so they compare by identity and carry no data. A when over
         * them needs only is-checks or equality.
         */
        object Failed : JalvedorStatus()

        object Idle : JalvedorStatus()

        object Ready : JalvedorStatus()
    }

    /**
     * The ticket kind this repository serves. addBetExclusively, addBuiltBet, markCombination and
     * getTicketInfo take a kind as a parameter as well.
     */
    val kind: TicketKind

    suspend fun initialize()

    suspend fun loadJalvedor(): JalvedorData?

    suspend fun loadJalvedorById(jalvedorId: String): JalvedorData?

    suspend fun restoreJalvedor(jalvedorId: String): TicketOperationResult?

    suspend fun removeJalvedor(jalvedorId: String)

    suspend fun syncJalvedor()

    suspend fun applyTemplate(template: JalvedorTemplateData): TicketOperationResult?

    suspend fun applyOverask(overask: OveraskData): TicketOperationResult?

    suspend fun changeTicketSource(source: TicketSource): TicketOperationResult?

    suspend fun resolve(transactionId: String, jalvedorId: String)

    /**
     * Both the id and the result are nullable. Callers have to handle a null Response as well as
     * an unsuccessful HTTP status inside a Response.
     */
    suspend fun getJalvedorDetail(jalvedorId: String?): Response<TicketInfo>?

    suspend fun cancelTicket(transactionId: String, forced: Boolean)

    /**
     * A bet is identified by the pair oddId and info. The same pair appears in addBet,
     * addSelection, removeBet and removeSelection.
     */
    suspend fun changeBetGroup(newGroup: String, oddId: Int, info: Int): TicketOperationResult?

    suspend fun removeBet(oddId: Int, info: Int, market: SupportableMarket? = null)

    /**
     * Takes the same parameters as removeBet, but market has no default here, so every call has to
     * pass it, even as null.
     */
    suspend fun removeSelection(oddId: Int, info: Int, market: SupportableMarket?)

    fun resetSendingState()

    /**
     * The summary is typed Any?, so every reader has to cast the value it receives.
     */
    fun observeTicketSummary(): StateFlow<Any?>

    suspend fun prepare(): TicketOperationResult?

    suspend fun setStakeAmount(stakeAmount: Double): TicketOperationResult?

    fun observeJalvedorSettings(): StateFlow<CombinedJalvedorSettingsData?>

    suspend fun updateSettings(settings: CombinedJalvedorSettingsData)

    suspend fun loadDefaultSettings(): CombinedJalvedorSettingsData?

    suspend fun loadUserSettings(): CombinedJalvedorSettingsData?

    suspend fun setJalvedorMode(type: JalvedorType)

    /**
     * A StateFlow always holds a value, so a new collector gets the current status at once.
     */
    fun observeLoadState(): StateFlow<JalvedorStatus>

    suspend fun refreshJalvedorEnhancements()

    /**
     * Returns a MutableStateFlow, so holders of it can write the list directly as well as through
     * refreshJalvedorEnhancements.
     */
    fun observeEnhancements(): MutableStateFlow<List<JalvedorEnhancementInfo>?>

    suspend fun setPaymentKind(paymentKind: PaymentKind): TicketOperationResult?

    fun observeJalvedorItems(): Flow<TicketData?>

    suspend fun addBet(
        value: Double,
        oddId: Int,
        info: Int,
        matchInfo: Map<String, Any>? = null,
        market: SupportableMarket? = null,
    )

    /**
     * Takes the same parameters as addBet, but without defaults, so matchInfo and market have to
     * be passed on every call.
     */
    suspend fun addSelection(
        value: Double,
        oddId: Int,
        info: Int,
        matchInfo: Map<String, Any>?,
        market: SupportableMarket?,
    )

    /**
     * Unlike addBet, this call returns a TicketOperationResult and takes its own nullable ticket
     * kind.
     */
    suspend fun addBetExclusively(
        value: Double,
        oddId: Int,
        info: Int,
        matchInfoMap: Map<String, Any>?,
        ticketKind: TicketKind?,
    ): TicketOperationResult?

    suspend fun addBuiltBet(ticketKind: TicketKind, jalvedorUid: String): TicketOperationResult?

    fun hasBet(betId: Int): Boolean

    /**
     * The ids are Int, matching the oddId taken by addBet and removeBet.
     */
    fun observeSelectedOddIds(): Flow<List<Int>>

    suspend fun cancelBet(jalvedorId: String, action: String)

    fun observeJalvedorResult(): StateFlow<JalvedorData?>

    /**
     * Also mutable, so holders can set the processing flag themselves.
     */
    fun observeProcessing(): MutableStateFlow<Boolean>

    fun observeOddsChanges(): StateFlow<Map<String, Any>>

    /**
     * The response and its body are both nullable, so a caller checks the Response, its status and
     * the body.
     */
    suspend fun getSsbtJalvedorDetail(jalvedorId: String): Response<SsbtTicketInfo?>?

    suspend fun checkSsbtJalvedor(jalvedorId: String, code: String): Response<SsbtTicketInfo?>?

    suspend fun getTicketInfo(kind: TicketKind, ticketId: String): Response<TicketInfo?>?

    suspend fun getBetBuilderSubMarkets(eventId: String): ZennolinGetBetBuilderMarketDetailResponse?

    suspend fun changeBetSumGroup(value: Double, index: Int): TicketOperationResult?

    suspend fun changeCombination(value: Double, index: Int): TicketOperationResult?

    suspend fun changeSystemValue(value: Double, index: Int, selected: Boolean): TicketOperationResult?

    suspend fun setSystemSelected(selected: Boolean, index: Int)

    /**
     * Marks or unmarks the combination at index for the given kind instead of for this
     * repository's kind.
     */
    suspend fun markCombination(ticketKind: TicketKind, index: Int, mark: Boolean): TicketOperationResult?

    suspend fun updateLeg(leg: JalvedorLegData)

    suspend fun selectLeg(leg: JalvedorLegData)

    suspend fun clearLocally(): TicketOperationResult?

    suspend fun refresh(force: Boolean)

    suspend fun clear(): TicketOperationResult?

    suspend fun copyTicket(ticketId: String, legId: String?): TicketOperationResult?

    suspend fun getShop58Bonuses(): List<BonusResponse>

    suspend fun setShop58Bonuses(bonuses: BonusManagementRequest)

    suspend fun toggleBonus(bonusDefinitionId: String, bonusId: String?): TicketOperationResult?

    suspend fun acceptBonus(bonusId: String)

    fun observeSendingState(): Flow<SendingState?>

    suspend fun setChampionshipType(newValue: ChampionshipType): TicketOperationResult?

    suspend fun cancel(ticketId: String, transactionId: String): JalvedorCancellationResult

    /**
     * Returns OveraskData?, the same type that acceptOverask and declineOverask return and
     * applyOverask takes.
     */
    suspend fun submitJalvedor(): OveraskData?

    suspend fun storeJalvedor(): JalvedorTemplateData?

    suspend fun acceptOverask(overaskStatusId: String): OveraskData?

    suspend fun declineOverask(overaskStatusId: String): OveraskData?

    suspend fun validateJalvedor(requestToken: String, signature: String)

    fun updateWithUnresolvedTicket(state: TicketTaskState?)

    fun getTicket(): Ticket?

    fun getTicketId(): String?

    fun newTransactionId(): String

    fun observeMessages(): Flow<List<JalvedorMessage>>

    suspend fun dismissMessage(message: JalvedorMessage)

    suspend fun loadBalances(): BalancesData?

    suspend fun confirm(transactionId: String): TicketOperationResult?

    fun setChangesHandling(value: ChangesHandlingType)

    /**
     * Reads the value that setChangesHandling writes. Neither call suspends.
     */
    fun getChangesHandling(): ChangesHandlingType

    fun cancelOrder()

    suspend fun setTerminalChannel(channel: TerminalChannel)

    suspend fun setBetValue(value: Double): TicketOperationResult?

    fun clearCache()

    suspend fun acceptChanges(): TicketOperationResult?

    suspend fun setMode(mode: TicketMode): TicketOperationResult?

    fun setLiveMode(live: Boolean)

    /**
     * Returns a plain Boolean, unlike confirm. Its transactionId may be null, whereas confirm
     * requires one.
     */
    suspend fun accept(transactionId: String?, otp: Boolean): Boolean
}
