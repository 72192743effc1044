/*
 * Keeps one bet slip whose real state lives on the server. Its id is persisted, and the latest
 * server answer sits in jalvedorFlow. Each change calls JalvedorService inside runTicketOperation,
 * and applyJalvedorResult then pushes the answer into every derived flow: stored id, messages,
 * mapped ticket, odds selection holder and load status. A non-reentrant mutex serializes the
 * operations that read currentJalvedorId. ensureJalvedor loads or creates the jalvedor under that
 * mutex, so callers run it before taking the lock, never inside. Placing a jalvedor forgets it and
 * creates a fresh one, and the scheduler refreshes it periodically while live mode is on.
 */
package cz.pelvalin.fortuna.repository

import app.dispatch.DispatcherProvider
import app.io.JalvedorTicketMapper
import app.jalvedor.JalvedorEnhancementInfo
import app.ticket2.SsbtTicketInfo
import app.ticket2.TicketInfo
import cz.pelvalin.fortuna.model.OddsSelectionHolder
import cz.pelvalin.fortuna.model.ticket.Scheduler
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import cz.pelvalin.fortuna.services.rest.service.TicketService
import cz.pelvalin.fortuna.services.rest.service.ZennolinService
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.config.data.Configuration
import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.domain.JalvedorRepository.JalvedorStatus
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.jalvedor.model.jalvedor.OddsChangePolicy
import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.network.exceptions.ApiException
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
import melnotro.jalvedor2.JalvedorShareService
import melnotro.jalvedor3.BalancesData
import melnotro.jalvedor3.BonusManagementRequest
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorLegData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import melnotro.jalvedor3.SendingState
import melnotro.jalvedor3.BonusResponse
import melnotro.remote.BonusesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

/**
 * The combined jalvedor (v4 bet slip), prematch and live legs together. The current jalvedor lives on
 * the server; its id is kept in the persistent data, so the slip survives a restart. Every change
 * is sent to the server and the jalvedor it answers replaces the local one.
 */
