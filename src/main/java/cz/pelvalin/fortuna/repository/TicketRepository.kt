/*
 * Keeps one ticket of a given kind and channel in step with a remote ticket service, and publishes
 * it through flows and LiveData. Most edits run with runBlocking on ticketCoroutineContext: they
 * send one request and pass the reply to updateTicketState, which updates lastResult, the odds
 * selections and acceptedState, and re-emits ticketData. Accept, resolve, cancel and confirm go
 * through performLive instead. It attaches a fresh LiveData to resultMediator and launches
 * perform, which polls until a final phase; handleResult then maps that phase to a SendingState
 * that is mirrored into sendingStateFlow. A Scheduler calls refresh(false) at intervals, and
 * perform switches it off once a final phase arrives.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cz.pelvalin.fortuna.model.OddsSelectionHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.ticket.ActualizeRequest
import cz.pelvalin.fortuna.model.ticket.Scheduler
import cz.pelvalin.fortuna.model.ticket.TicketAcceptedState
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ZennolinService
import cz.pelvalin.fortuna.services.rest.service.TicketService
import cz.pelvalin.fortuna.utils.TicketInteractionHelper
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.OperationState
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationPhase
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import fortuna.core.ticket.data.TicketSource
import melnotro.jalvedor3.JalvedorLegData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.jalvedor3.SendingState
import melnotro.jalvedor3.BonusManagementRequest
import melnotro.jalvedor3.JalvedorData
import app.jalvedor.JalvedorEnhancementInfo
import app.dispatch.DispatcherProvider
import melnotro.executor.QueueNotifyingExecutor
import melnotro.messages.SharedPrizeMessage
import melnotro.remote.BonusService
import melnotro.result.ApiResult
import melnotro.jalvedor2.JalvedorShareService
import melnotro.ticket.TicketStore
import app.ticket2.TicketInfo
import melnotro.analytics2.AnalyticsEvent
import melnotro.analytics2.AnalyticsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

/**
 * kind and live pick the ticket this instance serves; context is only used to build the error text
 * in handleResult.
 */
