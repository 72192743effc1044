/*
 * Exposes one ticket's state to its screen and sends each user edit to JalvedorRepository, mostly
 * as viewModelScope jobs on Dispatchers.IO whose Job is returned so callers can wait. Reads come
 * back as flows and LiveData. observeTicket turns the repository's item flow into one replayed
 * shared flow that also keeps ticketData and totalPayValue current. Those two fields feed
 * isChampionshipActive, canPayWithCredit and isOtpValueAllowed. The init block turns on live mode,
 * copies each sending state's message into errorLiveData, loads remote config and follows its
 * one-time payment switch, and refreshes enhancements.
 */
package cz.pelvalin.fortuna.viewmodel

import android.os.IBinder
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.UserRepository

import app.brand.BrandProvider
import app.dispatch.DispatcherProvider
import app.jalvedor.JalvedorEnhancementInfo
import melnotro.localisation.LocalisationManager
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import melnotro.jalvedor3.SendingState

import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * remoteConfigRepository and appDispatchers are not stored as fields and are used only while
 * constructing. Bare launch calls resolve through ScopedViewModel, while most actions launch in
 * viewModelScope instead.
 */
class TicketViewModel(
    private val repository: JalvedorRepository,
    private val keyboardRepository: KeyboardRepository,
    private val userRepository: UserRepository,
    remoteConfigRepository: RemoteConfigRepository,
    appDispatchers: DispatcherProvider,
    private val configuration: Configuration,
    private val persistentData: PersistentData,
    private val loadBrand: BrandProvider,
    private val string: LocalisationManager,
) : ScopedViewModel(appDispatchers) {
    /**
     * Last ticket passed through observeTicket's collection. It stays null until observeTicket has
     * been called and the repository has emitted, so until then isChampionshipActive and
     * canPayWithCredit both return false.
     */
    var ticketData: TicketData? = null

    private val keyboardState = keyboardRepository.visibilityState

    /**
     * Read once at construction, and getBrand keeps returning this stored value.
     */
    private val brand: Brand = loadBrand.brand

    private val mutableResultFlow = MutableStateFlow<String?>(null)
    private val resultFlow: StateFlow<String?> = mutableResultFlow

    private val ticketFlow = repository.observeSelectedOddIds()
    /**
     * Typed as LiveData so callers only read it. The init block casts it back to MutableLiveData
     * to post each message, and posts null when the state or its message is null.
     */
    private val errorLiveData: LiveData<String?> = MutableLiveData(null)

    /**
     * Stake total, written by every item emission in observeTicket and posted by setBetValue. It
     * is null until either happens, and the credit checks treat null as 0.0.
     */
    private val totalPayValue = MutableLiveData<Double?>()

    private val sumFlow = repository.observeTicketSummary()

    /**
     * True while a change of the ticket is on its way to the server.
     */
    val simulationLock = repository.observeProcessing()

    /**
     * Cache that lets observeTicket start its collection only once.
     */
    private var ticketSharedFlow: SharedFlow<TicketData?>? = null

    /**
     * Stays false until remote config data arrives, so credit payment is refused before then.
     */
    private val mutablePayWithCredit = MutableStateFlow(false)
    private val payWithCredit: StateFlow<Boolean> = mutablePayWithCredit

    /**
     * activateJalvedorEnhancement casts this back to SingleLiveEvent to set the chosen
     * enhancement.
     */
    val enhancementEvent: LiveData<JalvedorEnhancementInfo> = SingleLiveEvent()

    init {
        // Live mode starts on, and setExclusive(true) turns it off again.
        repository.setLiveMode(true)

        // postValue is used rather than a direct set, so the message can be delivered from
        // whatever thread this collector runs on.
        launch {
            getSendingStateFlow().collectLatest { state ->
                (getErrorLiveData() as MutableLiveData<String?>).postValue(getErrorMessage(state))
            }
        }

        launch(Dispatchers.IO) { remoteConfigRepository.init() }
        launch {
            // Paying with credit (the one-time payment) follows the remote switch for this slip's kind.
            remoteConfigRepository.data.collectLatest {
                // Re-evaluated on each config emission against the repository's kind at that
                // moment. A later kind change only takes effect at the next config emission.
                mutablePayWithCredit.value = it.isOneTimePaymentEnabled.isEnabledForTicketKind(repository.kind)
            }
        }
        launch(Dispatchers.IO) { repository.refreshJalvedorEnhancements() }
    }

    /**
     * A cold flow: each collection calls repository.prepare again on IO and emits its single
     * result.
     */
    fun prepare() = flow {
        emit(repository.prepare())
    }.flowOn(Dispatchers.IO)

    fun refresh() = viewModelScope.launch(Dispatchers.IO) {
        repository.refresh(true)
        repository.refreshJalvedorEnhancements()
    }

    /**
     * asLiveData starts the accept only once the returned LiveData gets an active observer. Each
     * call builds a new LiveData, so each observed call sends its own accept.
     */
    fun acceptTicket(otpAccept: Boolean, transactionId: String? = null) = flow {
        emit(repository.accept(transactionId, otpAccept))
    }.flowOn(Dispatchers.IO).asLiveData()

    fun showKeyboard(windowToken: IBinder, flags: Int = 0) {
        keyboardRepository.hideKeyboard(windowToken, flags)
    }

    fun removeBet(oddId: Int, info: Int) = viewModelScope.launch(Dispatchers.IO) {
        repository.removeBet(oddId, info)
    }

    fun resolve(transactionId: String, origin: String) = viewModelScope.launch(Dispatchers.IO) {
        repository.resolve(transactionId, origin)
    }

    fun acceptChanges() = viewModelScope.launch(Dispatchers.IO) {
        repository.acceptChanges()
    }

    fun resetJalvedor() {
        repository.clearCache()
    }

    fun setPersistentFlag(value: Boolean) {
        persistentData.setAdvancedSystemView(value)
    }

    /**
     * The stake is posted before the repository write so the screen shows it at once. The next
     * ticket emission then replaces it with the repository's total.
     */
    fun setBetValue(value: Double) = viewModelScope.launch(Dispatchers.IO) {
        getTotalPayValue().postValue(value)
        repository.setBetValue(value)
    }

    fun changeBetGroup(newGroup: String, oddId: Int, info: Int) = viewModelScope.launch(Dispatchers.IO) {
        repository.changeBetGroup(newGroup, oddId, info)
    }

    fun changeBetSumGroup(value: Double, index: Int) = viewModelScope.launch(Dispatchers.IO) {
        repository.changeBetSumGroup(value, index)
    }

    fun changeCombination(value: Double, index: Int) = viewModelScope.launch(Dispatchers.IO) {
        repository.changeCombination(value, index)
    }

    fun bindKeyboardView(view: View) {
        keyboardRepository.showKeyboard(view)
    }

    fun changeTicketSource(source: TicketSource) = viewModelScope.launch(Dispatchers.IO) {
        repository.changeTicketSource(source)
    }

    fun setPointsPayment(points: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        // true selects POINTS and false selects CREDIT. canPayWithCredit requires CREDIT.
        val paymentKind = if (points) PaymentKind.POINTS else PaymentKind.CREDIT
        repository.setPaymentKind(paymentKind)
    }

    fun resolvePendingTask(kind: TicketKind) {
        // Looks up the stored task for the client id as Int (null when there is no client id) and
        // this kind. It returns when nothing is stored.
        val state = TicketTaskState.Storage.instance.getState(userRepository.clientId?.toInt(), kind) ?: return
        val transactionId = state.transactionId
        if (transactionId != null) {
            // Runs synchronously on the caller's thread, so the repository holds the unresolved
            // ticket before resolve's IO job starts. The stored ticketId is passed as resolve's
            // origin argument.
            repository.updateWithUnresolvedTicket(state)
            resolve(transactionId, state.ticketId)
        }
    }

    fun clearTicket() = viewModelScope.launch(Dispatchers.IO) {
        repository.clear()
    }

    fun clearTicketLocally() = viewModelScope.launch(Dispatchers.IO) {
        repository.clearLocally()
    }

    fun clearSelections() {
        repository.resetSendingState()
    }

    fun confirm(transactionId: String) = viewModelScope.launch(Dispatchers.IO) {
        repository.confirm(transactionId)
    }

    fun addBetExclusively(
        value: Double,
        oddId: Int,
        info: Int,
        matchInfoMap: Map<String, Any>?,
        ticketKind: TicketKind?
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            repository.addBetExclusively(value, oddId, info, matchInfoMap, ticketKind)
        }

    fun setExclusive(value: Boolean) {
        // Inverse mapping: exclusive true means live mode false.
        repository.setLiveMode(!value)
    }

    fun copyTemplate(jalvedorTemplateData: JalvedorTemplateData) = viewModelScope.launch(Dispatchers.IO) {
        repository.applyTemplate(jalvedorTemplateData)
    }

    fun copyOverask(overaskData: OveraskData) = viewModelScope.launch(Dispatchers.IO) {
        repository.applyOverask(overaskData)
    }

    fun cancel(transactionId: String, auto: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        repository.cancelTicket(transactionId, auto)
    }

    fun discardChanges() {
        repository.cancelOrder()
    }

    fun setChampionship(on: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        val type = if (on) ChampionshipType.ON else ChampionshipType.OFF
        repository.setChampionshipType(type)
    }

    fun getTicketId() = repository.getTicketId()

    fun getPersistentState() = persistentData.observeAdvancedSystemView()

    fun getEnhancementFlow() = repository.observeEnhancements()

    fun copyTicket(ticketId: String, onCopy: () -> Unit = {}) = viewModelScope.launch(Dispatchers.IO) {
        repository.copyTicket(ticketId, null)
        // Called on the IO thread after copyTicket returns, not on the main thread.
        onCopy()
    }

    fun setMode(mode: TicketMode) = viewModelScope.launch(Dispatchers.IO) {
        repository.setMode(mode)
    }

    fun activateJalvedorEnhancement(systemName: String) {
        launch {
            // Takes only the current list of enhancements. If the list is null or no systemName
            // matches, no event is set.
            val enhancements = getEnhancementFlow().first()
            if (enhancements != null) {
                val enhancement = enhancements.firstOrNull { it.systemName == systemName }
                if (enhancement != null) {
                    (enhancementEvent as SingleLiveEvent<JalvedorEnhancementInfo>).value = enhancement
                }
            }
        }
    }

    fun getBrand() = brand

    fun getSumFlow() = sumFlow

    fun getChangesHandling() = repository.getChangesHandling()

    fun getResultFlow() = resultFlow

    fun getKeyboardState() = keyboardState

    fun getErrorMessage(result: SendingState?): String? {
        // Null when either the state or its message is null, otherwise the message's string form.
        return result?.message?.toString()
    }

    fun setChangesHandling(value: ChangesHandlingType) {
        repository.setChangesHandling(value)
    }

    fun isRetailEnabled(): Boolean {
        // Parses as (flag ?: false) && kind in list. For example, flag true with kind COMBINED
        // gives true, while a missing ticket config gives false for every kind.
        val condition =
            configuration.ticket?.retailTicketEnabled ?: false && repository.kind in listOf(
                TicketKind.MAIN,
                TicketKind.COMBINED
            )
        return condition
    }

    fun getSendingStateFlow() = repository.observeSendingState()

    fun isSimpleEnabled(): Boolean = configuration.ticket?.simpleEnabled ?: false

    // Keeps the total pay value and the ticket data in sync with every ticket update
    fun observeTicket(): SharedFlow<TicketData?> {
        // Later calls get the same flow and add no second collector.
        ticketSharedFlow?.let { return it }
        // The last value is replayed, so a view that subscribes again still gets the current ticket.
        val sharedFlow = MutableSharedFlow<TicketData?>(replay = 1)
        // onEach runs inside the collection below, so totalPayValue is updated before ticketData
        // is set and before the value is emitted.
        val result = repository.observeJalvedorItems().onEach { data ->
            getTotalPayValue().value = data?.ticket?.totalPayValue
        }
        // The first call starts one collection that lives as long as this scope; later calls
        // return the same shared flow.
        launch {
            result.collect { data ->
                ticketData = data
                sharedFlow.emit(data)
            }
        }
        return sharedFlow.asSharedFlow().also { ticketSharedFlow = it }
    }

    /**
     * Empty when the ticket config or its list is missing.
     */
    fun getChampionshipAvailable(): Array<String> = configuration.ticket?.championshipAvailable ?: emptyArray()

    fun markCombination(ticketKind: TicketKind, index: Int, mark: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        repository.markCombination(ticketKind, index, mark)
    }

    fun getErrorLiveData() = errorLiveData

    fun getTicketFlow() = ticketFlow

    fun getTotalPayValue() = totalPayValue

    fun isChampionshipActive(): Boolean {
        // Returns false both when no ticket has arrived yet and when the flag is null.
        val active = ticketData?.isChampionshipActive ?: false
        return active == true
    }

    fun getPayWithCredit() = payWithCredit
    /**
     * True only when the stake exceeds the balance and fits the OTP range. For example, with a
     * stake of 50, a balance of 20, min 10 and max 100, a logged-in CREDIT ticket with the switch
     * on returns true. A missing min becomes Double.MAX_VALUE and a missing max becomes 0.0, so
     * either gap makes isOtpValueAllowed false.
     */
    fun canPayWithCredit(): Boolean {
        return userRepository.isLogged
                && payWithCredit.value
                && (totalPayValue.value ?: 0.0) > (userRepository.balance ?: 0.0)
                && isOtpValueAllowed()
                && ticketData?.ticket?.paymentKind == PaymentKind.CREDIT
    }

    // The stake has to lie within the configured OTP value range
    fun isOtpValueAllowed(): Boolean
        = (totalPayValue.value ?: 0.0) >= (configuration.ticket?.minOtpValue ?: Double.MAX_VALUE)
            && (totalPayValue.value ?: Double.MAX_VALUE) <= (configuration.ticket?.maxOtpValue ?: 0.0)
}