class CombinedJalvedorRepository(
    private val dispatcher: DispatcherProvider,
    private val isLive: Boolean,
    val jalvedorService: JalvedorService,
    private val bonusesService: BonusesService,
    private val ticketService: TicketService,
    private val userRepository: UserRepository,
    private val configuration: Configuration,
    private val persistentData: PersistentData,
    val oddsSelectionHolder: OddsSelectionHolder?,
    private val shareService: JalvedorShareService,
    private val zennolinUpdateService: ZennolinService,
) : JalvedorRepository, CoroutineScope, KoinComponent {

    /**
     * Passed into analytics, operation results, ticket detail and cancellation calls, so every
     * result from this repository reports COMBINED.
     */
    override val kind: TicketKind = TicketKind.COMBINED

    /**
     * The SupervisorJob keeps one failed launched refresh, such as those the scheduler starts,
     * from cancelling the scope's other coroutines.
     */
    override val coroutineContext: CoroutineContext = dispatcher.io + SupervisorJob()

    /**
     * Serializes the operations that read the current jalvedor id and change the jalvedor.
     */
    val mutex = Mutex()

    /**
     * Resolved lazily through Koin on first use, so the mapper is only needed once a jalvedor is
     * applied or a ticket is read.
     */
    private val ticketMapper: JalvedorTicketMapper by inject()

    /**
     * Null means no jalvedor is loaded. ensureJalvedor then goes to the server, and
     * currentJalvedorId, hasBet and getTicket all see nothing.
     */
    val jalvedorFlow = MutableStateFlow<JalvedorData?>(null)

    /**
     * Starts Idle. It becomes Ready after any applied answer and Failed on an IO error or a failed
     * load or create, and a forced refresh puts it back to Idle.
     */
    val operationStateFlow = MutableStateFlow<JalvedorStatus>(JalvedorStatus.Idle)

    /**
     * Tracks placement only: UNRESOLVED while submitJalvedor waits, then ACCEPTED or REJECTED;
     * resetSendingState returns it to IDLE.
     */
    val ticketStateFlow = MutableStateFlow<SendingState?>(null)

    /**
     * Receives the mapped ticket with the operation type that produced it, each time an answer is
     * applied.
     */
    private val ticketDataFlow = MutableStateFlow<TicketData?>(null)
    /**
     * True while a runTicketOperation block or a submission is in flight; both reset it in
     * finally, so a thrown error cannot leave it stuck.
     */
    private val processingFlow = MutableStateFlow(false)
    /**
     * Replaced by every applied jalvedor's messages or by parsed error messages, so old messages
     * vanish on the next answer.
     */
    private val messagesFlow = MutableStateFlow<List<JalvedorMessage>>(emptyList())
    /**
     * Holds the last loaded or saved limits; its defaultStakeAmount seeds each newly created
     * jalvedor.
     */
    private val settingsFlow = MutableStateFlow<CombinedJalvedorSettingsData?>(null)
    /**
     * Returned as a MutableStateFlow by observeEnhancements, so callers hold a writable reference
     * to it.
     */
    private val enhancementsFlow = MutableStateFlow<List<JalvedorEnhancementInfo>?>(null)
    private val summaryFlow = MutableStateFlow<Any?>(null)
    private val oddsChangesFlow = MutableStateFlow<Map<String, Any>>(emptyMap())

    /**
     * Refreshes the jalvedor while the slip is shown live, so changed odds reach it.
     */
    val scheduler = Scheduler(REFRESH_PERIOD) { launch { refresh(false) } }

    /**
     * A live and a non-live instance keep their ids in separate persistent slots, so one never
     * overwrites the other's slip. Setting null makes the next ensureJalvedor create a new
     * jalvedor instead of loading.
     */
    private var storedJalvedorId: String?
        get() = if (isLive) persistentData.quickbetJalvedorId else persistentData.currentJalvedorId
        set(value) {
            // Written on every applied answer that carries an id, so the id survives a restart.
            if (isLive) persistentData.quickbetJalvedorId = value else persistentData.currentJalvedorId = value
        }

    /**
     * Read from the loaded jalvedor, not from storage. Until ensureJalvedor succeeds it is null,
     * and the locked operations then return null or do nothing.
     */
    val currentJalvedorId: String? get() = jalvedorFlow.value?.jalvedorId

    /**
     * On the JVM the property getter would be named getTicket() and clash with the getTicket()
     * override, so Java sees currentTicket() instead; each read maps the jalvedor again.
     */
    @get:JvmName("currentTicket")
    val ticket: Ticket? get() = getTicket()

    /**
     * Runs one change of the jalvedor: the jalvedor the server answers becomes the current one. A
     * refused change keeps the jalvedor and shows the server's messages; it gives null.
     */
    suspend fun runTicketOperation(type: TicketOperationType, block: suspend () -> JalvedorData?): JalvedorData? {
        // Set before the call so observers can block input; the finally below always clears it.
        processingFlow.value = true
        return try {
            // A null answer applies nothing and returns null, leaving the current jalvedor and
            // status as they were.
            block()?.also { applyJalvedorResult(it, type) }
        } catch (e: ApiException) {
            showErrors(e)
            null
        } catch (e: java.io.IOException) {
            // A transport failure marks the load state Failed but keeps the last jalvedor on
            // screen.
            operationStateFlow.value = JalvedorStatus.Failed
            null
        } finally {
            processingFlow.value = false
        }
    }

    /**
     * Same behaviour as runTicketOperation under another name.
     */
    suspend fun performTicketOperation(operation: TicketOperationType, serviceCall: suspend () -> JalvedorData?): JalvedorData? =
        runTicketOperation(operation, serviceCall)

    /**
     * Must run with a server answer; the order matters because observers of operationStateFlow see
     * Ready only after every other flow has the new data.
     */
    fun applyJalvedorResult(data: JalvedorData, type: TicketOperationType) {
        // An answer without an id keeps the previously stored id.
        data.jalvedorId?.let { storedJalvedorId = it }
        jalvedorFlow.value = data
        messagesFlow.value = data.messages.orEmpty()
        val ticket = ticketMapper.toTicket(data)
        // Keeps the odds buttons' selected state in line with the legs the server now holds.
        oddsSelectionHolder?.updateSelectionsFromTicket(ticket)
        ticketDataFlow.value = TicketData(ticket, null, 0.0, type)
        operationStateFlow.value = JalvedorStatus.Ready
    }

    /**
     * Reads the error body as a jalvedor to take its messages. A missing body, a parse failure or
     * null messages fall back to one ERROR message whose status is the HTTP code, for example 409
     * becomes "HTTP_409".
     */
    private fun showErrors(e: ApiException) {
        val messages = e.response?.errorBody()?.string()?.let { body ->
            // read as JalvedorApi reads the jalvedor (its legs' DateTime starts too)
            runCatching {
                // The DateTime adapter is needed because the legs carry DateTime starts; without
                // it parsing fails and the HTTP fallback is used.
                com.google.gson.GsonBuilder().registerTypeAdapter(org.joda.time.DateTime::class.java, app.json.DateTimeDeserializer()).create()
                    .fromJson(body, JalvedorData::class.java)?.messages
            }.getOrNull()
        }
        messagesFlow.value = messages ?: listOf(JalvedorMessage(severity = JalvedorMessage.Severity.ERROR, status = "HTTP_${e.code}"))
    }

    /**
     * Always non-null, with phase VALID and quickBet equal to isLive, whatever the server's
     * messages say.
     */
    fun buildOperationResult(data: JalvedorData, type: TicketOperationType): TicketOperationResult? =
        TicketOperationResult(
            ticket = ticketMapper.toTicket(data),
            phase = TicketOperationPhase.VALID,
            operationType = type,
            kind = kind,
            quickBet = isLive,
        )

    /**
     * Any failure, including no current id, gives null, so a refresh then keeps the jalvedor it
     * has.
     */
    suspend fun getJalvedorApiCall(): JalvedorData? =
        currentJalvedorId?.let { id -> runCatching { jalvedorService.getJalvedor(id) }.getOrNull() }

    /**
     * Every kind other than LIVE, including COMBINED, maps to PREMATCH.
     */
    fun toProduct(eventKind: TicketKind): Product =
        if (eventKind == TicketKind.LIVE) Product.LIVE else Product.PREMATCH

    /**
     * Each field prefers the leg in the result whose selectedId equals oddId and falls back to
     * matchInfo. Values under these keys must be strings or absent, because another type makes the
     * cast throw. The odds fall back to value when the leg's odd is missing or not numeric.
     */
    fun trackBetAnalytics(oddId: Int, value: Double, result: TicketOperationResult, matchInfo: Map<*, *>) {
        val item = result.ticket?.items?.firstOrNull { it.selectedId == oddId }
        Analytics.logTicketAddBet(
            Analytics.BetAddedInfo(
                kind,
                oddId,
                item?.sport ?: matchInfo["sportName"] as String?,
                item?.sportId?.toString() ?: matchInfo["sportId"] as String?,
                item?.name ?: matchInfo["compoundMatchName"] as String?,
                item?.competition ?: matchInfo["competitionName"] as String?,
                item?.competitionId?.toString() ?: matchInfo["competitionId"] as String?,
                item?.selectedOdd?.value?.toDoubleOrNull() ?: value,
                item?.subName ?: matchInfo["marketSubName"] as String?,
                item?.eventId ?: matchInfo["matchId"] as String?,
            ),
        )
    }

    /**
     * Loads the stored jalvedor, or creates a new one when there is none or the server no longer
     * knows it.
     */
    private suspend fun ensureJalvedor(): JalvedorData? {
        // Holding the mutex stops concurrent first calls from creating two jalvedors; calling this
        // while already holding the mutex would suspend forever, since the mutex is not reentrant.
        return mutex.withLock {
            // An already loaded jalvedor is returned with no server call.
            jalvedorFlow.value?.let { return@withLock it }
            // An ApiException, such as an unknown or expired id, yields null and falls through to
            // creating a new jalvedor.
            val stored = storedJalvedorId?.let { id ->
                runCatching { jalvedorService.getJalvedor(id) }
                    .onFailure {
                        // Any other failure, such as no network, sets Failed and returns null
                        // without creating, so the stored id is kept for a later retry.
                        if (it !is ApiException) {
                            operationStateFlow.value = JalvedorStatus.Failed
                            return@withLock null
                        }
                    }
                    .getOrNull()
            }
            // The default stake is parsed from settings; when settings are not loaded or the value
            // is not numeric, null is passed.
            val jalvedor = stored ?: runCatching { jalvedorService.createJalvedor(settingsFlow.value?.defaultStakeAmount?.toDoubleOrNull()) }
                .onFailure { operationStateFlow.value = JalvedorStatus.Failed }
                .getOrNull()
            // A new or loaded jalvedor is applied as REFRESH, which also stores its id.
            jalvedor?.also { applyJalvedorResult(it, TicketOperationType.REFRESH) }
        }
    }

    /**
     * Only turns the periodic refresh on or off; nothing is sent to the server.
     */
    suspend fun setAutoAccept(value: Boolean) {
        setLiveMode(value)
    }

    /**
     * The delete is best effort: its failure is swallowed so the local reset and the creation of a
     * fresh jalvedor still happen.
     */
    suspend fun resetJalvedor() {
        currentJalvedorId?.let { id -> runCatching { deleteJalvedorRequest(id) } }
        jalvedorFlow.value = null
        storedJalvedorId = null
        ensureJalvedor()
    }

    override suspend fun initialize() {
        ensureJalvedor()
    }

    override suspend fun loadJalvedor(): JalvedorData? = ensureJalvedor()

    /**
     * Runs without the mutex and replaces the current jalvedor with the one fetched, storing that
     * id as current.
     */
    override suspend fun loadJalvedorById(jalvedorId: String): JalvedorData? =
        runTicketOperation(TicketOperationType.REFRESH) { jalvedorService.getJalvedor(jalvedorId) }

    /**
     * The result is built only when the import produced a jalvedor; refusal or failure gives null.
     */
    override suspend fun restoreJalvedor(jalvedorId: String): TicketOperationResult? =
        mutex.withLock {
            runTicketOperation(TicketOperationType.IMPORT) { copyTicketById(jalvedorId) }
        }?.let { buildOperationResult(it, TicketOperationType.IMPORT) }

    /**
     * A failed delete throws before any local change. Only removing the current jalvedor clears
     * it, and no replacement is created until the next ensureJalvedor.
     */
    override suspend fun removeJalvedor(jalvedorId: String) {
        deleteJalvedorRequest(jalvedorId)
        if (jalvedorId == currentJalvedorId) {
            jalvedorFlow.value = null
            storedJalvedorId = null
        }
    }

    /**
     * Forced, so the load state restarts from Idle.
     */
    override suspend fun syncJalvedor() = refresh(true)

    override suspend fun applyTemplate(template: JalvedorTemplateData): TicketOperationResult? =
        copyTemplateTicketLocked(template)?.let { buildOperationResult(it, TicketOperationType.IMPORT) }

    override suspend fun applyOverask(overask: OveraskData): TicketOperationResult? =
        copyOveraskTicketLocked(overask)?.let { buildOperationResult(it, TicketOperationType.IMPORT) }

    override suspend fun changeTicketSource(source: TicketSource): TicketOperationResult? = notImplemented()

    override suspend fun resolve(transactionId: String, jalvedorId: String) = notImplemented()

    /**
     * A null id gives null without a request.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getJalvedorDetail(jalvedorId: String?): Response<TicketInfo>? =
        jalvedorId?.let { getTicketInfo(kind, it) as Response<TicketInfo>? }

    override suspend fun cancelTicket(transactionId: String, forced: Boolean) = notImplemented()

    /**
     * Finds the leg whose selection id equals oddId; with no such leg or no loaded jalvedor
     * nothing is sent and null is returned.
     */
    override suspend fun changeBetGroup(newGroup: String, oddId: Int, info: Int): TicketOperationResult? =
        mutex.withLock {
            val legId = jalvedorFlow.value?.legs?.find { it.selection?.selection?.selectionId == oddId }?.legId
            val jalvedorId = currentJalvedorId
            if (jalvedorId != null && legId != null) {
                runTicketOperation(TicketOperationType.CHANGE_BET_GROUP) {
                    jalvedorService.setLegGroup(jalvedorId, legId, newGroup)
                }?.let { buildOperationResult(it, TicketOperationType.CHANGE_BET_GROUP) }
            } else {
                null
            }
        }

    /**
     * The temporary selection is removed from the holder first, even when no matching leg exists.
     * The removal is logged only when the server answered with a jalvedor.
     */
    override suspend fun removeBet(oddId: Int, info: Int, market: SupportableMarket?) {
        mutex.withLock {
            oddsSelectionHolder?.removeTemporary(info, market)
            val legId = jalvedorFlow.value?.legs?.firstOrNull { it.selection?.selection?.selectionId == oddId }?.legId
            val jalvedorId = currentJalvedorId
            if (legId != null && jalvedorId != null) {
                runTicketOperation(TicketOperationType.REMOVE_BET) {
                    jalvedorService.removeLeg(jalvedorId = jalvedorId, legId = legId)
                }?.let {
                    Analytics.logTicketRemoveBet(oddId, kind)
                }
            }
        }
    }

    override suspend fun removeSelection(oddId: Int, info: Int, market: SupportableMarket?) = removeBet(oddId, info, market)

    override fun resetSendingState() {
        ticketStateFlow.value = SendingState(SendingState.STATE_IDLE, SendingState.ACTION_ACCEPT, null, null, null)
    }

    override fun observeTicketSummary(): StateFlow<Any?> = summaryFlow

    override suspend fun prepare(): TicketOperationResult? = notImplemented()

    /**
     * ensureJalvedor runs before the lock is taken, because it takes the same mutex itself.
     */
    override suspend fun setStakeAmount(stakeAmount: Double): TicketOperationResult? {
        ensureJalvedor()
        return mutex.withLock {
            val jalvedorId = currentJalvedorId ?: return@withLock null
            runTicketOperation(TicketOperationType.SET_BET_VALUE, SetBestslipStakeRequest(this, jalvedorId, stakeAmount)::invoke)
                ?.let { buildOperationResult(it, TicketOperationType.SET_BET_VALUE) }
        }
    }

    override fun observeJalvedorSettings(): StateFlow<CombinedJalvedorSettingsData?> = settingsFlow

    /**
     * The server is updated first; if that call throws, settingsFlow keeps its old value.
     */
    override suspend fun updateSettings(settings: CombinedJalvedorSettingsData) {
        jalvedorService.setJalvedorSettingsUserLimits(settings)
        settingsFlow.value = settings
    }

    /**
     * Whatever the server returns, null included, replaces the cached settings.
     */
    override suspend fun loadDefaultSettings(): CombinedJalvedorSettingsData? =
        jalvedorService.loadJalvedorSettingsLimits().also { settingsFlow.value = it }

    override suspend fun loadUserSettings(): CombinedJalvedorSettingsData? =
        jalvedorService.loadJalvedorSettingsUserLimits().also { settingsFlow.value = it }

    override suspend fun setJalvedorMode(type: JalvedorType) {
        mutex.withLock {
            val jalvedorId = currentJalvedorId ?: return@withLock
            runTicketOperation(TicketOperationType.CHANGE_TYPE) { jalvedorService.setJalvedorType(jalvedorId, type) }
        }
    }

    override fun observeLoadState(): StateFlow<JalvedorStatus> = operationStateFlow

    override suspend fun refreshJalvedorEnhancements() = Unit

    override fun observeEnhancements(): MutableStateFlow<List<JalvedorEnhancementInfo>?> = enhancementsFlow

    override suspend fun setPaymentKind(paymentKind: PaymentKind): TicketOperationResult? =
        mutex.withLock {
            val jalvedorId = currentJalvedorId ?: return@withLock null
            runTicketOperation(TicketOperationType.SET_PAYMENT_KIND, SetPaymentKindRequest(this, jalvedorId, paymentKind)::invoke)
                ?.let { buildOperationResult(it, TicketOperationType.SET_PAYMENT_KIND) }
        }

    override fun observeJalvedorItems(): Flow<TicketData?> = ticketDataFlow

    /**
     * The jalvedor is created or loaded first, outside any lock; a null matchInfo is passed on as
     * an empty map.
     */
    override suspend fun addBet(value: Double, oddId: Int, info: Int, matchInfo: Map<String, Any>?, market: SupportableMarket?) {
        ensureJalvedor()
        AddBetLockedBlock(this, oddId, market, value, matchInfo.orEmpty())()
    }

    override suspend fun addSelection(value: Double, oddId: Int, info: Int, matchInfo: Map<String, Any>?, market: SupportableMarket?) =
        addBet(value, oddId, info, matchInfo, market)

    /**
     * The current jalvedor is deleted and replaced before adding, so the slip ends with only this
     * bet. The result comes from whatever jalvedor is current afterwards, and is null if there is
     * none.
     */
    override suspend fun addBetExclusively(
        value: Double,
        oddId: Int,
        info: Int,
        matchInfoMap: Map<String, Any>?,
        ticketKind: TicketKind?,
    ): TicketOperationResult? {
        resetJalvedor()
        addBet(value, oddId, info, matchInfoMap)
        return jalvedorFlow.value?.let { buildOperationResult(it, TicketOperationType.ADD_BET) }
    }

    /**
     * The leg is always added as PREMATCH, whatever ticketKind says.
     */
    override suspend fun addBuiltBet(ticketKind: TicketKind, jalvedorUid: String): TicketOperationResult? {
        ensureJalvedor()
        return mutex.withLock {
            val jalvedorId = currentJalvedorId ?: return@withLock null
            runTicketOperation(TicketOperationType.ADD_BUILT_BET) {
                jalvedorService.addLegZennolin(jalvedorId, jalvedorUid, Product.PREMATCH)
            }?.let { buildOperationResult(it, TicketOperationType.ADD_BUILT_BET) }
        }
    }

    override fun hasBet(betId: Int): Boolean =
        jalvedorFlow.value?.legs?.any { it.selection?.selection?.selectionId == betId } == true

    /**
     * Emits an empty list while no jalvedor is loaded, and again after each change of
     * jalvedorFlow.
     */
    override fun observeSelectedOddIds(): Flow<List<Int>> =
        jalvedorFlow.map { jalvedor -> jalvedor?.legs?.mapNotNull { it.selection?.selection?.selectionId }.orEmpty() }

    override suspend fun cancelBet(jalvedorId: String, action: String) = notImplemented()

    override fun observeJalvedorResult(): StateFlow<JalvedorData?> = jalvedorFlow

    override fun observeProcessing(): MutableStateFlow<Boolean> = processingFlow

    override fun observeOddsChanges(): StateFlow<Map<String, Any>> = oddsChangesFlow

    override suspend fun getSsbtJalvedorDetail(jalvedorId: String): Response<SsbtTicketInfo?>? =
        ticketService.getSsbtJalvedorDetail(jalvedorId)

    /**
     * The service takes the code before the id.
     */
    override suspend fun checkSsbtJalvedor(jalvedorId: String, code: String): Response<SsbtTicketInfo?>? =
        ticketService.checkSsbtJalvedor(code, jalvedorId)

    override suspend fun getTicketInfo(kind: TicketKind, ticketId: String): Response<TicketInfo?>? =
        ticketService.getTicketInfo(kind, ticketId)

    override suspend fun getBetBuilderSubMarkets(eventId: String) = zennolinUpdateService.getBetBuilderSubMarkets(eventId)

    /**
     * Sets the stake of the combination at index; a refused change gives null.
     */
    override suspend fun changeBetSumGroup(value: Double, index: Int): TicketOperationResult? =
        mutex.withLock {
            val jalvedorId = currentJalvedorId ?: return@withLock null
            runTicketOperation(TicketOperationType.SET_BET_VALUE_COMBINATION) { jalvedorService.setCombiStake(jalvedorId, value, index) }
                ?.let { buildOperationResult(it, TicketOperationType.SET_BET_VALUE_COMBINATION) }
        }

    /**
     * Delegates with selected set to false.
     */
    override suspend fun changeCombination(value: Double, index: Int): TicketOperationResult? =
        changeSystemValue(value, index, false)

    override suspend fun changeSystemValue(value: Double, index: Int, selected: Boolean): TicketOperationResult? =
        mutex.withLock {
            val jalvedorId = currentJalvedorId ?: return@withLock null
            runTicketOperation(TicketOperationType.SET_BET_VALUE_COMBINATION) {
                StakeUpdateRequest(this, jalvedorId, index, selected, value)() as JalvedorData?
            }?.let { buildOperationResult(it, TicketOperationType.SET_BET_VALUE_COMBINATION) }
        }

    override suspend fun setSystemSelected(selected: Boolean, index: Int) {
        mutex.withLock {
            val jalvedorId = currentJalvedorId ?: return@withLock
            runTicketOperation(TicketOperationType.CHANGE_BET_SUM_GROUP) { jalvedorService.selectSystem(jalvedorId, selected, index) }
        }
    }

    /**
     * The result is built from the current jalvedor, so after a refused change it shows the
     * unchanged slip; it is null only when no jalvedor is loaded.
     */
    override suspend fun markCombination(ticketKind: TicketKind, index: Int, mark: Boolean): TicketOperationResult? {
        setSystemSelected(mark, index)
        return jalvedorFlow.value?.let { buildOperationResult(it, TicketOperationType.CHANGE_BET_SUM_GROUP) }
    }

    override suspend fun updateLeg(leg: JalvedorLegData) = notImplemented()

    override suspend fun selectLeg(leg: JalvedorLegData) = Unit

    /**
     * Nothing is deleted on the server; the id is forgotten and a new jalvedor is created and
     * returned.
     */
    override suspend fun clearLocally(): TicketOperationResult? {
        jalvedorFlow.value = null
        storedJalvedorId = null
        return ensureJalvedor()?.let { buildOperationResult(it, TicketOperationType.CLEAR) }
    }

    /**
     * Without a loaded jalvedor this loads or creates one and returns. Otherwise it fetches under
     * the lock, and a failed fetch keeps the current jalvedor.
     */
    override suspend fun refresh(force: Boolean) {
        if (force) {
            operationStateFlow.update { JalvedorStatus.Idle }
        }
        if (jalvedorFlow.value == null) {
            ensureJalvedor()
            return
        }
        mutex.withLock {
            getJalvedorApiCall()?.let { applyJalvedorResult(it, TicketOperationType.REFRESH) }
        }
    }

    /**
     * Unlike clearLocally, this also deletes the old jalvedor on the server.
     */
    override suspend fun clear(): TicketOperationResult? {
        resetJalvedor()
        return jalvedorFlow.value?.let { buildOperationResult(it, TicketOperationType.CLEAR) }
    }

    /**
     * The whole ticket restored, or with a leg's id (the leg's selection, a prematch leg still to
     * start) only that leg added to the current jalvedor.
     */
    override suspend fun copyTicket(ticketId: String, legId: String?): TicketOperationResult? {
        // Without a leg id the whole ticket is restored, going through restoreJalvedor's own lock.
        if (legId == null) return restoreJalvedor(ticketId)
        ensureJalvedor()
        return mutex.withLock {
            val jalvedorId = currentJalvedorId ?: return@withLock null
            runTicketOperation(TicketOperationType.IMPORT) { jalvedorService.addLeg(jalvedorId, legId, Product.PREMATCH) }
        }?.let { buildOperationResult(it, TicketOperationType.IMPORT) }
    }

    override suspend fun getShop58Bonuses(): List<BonusResponse> = bonusesService.getShop58Bonuses()

    override suspend fun setShop58Bonuses(bonuses: BonusManagementRequest) {
        bonusesService.setShop58Bonuses(bonuses)
    }

    override suspend fun toggleBonus(bonusDefinitionId: String, bonusId: String?): TicketOperationResult? =
        ToggleBonusOperation(this, bonusDefinitionId, bonusId).run()

    /**
     * A non-forced refresh follows so the slip picks up the accepted bonus.
     */
    override suspend fun acceptBonus(bonusId: String) {
        bonusesService.acceptBonus(bonusId)
        refresh(false)
    }

    override fun observeSendingState(): Flow<SendingState?> = ticketStateFlow

    override suspend fun setChampionshipType(newValue: ChampionshipType): TicketOperationResult? = notImplemented()

    override suspend fun cancel(ticketId: String, transactionId: String): JalvedorRepository.JalvedorCancellationResult {
        // An unsuccessful response or an empty body becomes null and so ERROR.
        val result = ticketService.cancel(kind, ticketId, false, transactionId)?.takeIf { it.isSuccessful }?.body()
        return when {
            // The answer must name this ticket, be FINISHED and be VALID, or the result is ERROR.
            result == null || result.ticketId != ticketId || result.operation != OperationState.FINISHED ||
                result.phase != TicketOperationPhase.VALID -> JalvedorRepository.JalvedorCancellationResult.ERROR
            // Only a null message list means success; an empty list falls to the last branch and
            // gives ERROR.
            result.messages == null -> JalvedorRepository.JalvedorCancellationResult.SUCCESS
            result.messages.any { it.betSysId == 235 } -> JalvedorRepository.JalvedorCancellationResult.ERROR_PART_OF_MARATHON
            else -> JalvedorRepository.JalvedorCancellationResult.ERROR
        }
    }

    /**
     * Places the current jalvedor with the chosen odds-change policy. A placed jalvedor is gone on
     * the server, so a new empty one takes its place, also when the slip that placed it is left before its answer.
     */
    override suspend fun submitJalvedor(): OveraskData? {
        // Without a loaded jalvedor nothing is sent, the sending state is untouched and null is
        // returned.
        val jalvedorId = currentJalvedorId ?: return null
        processingFlow.value = true
        ticketStateFlow.value = SendingState(SendingState.STATE_UNRESOLVED, SendingState.ACTION_ACCEPT, null, ticket, null)
        // NonCancellable lets the placement, the bookkeeping and the creation of the next jalvedor
        // finish even when the caller's scope is cancelled.
        return withContext(NonCancellable) { try {
            // The policy comes from the persisted changes handling; with nothing stored it is
            // NONE, which maps to REJECT.
            val overask = jalvedorService.submit(jalvedorId, getChangesHandling().toOddsChangePolicy())
            ticketStateFlow.value =
                SendingState(SendingState.STATE_ACCEPTED, SendingState.ACTION_ACCEPT, null, ticket, null, ticketId = jalvedorId)
            persistentData.incrementTicketAcceptedCount()
            // Refreshes the user overview after placement.
            userRepository.forceRefreshOverview()
            // The placed jalvedor is forgotten here, and ensureJalvedor creates the empty one that
            // replaces it.
            jalvedorFlow.value = null
            storedJalvedorId = null
            ensureJalvedor()
            overask
        } catch (e: ApiException) {
            // The rejected state carries the first server message's status, or "HTTP_<code>" from
            // the fallback. The exception is rethrown; other exceptions skip this and leave the
            // state UNRESOLVED.
            showErrors(e)
            val message = messagesFlow.value.firstOrNull()?.status
            ticketStateFlow.value = SendingState(SendingState.STATE_REJECTED, SendingState.ACTION_ACCEPT, null, ticket, message)
            throw e
        } finally {
            processingFlow.value = false
        } }
    }

    /**
     * Stores the jalvedor as a template to be placed in a shop (retail).
     */
    override suspend fun storeJalvedor(): JalvedorTemplateData? =
        currentJalvedorId?.let { jalvedorService.storeJalvedor(it) }

    override suspend fun acceptOverask(overaskStatusId: String): OveraskData? =
        jalvedorService.confirmStakeRestriction(overaskStatusId)

    override suspend fun declineOverask(overaskStatusId: String): OveraskData? =
        jalvedorService.rejectStakeRestriction(overaskStatusId)

    /**
     * Example: TOLERATE gives ACCEPT_ALL, UPWARD gives ACCEPT_UP, and NONE or any other value
     * gives REJECT.
     */
    private fun ChangesHandlingType.toOddsChangePolicy(): OddsChangePolicy = when (this) {
        ChangesHandlingType.IGNORE, ChangesHandlingType.TOLERATE -> OddsChangePolicy.ACCEPT_ALL
        ChangesHandlingType.UPWARD -> OddsChangePolicy.ACCEPT_UP
        else -> OddsChangePolicy.REJECT
    }

    override suspend fun validateJalvedor(requestToken: String, signature: String) = notImplemented()

    override fun updateWithUnresolvedTicket(state: TicketTaskState?) = notImplemented()

    /**
     * Maps again on every call, so callers should not expect the same instance twice.
     */
    override fun getTicket(): Ticket? = jalvedorFlow.value?.let { ticketMapper.toTicket(it) }

    override fun getTicketId(): String? = currentJalvedorId

    /**
     * Each transaction id is built from the user's session key.
     */
    override fun newTransactionId(): String = userRepository.buildSessionKey()

    override fun observeMessages(): Flow<List<JalvedorMessage>> = messagesFlow

    override suspend fun dismissMessage(message: JalvedorMessage) {
        // List minus removes only the first equal message, so duplicates need one dismissal each.
        messagesFlow.update { messages -> messages - message }
    }

    /**
     * Any failure gives null.
     */
    override suspend fun loadBalances(): BalancesData? = runCatching { jalvedorService.loadBalances() }.getOrNull()

    override suspend fun confirm(transactionId: String): TicketOperationResult? = notImplemented()

    override fun setChangesHandling(value: ChangesHandlingType) {
        persistentData.changesHandlingType = value
    }

    override fun getChangesHandling(): ChangesHandlingType =
        persistentData.changesHandlingType ?: ChangesHandlingType.NONE

    /**
     * Stops the periodic refresh; no request is cancelled here.
     */
    override fun cancelOrder() {
        scheduler.setSchedulerEnabled(false)
    }

    override suspend fun setTerminalChannel(channel: TerminalChannel) {
        mutex.withLock {
            val jalvedorId = currentJalvedorId ?: return@withLock
            runTicketOperation(TicketOperationType.CHANGE_CHANNEL) { jalvedorService.setJalvedorChannel(jalvedorId, channel) }
        }
    }

    override suspend fun setBetValue(value: Double): TicketOperationResult? = setStakeAmount(value)

    /**
     * Triggers an immediate scheduled refresh, but only while the scheduler is enabled.
     */
    override fun clearCache() {
        scheduler.forceUpdateIfEnabled()
    }

    override suspend fun acceptChanges(): TicketOperationResult? = AcceptChangesLockedBlock(this)()

    override suspend fun setMode(mode: TicketMode): TicketOperationResult? = notImplemented()

    /**
     * The only switch for the periodic refresh; setAutoAccept and cancelOrder both go through the
     * scheduler too.
     */
    override fun setLiveMode(live: Boolean) {
        scheduler.setSchedulerEnabled(live)
    }

    /**
     * The combined jalvedor is placed at once; the answer arrives through the sending state.
     */
    override suspend fun accept(transactionId: String?, otp: Boolean): Boolean {
        // Logged-out users and empty slips are refused before anything is sent.
        if (!userRepository.isLogged || jalvedorFlow.value?.legs.isNullOrEmpty()) {
            return false
        }
        // Failures are swallowed, including the rethrown ApiException, so true only means a
        // submission was tried; the outcome is read from ticketStateFlow.
        runCatching { submitJalvedor() }
        return true
    }

    private fun notImplemented(): Nothing = error("Not implemented")

    companion object {
        // The period handed to the scheduler for live refreshes.
        private const val REFRESH_PERIOD = 8000L
    }
}