class TicketRepository(
    dispatcher: DispatcherProvider,
    override val kind: TicketKind,
    live: Boolean,
    private val oddsSelectionHolder: OddsSelectionHolder?,
    private val persistentData: PersistentData,
    ticketService: TicketService,
    private val bonusService: BonusService,
    private val userRepository: UserRepository,
    zennolinUpdateService: ZennolinService,
    private val remoteConfigRepository: RemoteConfigRepository,
    shareService: JalvedorShareService,
    private val context: Context,
) : JalvedorRepository, TicketStore, CoroutineScope, KoinComponent {

    private val appDispatchers: DispatcherProvider = dispatcher

    /** The live (alternate) channel of the kind's ticket. */
    val isAlternateChannel: Boolean = live
    /**
     * service receives every ticket request; kind and channelCode pick the server ticket for all
     * calls except the by-id ones.
     */
    private val service: TicketService = ticketService
    private val zennolinService: ZennolinService = zennolinUpdateService
    private val shareJalvedorRepository: JalvedorShareService = shareService

    /**
     * Set by performLive to the betSysId of the first message of a finished operation; a value of
     * 285 makes updateTicketState re-emit ticketData even when the ticket is unchanged.
     */
    private var lastErrorCode: Int? = null
    /**
     * Last result passed to updateTicketState, stamped with this kind and channel; refresh and
     * acceptChanges fall back to it when the service returns null.
     */
    private var lastResult: TicketOperationResult? = null
    /**
     * The LiveData now feeding resultMediator, kept so switchLiveSource can detach it before
     * attaching the next one.
     */
    private var liveSource: LiveData<TicketOperationResult>? = null
    /**
     * Set by requestRefresh and passed as the last argument of service.actualize; it is cleared
     * only after an actualize call returns.
     */
    private var needsRefresh = false

    private val oddsChangesFlow: MutableStateFlow<Map<String, Any>> = MutableStateFlow(emptyMap())
    /**
     * Resolved from Koin when the instance is constructed; it only receives purchase events while
     * the remote config flag trackPurchasesToBloomreach is on.
     */
    private val bloomreachTracker: AnalyticsListener = get()
    /**
     * True while the ticket executor still has queued work, so observers can show a busy state.
     */
    private val processingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Ticket operations run one by one on a single executor that reports its queue size.
    private val ticketCoroutineContext: CoroutineContext = QueueNotifyingExecutor { queueSize: Int ->
        runBlocking(appDispatchers.ticket) {
            // The executor's queue callback blocks its own thread until the flag is written; a
            // queue size of 0 gives false and any positive size gives true.
            processingFlow.value = queueSize > 0
        }
    }.asCoroutineDispatcher()

    /**
     * With a SupervisorJob, a failing child launched in this scope does not cancel the scope or
     * its other children.
     */
    private val job = SupervisorJob()

    /**
     * A bare launch in this class runs on the ticket executor, as updateWithUnresolvedTicket does;
     * launches that name a dispatcher override only the dispatcher part.
     */
    override val coroutineContext: CoroutineContext = ticketCoroutineContext + job

    private val jalvedorResultFlow: MutableStateFlow<JalvedorData?> = MutableStateFlow(null)
    private val ticketSummaryFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    /**
     * Current ticket state and the single source for getTicket, hasBet and selectedOdsIds; only
     * updateTicketState and updateWithUnresolvedTicket write it.
     */
    private val ticketData: MutableStateFlow<TicketData?> = MutableStateFlow(null)
    /**
     * Odd id of the last bet added through addBet, 0 before any; acceptTicket sends it in the
     * purchase event.
     */
    private val lastOddIdFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Cold flow, so each collector starts again from here.
     */
    private val selectedOdsIds: Flow<List<Int>> =
        flow {
            // Every collector first gets an empty list.
            emit(emptyList())
            // ticketData replays its current value and then each change. For example, items whose
            // selectedId values are 5, null and 9 give [5, 9]; a null ticket gives an empty list.
            ticketData.collect { data ->
                emit(data?.ticket?.items?.mapNotNull { it.selectedId } ?: emptyList())
            }
        }

    /**
     * Mirrors resultMediator through the observer added in init; updateWithUnresolvedTicket also
     * writes it directly, and the next mediator change overwrites that value.
     */
    private val sendingStateFlow: MutableStateFlow<SendingState?> = MutableStateFlow(null)
    /**
     * Collects SendingState values from handleResult, switchLiveSource and resetSendingState. Its
     * value may only be set on the main thread, as for any LiveData.
     */
    private val resultMediator: MediatorLiveData<SendingState?> = MediatorLiveData()
    private val enhancementsFlow: MutableStateFlow<List<JalvedorEnhancementInfo>?> = MutableStateFlow(null)
    /**
     * The same object as enhancementsFlow, so writes from refreshJalvedorEnhancements reach
     * observeEnhancements.
     */
    private val enhancements: MutableStateFlow<List<JalvedorEnhancementInfo>?> = enhancementsFlow
    /**
     * Holds the accepted rate copied into each TicketData; forced refreshes and acceptChanges call
     * acceptChanges on it, and every ticket that passes through updateTicketState goes to update.
     */
    private val acceptedState: TicketAcceptedState = TicketAcceptedState()
    private val scheduler: Scheduler

    init {
        // A configured period is used only when it is positive. With no period, or 0, LIVE falls
        // back to 8000 ms and every other kind to 120000 ms.
        val period = ConfigurationManager.configuration?.getTicketActualizePeriod(kind)
        val interval = if (period != null && period > 0) {
            period
        } else {
            when (kind) {
                TicketKind.LIVE -> 8000
                else -> 120000
            }
        }
        // Each scheduler callback launches refresh(false) on Dispatchers.IO, and that refresh does
        // nothing while scheduler.enabled is false.
        scheduler = Scheduler(interval.toLong()) {
            launch(Dispatchers.IO) {
                refresh(false)
            }
        }
        // Loads the ticket once at startup. The coroutine then stays suspended collecting
        // processingFlow, which never completes.
        launch(appDispatchers.ticket) {
            refresh(true)
            observeProcessing().collectLatest { }
        }
        // LiveData.observeForever must be called on the main thread, so the repository has to be
        // built there. The observer is never removed, so the mirror lasts as long as the instance.
        resultMediator.observeForever { sendingStateFlow.value = it }
    }

    /**
     * emptyFlow emits nothing, so this state stays null; likewise loadState below stays Idle.
     */
    private val settingsState: StateFlow<CombinedJalvedorSettingsData?> =
        emptyFlow<CombinedJalvedorSettingsData?>().stateIn(this, SharingStarted.Eagerly, null)

    private val messagesFlow: Flow<List<JalvedorMessage>> = emptyFlow()

    private val loadState: StateFlow<JalvedorRepository.JalvedorStatus> =
        emptyFlow<JalvedorRepository.JalvedorStatus>().stateIn(this, SharingStarted.Eagerly, JalvedorRepository.JalvedorStatus.Idle)

    /**
     * Action name of the latest performLive call, or "" before any. handleResult copies it into
     * every SendingState and checks it for "ACCEPT_OTP".
     */
    private var lastAction = ""

    /**
     * One observer instance is reused for every source that switchLiveSource attaches.
     */
    private val resultObserver = Observer<TicketOperationResult> { handleResult(it) }

    /**
     * Remembers the last setLiveMode value so that clearCache can re-apply it to the scheduler.
     */
    private var schedulerEnabled = true

    /**
     * "2" for the alternate channel, "1" otherwise. It is the channel argument of service calls,
     * the id that performLive passes for accept, cancel and confirm, and the value of getTicketId.
     */
    private val channelCode: String
        get() = if (isAlternateChannel) "2" else "1"

    /**
     * 0 when there are no messages or the first message has no betSysId.
     */
    private val TicketOperationResult.firstBetSysId: Int
        get() = messages?.getOrNull(0)?.betSysId ?: 0

    /**
     * Error result tagged with this kind and channel; every failure exit of perform returns it.
     */
    private fun errorResult(): TicketOperationResult =
        TicketOperationResult.errorResult(kind, isAlternateChannel)

    /**
     * Turns a finished operation result into the SendingState that the UI observes; it runs as
     * resultObserver, on the main thread, because resultMediator delivers there.
     */
    private fun handleResult(result: TicketOperationResult) {
        // Flags a shared prize when any message carries SharedPrizeMessage.id; a null message list
        // counts as no shared prize.
        val sharedPrize = result.messages?.any {
            it.betSysId != null && it.betSysId == SharedPrizeMessage.id
        } ?: false
        // Built from all messages. Only the VALID branch and the fallback branch pass it on, and
        // the fallback also uses it to choose between ERROR and IDLE.
        val interactionMessage = TicketInteractionHelper.buildErrorText(context, result.messages)
        val sendingState =
            when (result.phase) {
                // A result with no phase, as errorResult may produce, is reported as an ERROR and
                // logged as ticket_failed.
                null -> {
                    Analytics.logEvent("ticket_failed")
                    SendingState("ERROR", lastAction, result.transactId, result.ticket, null, false)
                }
                // Phases still in progress keep the UI on the "UNRESSOLVED" state;
                // resetSendingState looks for that exact spelling.
                TicketOperationPhase.DELAYING,
                TicketOperationPhase.AUTHORIZATION,
                TicketOperationPhase.UNRESOLVED,
                TicketOperationPhase.PERMITTED,
                TicketOperationPhase.CONFIRMED,
                TicketOperationPhase.DELAYED ->
                    SendingState("UNRESSOLVED", lastAction, result.transactId, result.ticket, null, false)
                TicketOperationPhase.RESTRICTED ->
                    SendingState("RESTRICTED", lastAction, result.transactId, result.ticket, null, false)
                // A stored ticket changes the account, so the user overview is refreshed before
                // the ACCEPTED state, which carries the new ticketId, is published.
                TicketOperationPhase.ACCEPTED,
                TicketOperationPhase.SAVED -> {
                    userRepository.forceRefreshOverview()
                    SendingState("ACCEPTED", lastAction, result.transactId, result.ticket, null, false, ticketId = result.ticketId)
                }
                // perform turns CANCELED into EXPIRED, so both arrive here; autoCancelled picks
                // between AUTO_CANCELLED and CANCELLED.
                TicketOperationPhase.CANCELED,
                TicketOperationPhase.EXPIRED ->
                    SendingState(
                        if (result.autoCancelled) "AUTO_CANCELLED" else "CANCELLED",
                        lastAction, result.transactId, result.ticket, null, false
                    )
                // The same set of failing phases becomes OTP_ERROR when the operation was started
                // as "ACCEPT_OTP", and REJECTED otherwise.
                TicketOperationPhase.INVALID,
                TicketOperationPhase.UNREFRESHED,
                TicketOperationPhase.TIMED_OUT,
                TicketOperationPhase.REJECTED,
                TicketOperationPhase.FAILED ->
                    SendingState(
                        if (lastAction == "ACCEPT_OTP") "OTP_ERROR" else "REJECTED",
                        lastAction, result.transactId, result.ticket, null, false
                    )
                // A VALID result returns to IDLE but carries any message text, the shared-prize
                // flag and the first message's betSysId for display.
                TicketOperationPhase.VALID ->
                    SendingState("IDLE", lastAction, result.transactId, result.ticket, interactionMessage, sharedPrize, result.firstBetSysId)
                else -> {
                    // For any other phase, a result with no shared prize and empty message text
                    // counts as a failure; otherwise it is shown as IDLE with its messages.
                    if (!sharedPrize && interactionMessage.isEmpty()) {
                        Analytics.logEvent("ticket_failed")
                        SendingState("ERROR", lastAction, result.transactId, result.ticket, interactionMessage, sharedPrize)
                    } else {
                        SendingState("IDLE", lastAction, result.transactId, result.ticket, interactionMessage, sharedPrize, result.firstBetSysId)
                    }
                }
            }
        // Setting value requires the main thread, which holds here because the mediator calls this
        // observer there.
        resultMediator.value = sendingState
    }

    override suspend fun loadJalvedor(): Nothing = notImplemented()

    override suspend fun applyTemplate(template: JalvedorTemplateData): Nothing = notImplemented()

    override suspend fun applyOverask(overask: OveraskData): Nothing = notImplemented()

    /**
     * Sends a request only when the source differs from the current ticket's source; with an
     * unchanged source, or no ticket and a null source, it returns null without a call.
     * runBlocking holds the caller's thread until the ticket executor has finished.
     */
    override suspend fun changeTicketSource(source: TicketSource): TicketOperationResult? =
        if (source != getTicket()?.sourceType) {
            runBlocking(ticketCoroutineContext) {
                updateTicketState(service.changeJalvedorSource(kind, channelCode, source))
            }
        } else {
            null
        }

    /**
     * Unlike the other performLive callers, this passes the given jalvedorId rather than
     * channelCode as the ticket id to poll.
     */
    override suspend fun resolve(transactionId: String, jalvedorId: String) {
        performLive("RESOLVE", TicketOperationType.RESOLVE, jalvedorId, transactionId)
    }

    /**
     * Runs on the io dispatcher. A null reply stays null, and a failed reply is rebuilt as an
     * error Response with the same code and error body. A null id is requested as "unknown".
     */
    override suspend fun getJalvedorDetail(jalvedorId: String?): Response<TicketInfo>? =
        withContext(appDispatchers.io) {
            val response = service.getTicketInfo(kind, jalvedorId ?: "unknown")
            if (response == null || !response.isSuccessful) {
                return@withContext response?.let { Response.error<TicketInfo>(it.code(), it.errorBody()!!) }
            }
            val info = response.body()
            // Inspiration points are fetched only for shared tickets.
            val shareResult = if (info?.shared == true) {
                shareJalvedorRepository.getJalvedorInspirationPoints(jalvedorId ?: "")
            } else {
                null
            }
            // Anything other than ApiResult.Success, including a skipped fetch, leaves
            // inspirationsCount null; a successful result's data is cast to Int.
            val shareCount = (shareResult as? ApiResult.Success<*>)?.data as Int?
            Response.success(info?.copy(inspirationsCount = shareCount))
        }

    /**
     * Polls the cancel through performLive; forced is passed on to service.cancel.
     */
    override suspend fun cancelTicket(transactionId: String, forced: Boolean) {
        performLive("CANCEL", TicketOperationType.CANCEL, channelCode, transactionId, forced)
    }

    override suspend fun changeBetGroup(newGroup: String, oddId: Int, info: Int): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            updateTicketState(service.changeBetGroup(kind, channelCode, newGroup, oddId, info))
        }

    /**
     * The temporary removal in oddsSelectionHolder happens before the server call;
     * updateTicketState then syncs the selections from whatever ticket the server returns. The
     * removal is logged to analytics even when the service returns null.
     */
    override suspend fun removeBet(oddId: Int, info: Int, market: SupportableMarket?) {
        runBlocking(ticketCoroutineContext) {
            oddsSelectionHolder?.removeTemporary(info, market)
            val result = service.removeBet(kind, channelCode, oddId, info)
            // Tagging the reply REMOVE_BET lets ticketData observers tell removals apart.
            updateTicketState(result?.copy(operationType = TicketOperationType.REMOVE_BET)).also {
                Analytics.logTicketRemoveBet(oddId, kind)
            }
        }
    }

    /**
     * Before returning to IDLE, an operation still shown as "UNRESSOLVED" has its transaction
     * saved through storeTaskState. Setting the mediator value directly means callers must be on
     * the main thread.
     */
    override fun resetSendingState() {
        val state = sendingStateFlow.value
        val transactionId = if (state != null && state.state == "UNRESSOLVED") state.transactionId else null
        if (transactionId != null) {
            storeTaskState(transactionId)
        }
        resultMediator.value = SendingState("IDLE", lastAction, null, null, null)
    }

    override fun observeTicketSummary(): StateFlow<Any?> = ticketSummaryFlow

    /**
     * The prepare reply is only passed to notifyPhase for analytics and does not go through
     * updateTicketState, so ticketData is not changed.
     */
    override suspend fun prepare(): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            service.prepare(kind, channelCode)?.also { notifyPhase(it) }
        }

    override suspend fun setStakeAmount(stakeAmount: Double): Nothing = notImplemented()

    override fun observeJalvedorSettings(): StateFlow<CombinedJalvedorSettingsData?> = settingsState

    override suspend fun setJalvedorMode(type: JalvedorType) = Unit

    override fun observeLoadState(): StateFlow<JalvedorRepository.JalvedorStatus> = loadState

    /**
     * Enhancements are loaded only for a logged-in user with the ticket bonus enabled in remote
     * config; in every other case, and on any exception from bonusService, the flow is set to
     * null.
     */
    override suspend fun refreshJalvedorEnhancements() {
        val config = remoteConfigRepository.data.value
        if (userRepository.isLogged && config.isTicketBonusEnabled) {
            runBlocking(ticketCoroutineContext) {
                try {
                    enhancementsFlow.value = bonusService.getJalvedorEnhancements()
                } catch (e: Exception) {
                    enhancementsFlow.value = null
                }
            }
        } else {
            enhancementsFlow.value = null
        }
    }

    override suspend fun setPaymentKind(paymentKind: PaymentKind): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            updateTicketState(service.setPaymentKind(kind, channelCode, paymentKind))
        }

    override fun observeJalvedorItems(): Flow<TicketData?> = ticketData

    override suspend fun addBetExclusively(
        value: Double,
        oddId: Int,
        info: Int,
        matchInfoMap: Map<String, Any>?,
        ticketKind: TicketKind?
    ): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            // The server jalvedor is cleared first so it holds only this bet. Only the add result
            // updates local state.
            service.clear(kind, channelCode)
            // The add reply is the one that updates state; the clear call's reply is ignored.
            val result = service.addBet(kind, channelCode, value, oddId, info)
            updateTicketState(result?.copy(operationType = TicketOperationType.ADD_BET)).also {
                // Unlike addBet, this does not update lastOddIdFlow.
                publishAnalytics(oddId, value, it, matchInfoMap)
            }
        }

    override suspend fun cancelBet(jalvedorId: String, action: String): Nothing = notImplemented()

    override fun observeEnhancements(): MutableStateFlow<List<JalvedorEnhancementInfo>?> = enhancements

    override fun observeJalvedorResult(): StateFlow<JalvedorData?> = jalvedorResultFlow

    override fun observeProcessing(): MutableStateFlow<Boolean> = processingFlow

    override suspend fun getSsbtJalvedorDetail(jalvedorId: String) = service.getSsbtJalvedorDetail(jalvedorId)

    override fun observeOddsChanges(): StateFlow<Map<String, Any>> = oddsChangesFlow

    /**
     * error() throws IllegalStateException, so each override that returns Nothing fails as soon as
     * it is called.
     */
    fun notImplemented(): Nothing = error("Not implemented")

    override suspend fun changeBetSumGroup(value: Double, index: Int): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            // The final true is passed to service.changeBetSumGroup unchanged.
            updateTicketState(service.changeBetSumGroup(kind, channelCode, value, index, true))
        }

    // Sends the operation and polls the ticket until it reaches a final phase.
    private suspend fun perform(
        type: TicketOperationType,
        jalvedorId: String,
        transactionId: String,
        forced: Boolean,
        importing: Boolean
    ): TicketOperationResult {
        // Follows the ticketId in each reply, so later resolve calls poll the id that the server
        // assigned.
        var currentId = jalvedorId
        // Only failed, empty or missing replies increase this; a reply that is still running does
        // not.
        var attempts = 0
        // Sends the initial request for the operation type. Any other type gives a null response,
        // which the loop treats as a failure and follows with delayed resolve calls.
        var response: Response<TicketOperationResult?>? = when (type) {
            TicketOperationType.ACCEPT -> acceptTicket(transactionId, currentId)
            TicketOperationType.RESOLVE -> service.resolveTicket(kind, currentId, transactionId)
            TicketOperationType.CANCEL -> service.cancel(kind, currentId, forced, transactionId)
            TicketOperationType.CONFIRM -> service.confirm(kind, currentId, transactionId)
            TicketOperationType.STOP -> service.stopTicket(kind, currentId, transactionId)
            else -> null
        }
        while (true) {
            val current = response
            // A reply counts as failed when it is missing, not 2xx, or has an empty body.
            if (current == null || !current.isSuccessful || current.body() == null) {
                if (++attempts >= 20 && current?.code() != 503) {
                    return errorResult()
                }
                // A 401 ends polling at once with an error result.
                if (current?.code() == 401) {
                    return errorResult()
                }
                // Waits about 2 s and polls the ticket's state again.
                response = resolveWithDelay(kind, currentId, transactionId)
            } else {
                val result = current.body()
                if (result != null) {
                    // Later resolve calls use the ticket id from the reply.
                    result.ticketId?.let { currentId = it }
                    val transactId = result.transactId
                    // A reply for a different transaction means this operation's state is unknown,
                    // so polling stops with an error result.
                    if (transactId != null && transactId != transactionId) {
                        return errorResult()
                    }
                    val messages = result.messages
                    if (!messages.isNullOrEmpty()) {
                        // Looks for a message whose betSysId is in ACTUALIZE_CODES, for example
                        // 307.
                        val actualizeMessage = messages.firstOrNull { message ->
                            message.betSysId?.let { ACTUALIZE_CODES.contains(it) } ?: false
                        }
                        // When such a message comes without a ticket, the local ticket is sent for
                        // actualization and that reply ends the operation. If the actualize call
                        // returns null, the server reply is returned instead.
                        if (actualizeMessage != null && result.ticket == null) {
                            val actualized = service.actualize(
                                kind,
                                currentId,
                                ActualizeRequest.fromTicket(ticketData.value?.ticket),
                                needsRefresh
                            )
                            updateTicketState(actualized, importing)
                            needsRefresh = false
                            return actualized ?: result
                        }
                    }
                    // Example: ACCEPT answers DELAYING while RUNNING, the loop waits and resolves,
                    // then ACCEPTED arrives, the scheduler is switched off and the result is
                    // returned.
                    when (result.phase) {
                        null -> return errorResult()
                        TicketOperationPhase.DELAYING,
                        TicketOperationPhase.AUTHORIZATION,
                        TicketOperationPhase.UNRESOLVED,
                        TicketOperationPhase.PERMITTED,
                        TicketOperationPhase.CONFIRMED,
                        TicketOperationPhase.DELAYED -> {
                            // An in-progress phase whose operation is no longer RUNNING cannot
                            // progress, so polling stops with an error result.
                            if (result.operation == OperationState.RUNNING) {
                                response = resolveWithDelay(kind, currentId, transactionId)
                            } else {
                                return errorResult()
                            }
                        }
                        TicketOperationPhase.RESTRICTED,
                        TicketOperationPhase.ACCEPTED,
                        TicketOperationPhase.SAVED,
                        TicketOperationPhase.EXPIRED,
                        TicketOperationPhase.INVALID,
                        TicketOperationPhase.UNREFRESHED,
                        TicketOperationPhase.TIMED_OUT,
                        TicketOperationPhase.REJECTED,
                        TicketOperationPhase.FAILED -> {
                            // A final phase ends polling; the periodic refresh is switched off so
                            // it does not overwrite the outcome.
                            scheduler.setSchedulerEnabled(false)
                            return result
                        }
                        // CANCELED is reported as EXPIRED; handleResult treats both phases the
                        // same.
                        TicketOperationPhase.CANCELED ->
                            return result.copy(phase = TicketOperationPhase.EXPIRED)
                        // A running VALID reply keeps polling. A finished one counts as a result
                        // only when it carries messages.
                        TicketOperationPhase.VALID -> {
                            if (result.operation == OperationState.RUNNING) {
                                response = resolveWithDelay(kind, currentId, transactionId)
                            } else {
                                return if (messages.isNullOrEmpty()) errorResult() else result
                            }
                        }
                        else -> return if (messages.isNullOrEmpty()) errorResult() else result
                    }
                }
            }
            // Stops once 20 failed replies have been counted, whatever their status code;
            // successful replies in a running phase keep polling without a limit.
            if (attempts >= 20) {
                return errorResult()
            }
        }
    }

    /**
     * False when no ticket is loaded.
     */
    override fun hasBet(betId: Int): Boolean {
        return ticketData.value?.ticket?.hasSelectedOdd(betId) == true
    }

    /**
     * Saves the task state before anything is sent, then logs the placement and purchase
     * analytics, counts the acceptance and finally sends the accept request with the current
     * changes handling.
     */
    suspend fun acceptTicket(transactionId: String, jalvedorId: String): Response<TicketOperationResult?>? {
        storeTaskState(transactionId)
        Analytics.logTicketPlaced(kind, jalvedorId, getTicket())
        if (remoteConfigRepository.data.value.trackPurchasesToBloomreach) {
            bloomreachTracker.onEvent(
                AnalyticsEvent.Purchase(
                    getTicket()?.totalBetValue.toString(),
                    lastOddIdFlow.value.toString(),
                    getTicket()?.mode?.name ?: ""
                )
            )
        }
        // Each item's category ids are the first three characters of its eventId followed by the
        // sport or competition id; for example eventId "ABC123" with sportId 7 gives "ABC7".
        getTicket()?.items?.forEach { item ->
            val eventId = item.eventId ?: ""
            val prefix = eventId.take(3)
            if (remoteConfigRepository.data.value.trackPurchasesToBloomreach) {
                bloomreachTracker.onEvent(
                    AnalyticsEvent.PurchaseItem(
                        item.selectedOdd?.value.toString(),
                        getTicket()?.mode?.name ?: "",
                        prefix + item.sportId,
                        item.sport ?: "",
                        prefix + item.competitionId,
                        item.competition ?: "",
                        eventId,
                        item.name ?: ""
                    )
                )
            }
        }
        // The count goes up before the request is sent, so failed accepts are counted too.
        persistentData.incrementTicketAcceptedCount()
        return service.accept(kind, jalvedorId, transactionId, getChangesHandling())
    }

    override suspend fun changeCombination(value: Double, index: Int): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            updateTicketState(service.setBetValueCombination(kind, channelCode, value, index))
        }

    override suspend fun updateLeg(leg: JalvedorLegData): Nothing = notImplemented()

    /**
     * Returns its LiveData at once. The result arrives later, when perform finishes on the ticket
     * executor.
     */
    private suspend fun performLive(
        action: String,
        type: TicketOperationType,
        jalvedorId: String,
        transactionId: String,
        forced: Boolean = false
    ): LiveData<TicketOperationResult> {
        val liveData = MutableLiveData<TicketOperationResult>()
        // The mediator must be watching liveData, and lastAction must be set, before the launched
        // work can post a result; this call finishes on the main thread before the launch.
        setSendingDataActionAndSource(action, liveData)
        launch(ticketCoroutineContext) {
            val result = perform(type, jalvedorId, transactionId, forced, false)
            // A null message list or a null betSysId leaves the code null.
            lastErrorCode = result.messages?.firstOrNull()?.betSysId
            // The saved task state is cleared once polling ends, whatever the outcome.
            clearTaskState()
            // postValue is needed because this runs off the main thread; the mediator then calls
            // handleResult on the main thread.
            liveData.postValue(result)
        }
        return liveData
    }

    /**
     * Uses the given ticketKind, not this repository's kind, for the request.
     */
    override suspend fun addBuiltBet(ticketKind: TicketKind, jalvedorUid: String): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            val result = service.addBuiltBet(ticketKind, channelCode, jalvedorUid)
            updateTicketState(result?.copy(operationType = TicketOperationType.ADD_BUILT_BET))
        }

    override suspend fun addBet(
        value: Double,
        oddId: Int,
        info: Int,
        matchInfo: Map<String, Any>?,
        market: SupportableMarket?
    ) {
        runBlocking(ticketCoroutineContext) {
            // The odd is added as a temporary selection before the server replies;
            // updateTicketState then syncs the selections from the returned ticket.
            oddsSelectionHolder?.addTemporary(oddId, market)
            val result = service.addBet(kind, channelCode, value, oddId, info)
            updateTicketState(result?.copy(operationType = TicketOperationType.ADD_BET)).also {
                // Set even when the service returns null.
                lastOddIdFlow.value = oddId
                publishAnalytics(oddId, value, it, matchInfo)
            }
        }
    }

    override suspend fun initialize() = Unit

    override suspend fun restoreJalvedor(jalvedorId: String): Nothing = notImplemented()

    private fun clearTaskState() {
        // Removes the saved task state for this client and kind.
        TicketTaskState.Storage.getInstance().clearState(userRepository.clientId?.toInt(), kind)
    }

    /**
     * No server call is made: the stored ticket id for this channel is dropped and a local empty
     * result is applied.
     */
    override suspend fun clearLocally(): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            if (isAlternateChannel) {
                persistentData.quickbetJalvedorId = null
            } else {
                persistentData.currentJalvedorId = null
            }
            updateTicketState(TicketOperationResult.prepareClearResult(kind, isAlternateChannel))
        }

    override suspend fun syncJalvedor(): Nothing = notImplemented()

    /**
     * The kind parameter hides the property. runBlocking blocks the calling thread, here the
     * ticket executor, for the 2003 ms delay and the request.
     */
    private suspend fun resolveWithDelay(
        kind: TicketKind,
        ticketId: String,
        transactionId: String,
        delayMillis: Long = 2003L
    ): Response<TicketOperationResult?>? =
        runBlocking {
            delay(delayMillis)
            service.resolveTicket(kind, ticketId, transactionId)
        }

    /**
     * A forced refresh always asks the server and accepts the changes. A scheduled refresh only
     * runs while the scheduler is enabled and does nothing when no ticket is loaded.
     */
    override suspend fun refresh(force: Boolean) {
        if (force) {
            runBlocking(ticketCoroutineContext) {
                val result = service.refresh(kind, channelCode)
                // Accepts the changes of the server ticket, or of the current one when the server
                // returns nothing.
                acceptedState.acceptChanges(result?.ticket ?: ticketData.value?.ticket)
                // A null reply re-applies lastResult; with no ticket change and no messages this
                // does not re-emit ticketData.
                updateTicketState(result ?: lastResult)
            }
        } else if (scheduler.enabled) {
            runBlocking(ticketCoroutineContext) {
                val ticket = ticketData.value?.ticket ?: return@runBlocking lastResult
                val request = ActualizeRequest.fromTicket(ticket)
                // A ticket with odds is actualized, so odd changes are picked up; a ticket without
                // odds is simply refreshed.
                val result = if (!request.odds.isNullOrEmpty()) {
                    service.actualize(kind, channelCode, request, needsRefresh)
                } else {
                    service.refresh(kind, channelCode)
                }
                // A null reply leaves state and needsRefresh unchanged.
                result?.let {
                    needsRefresh = false
                    updateTicketState(it)
                } ?: lastResult
            }
        }
    }

    override suspend fun clear(): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            updateTicketState(service.clear(kind, channelCode))
        }

    override fun observeSelectedOddIds(): Flow<List<Int>> = selectedOdsIds

    /**
     * The IMPORT tag makes updateTicketState re-emit ticketData even when the ticket is unchanged.
     */
    override suspend fun copyTicket(ticketId: String, legId: String?): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            val result = service.importTicket(kind, channelCode, ticketId, legId)
            updateTicketState(result?.copy(operationType = TicketOperationType.IMPORT))
        }

    override suspend fun getShop58Bonuses(): Nothing = notImplemented()

    override suspend fun toggleBonus(bonusDefinitionId: String, bonusId: String?): Nothing = notImplemented()

    override suspend fun acceptBonus(bonusId: String): Nothing = notImplemented()

    override suspend fun storeJalvedor(): Nothing = notImplemented()

    override suspend fun acceptOverask(overaskStatusId: String): Nothing = notImplemented()

    override suspend fun declineOverask(overaskStatusId: String): Nothing = notImplemented()

    override suspend fun loadDefaultSettings(): Nothing = notImplemented()

    override suspend fun loadUserSettings(): Nothing = notImplemented()

    override fun observeSendingState(): Flow<SendingState?> = sendingStateFlow

    override suspend fun checkSsbtJalvedor(jalvedorId: String, code: String) =
        service.checkSsbtJalvedor(code, jalvedorId)

    /**
     * Runs on Main because LiveData sources and values may only be changed on the main thread.
     */
    private suspend fun setSendingDataActionAndSource(action: String, source: LiveData<TicketOperationResult>?) {
        withContext(Dispatchers.Main) {
            lastAction = action
            switchLiveSource(source)
        }
    }

    override suspend fun setChampionshipType(newValue: ChampionshipType): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            updateTicketState(service.setChampionshipType(kind, channelCode, newValue))
        }

    /**
     * Sends a single cancel request with no polling. It succeeds only when the reply echoes the
     * same ticketId, is FINISHED and VALID, and has a null message list.
     */
    override suspend fun cancel(ticketId: String, transactionId: String): JalvedorRepository.JalvedorCancellationResult {
        val response = service.cancel(kind, ticketId, false, transactionId)
        if (response != null && response.isSuccessful) {
            if (response.body()?.ticketId == ticketId &&
                response.body()?.operation == OperationState.FINISHED &&
                response.body()?.phase == TicketOperationPhase.VALID
            ) {
                if (response.body()?.messages == null) {
                    return JalvedorRepository.JalvedorCancellationResult.SUCCESS
                }
                // A message with betSysId 235 gives ERROR_PART_OF_MARATHON; any other message list
                // falls through to ERROR.
                if (response.body()?.messages?.any { it.betSysId == 235 } == true) {
                    return JalvedorRepository.JalvedorCancellationResult.ERROR_PART_OF_MARATHON
                }
            }
        }
        return JalvedorRepository.JalvedorCancellationResult.ERROR
    }

    /**
     * Must run on the main thread, after lastAction has been set.
     */
    private fun switchLiveSource(source: LiveData<TicketOperationResult>?) {
        // Detaches the previous operation's LiveData, so a late result from it no longer reaches
        // handleResult.
        liveSource?.let(resultMediator::removeSource)
        // An accept shows UNRESSOLVED at once, before any result from the server.
        if (lastAction == "ACCEPT" || lastAction == "ACCEPT_OTP") {
            resultMediator.value = SendingState("UNRESSOLVED", lastAction, null, null, null, false)
        }
        // With no new source the value is first set to null; the lines below then set it to IDLE.
        source?.let { resultMediator.addSource(it, resultObserver) } ?: resultMediator.setValue(null)
        liveSource = source
        if (source == null) {
            resultMediator.value = SendingState("IDLE", lastAction, null, null, null, false)
        }
    }

    override suspend fun getTicketInfo(kind: TicketKind, ticketId: String) = service.getTicketInfo(kind, ticketId)

    override suspend fun submitJalvedor(): Nothing = notImplemented()

    /**
     * Central sink for service replies; it returns the reply stamped with this kind and channel,
     * or null when the reply is null.
     */
    fun updateTicketState(
        result: TicketOperationResult?,
        importing: Boolean = false
    ): TicketOperationResult? {
        lastResult = result?.copy(
            kind = kind,
            quickBet = isAlternateChannel
        )
        // Selections follow the returned ticket; with a null result, the holder receives null.
        oddsSelectionHolder?.updateSelectionsFromTicket(result?.ticket)
        // Only a non-null ticket updates the accepted state.
        result?.ticket?.let { acceptedState.update(it) }
        // When the ticket is unchanged (compared with ==, which leaves out the odds' states, so
        // also whether the user authorized them), there are no messages, the last operation error
        // was not 285 and this is not an import, ticketData is not re-emitted, so its observers
        // do not fire again.
        if (getTicket() == result?.ticket && getTicket()?.userAuthorized == result?.ticket?.userAuthorized &&
            result?.messages.isNullOrEmpty() && lastErrorCode != 285 &&
            result?.operationType != TicketOperationType.IMPORT
        ) {
            // ticketData is left as it is in this case.
            return result?.copy(
                ticket = result.ticket,
                kind = kind,
                quickBet = isAlternateChannel
            )
        }
        // A null result keeps the current ticket, with no messages. For example, a null reply
        // while a ticket is loaded fails the == check above and re-emits that same ticket.
        ticketData.value = TicketData(
            result?.ticket ?: getTicket(),
            result?.messages,
            acceptedState.acceptedRate,
            result?.operationType,
            result?.ticket?.isChampionshipActive,
            importing
        )
        return result?.copy(
            kind = kind,
            quickBet = isAlternateChannel
        )
    }

    /**
     * Runs on the ticket executor. It sets ticketData and sendingStateFlow directly, without going
     * through the mediator, to show a saved unresolved operation as RESOLVE; acceptedRate is kept,
     * or 0.0 when no data exists.
     */
    override fun updateWithUnresolvedTicket(state: TicketTaskState?) {
        launch {
            ticketData.value = TicketData(
                state?.ticket,
                null,
                ticketData.value?.acceptedRate ?: 0.0,
                TicketOperationType.RESOLVE
            )
            sendingStateFlow.value =
                SendingState("UNRESSOLVED", "RESOLVE", state?.transactionId, state?.ticket, null)
        }
    }

    override fun getTicket(): Ticket? = ticketData.value?.ticket

    /**
     * Returns the channel code, "1" or "2", rather than a server ticket id.
     */
    override fun getTicketId(): String = channelCode

    override fun newTransactionId(): String = userRepository.buildSessionKey()

    override fun observeMessages(): Flow<List<JalvedorMessage>> = messagesFlow

    /**
     * Saves the transaction with the current ticket only for a logged-in user; otherwise nothing
     * is stored.
     */
    fun storeTaskState(transactionId: String) {
        if (userRepository.isLogged && (channelCode == "1" || channelCode == "2")) {
            TicketTaskState.Storage.getInstance()
                .putState(userRepository.clientId?.toInt(), kind, TicketTaskState.create(channelCode, transactionId), getTicket())
        }
    }

    override suspend fun loadBalances(): Nothing = notImplemented()

    override suspend fun dismissMessage(message: JalvedorMessage) = Unit

    /**
     * Shows the ticket from the current sending state at once as a running VALID CONFIRM, then
     * starts polling. It returns that early result, or null when the sending state has no ticket,
     * not the confirmed outcome.
     */
    override suspend fun confirm(transactionId: String): TicketOperationResult? {
        val result = runBlocking(ticketCoroutineContext) {
            sendingStateFlow.value?.ticket?.let { ticket ->
                updateTicketState(
                    TicketOperationResult(
                        ticket = ticket,
                        operation = OperationState.RUNNING,
                        phase = TicketOperationPhase.VALID,
                        operationType = TicketOperationType.CONFIRM,
                        kind = kind,
                        quickBet = isAlternateChannel
                    )
                )
            }
        }
        performLive("CONFIRM", TicketOperationType.CONFIRM, channelCode, transactionId)
        return result
    }

    /**
     * The next actualize call sends the flag; the call clears it afterwards.
     */
    fun requestRefresh() {
        needsRefresh = true
    }

    override suspend fun selectLeg(leg: JalvedorLegData) = Unit

    /**
     * Only LIVE tickets store a choice; other kinds ignore the call.
     */
    override fun setChangesHandling(value: ChangesHandlingType) {
        if (kind == TicketKind.LIVE) {
            persistentData.changesHandlingType = value
        }
    }

    /**
     * Fields of the matching ticket item are used first and the caller's matchInfo map second, so
     * a match map value that is present must be a String or the cast throws. The odd value falls
     * back to value when the item's value is missing or is not a number.
     */
    private fun publishAnalytics(oddId: Int, value: Double, result: TicketOperationResult?, matchInfo: Map<String, Any>?) {
        val item = result?.ticket?.items?.firstOrNull { it.selectedId == oddId }
        Analytics.logTicketAddBet(
            Analytics.BetAddedInfo(
                kind,
                oddId,
                item?.sport ?: matchInfo?.get("sportName") as String?,
                item?.sportId?.toString() ?: matchInfo?.get("sportId") as String?,
                item?.name ?: matchInfo?.get("compoundMatchName") as String?,
                item?.competition ?: matchInfo?.get("competitionName") as String?,
                item?.competitionId?.toString() ?: matchInfo?.get("competitionId") as String?,
                item?.selectedOdd?.value?.toDoubleOrNull() ?: value,
                item?.subName ?: matchInfo?.get("marketSubName") as String?,
                item?.eventId ?: matchInfo?.get("matchId") as String?
            )
        )
    }

    /**
     * Only switches the scheduler off; a running operation is not cancelled.
     */
    override fun cancelOrder() {
        scheduler.setSchedulerEnabled(false)
    }

    override suspend fun getBetBuilderSubMarkets(eventId: String) = zennolinService.getBetBuilderSubMarkets(eventId)

    private fun trackResult(result: TicketOperationResult, trackEventType: Boolean) {
        // trackEventType is true only for ACCEPTED and SAVED, as chosen in notifyPhase.
        Analytics.logTicketAccepted(
            Analytics.TicketAcceptedInfo(
                kind,
                result.ticketId,
                result.ticket?.mode.toString(),
                trackEventType,
                result.ticket?.totalBetValue,
                result.ticket?.items
            )
        )
    }

    override suspend fun updateSettings(settings: CombinedJalvedorSettingsData) = Unit

    override suspend fun setTerminalChannel(channel: TerminalChannel) = Unit

    /**
     * Only final outcomes are tracked; a VALID result counts only when it is FINISHED and carries
     * messages.
     */
    private fun notifyPhase(result: TicketOperationResult) {
        when (result.phase) {
            TicketOperationPhase.RESTRICTED,
            TicketOperationPhase.EXPIRED,
            TicketOperationPhase.INVALID,
            TicketOperationPhase.UNREFRESHED,
            TicketOperationPhase.TIMED_OUT,
            TicketOperationPhase.REJECTED,
            TicketOperationPhase.FAILED -> trackResult(result, false)
            TicketOperationPhase.ACCEPTED,
            TicketOperationPhase.SAVED -> trackResult(result, true)
            TicketOperationPhase.VALID -> {
                if (!result.messages.isNullOrEmpty() && result.operation == OperationState.FINISHED) {
                    trackResult(result, false)
                }
            }
            else -> {}
        }
    }

    override suspend fun removeJalvedor(jalvedorId: String): Nothing = notImplemented()

    /**
     * LIVE defaults to IGNORE when nothing is stored; every other kind always uses NONE.
     */
    override fun getChangesHandling(): ChangesHandlingType {
        return if (kind == TicketKind.LIVE) {
            persistentData.changesHandlingType ?: ChangesHandlingType.IGNORE
        } else {
            ChangesHandlingType.NONE
        }
    }

    /**
     * Uses the given ticketKind rather than this repository's kind.
     */
    override suspend fun markCombination(ticketKind: TicketKind, index: Int, mark: Boolean): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            updateTicketState(service.mark(ticketKind, channelCode, index, mark))
        }

    override suspend fun removeSelection(oddId: Int, info: Int, market: SupportableMarket?) {
        removeBet(oddId, info, market)
    }

    override suspend fun validateJalvedor(requestToken: String, signature: String): Nothing = notImplemented()

    override suspend fun addSelection(
        value: Double,
        oddId: Int,
        info: Int,
        matchInfo: Map<String, Any>?,
        market: SupportableMarket?
    ) {
        addBet(value, oddId, info, matchInfo, market)
    }

    override suspend fun setShop58Bonuses(bonuses: BonusManagementRequest): Nothing = notImplemented()

    override suspend fun setBetValue(value: Double): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            updateTicketState(service.setBetValue(kind, channelCode, value))
        }

    override suspend fun setSystemSelected(selected: Boolean, index: Int) = Unit

    override fun clearCache() {
        // Re-applies the setLiveMode value. Only when setSchedulerEnabled returns true, and only
        // on the main channel, is an update forced right away.
        if (scheduler.setSchedulerEnabled(schedulerEnabled)) {
            if (!isAlternateChannel) {
                scheduler.forceUpdateIfEnabled()
            }
        }
    }

    /**
     * Behaves like refresh(true): it fetches from the server, accepts the changes and falls back
     * to lastResult.
     */
    override suspend fun acceptChanges(): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            val result = service.refresh(kind, channelCode)
            acceptedState.acceptChanges(result?.ticket ?: ticketData.value?.ticket)
            updateTicketState(result ?: lastResult)
        }

    override suspend fun setMode(mode: TicketMode): TicketOperationResult? =
        runBlocking(ticketCoroutineContext) {
            updateTicketState(service.changeType(kind, channelCode, mode.name))
        }

    override suspend fun loadJalvedorById(jalvedorId: String): Nothing = notImplemented()

    override suspend fun changeSystemValue(value: Double, index: Int, selected: Boolean): Nothing =
        TODO("Not yet implemented")

    /**
     * Remembered in schedulerEnabled so that clearCache can restore it later.
     */
    override fun setLiveMode(live: Boolean) {
        schedulerEnabled = live
        scheduler.setSchedulerEnabled(live)
    }

    /**
     * Starts an accept only for a logged-in user with a non-empty ticket, using a new transaction
     * id when none is given. The return value says whether the accept was started, not whether it
     * succeeded.
     */
    override suspend fun accept(transactionId: String?, otp: Boolean): Boolean {
        val id = transactionId ?: newTransactionId()
        val liveData = if (userRepository.isLogged && getTicket()?.isEmpty() == false) {
            performLive(if (otp) "ACCEPT_OTP" else "ACCEPT", TicketOperationType.ACCEPT, channelCode, id)
        } else {
            null
        }
        return liveData != null
    }

    companion object {
        // Message codes after which the ticket has to be actualized.
        private val ACTUALIZE_CODES = intArrayOf(306, 307, 308, 309, 226)
    }
}
