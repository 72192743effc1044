/*
 * Loads one ticket's detail and keeps it fresh while the UI observes it, and handles selling,
 * cancelling, copying, sharing and saving a snapshot of that ticket. When ticketInfoLiveData gains
 * an observer, refreshTicket schedules loadTicketInfo. That call picks a repository call by
 * origin, stores the result through updateTicketState, and updateLiveData filters it by the
 * remote-config short code flag before publishing. A successful load schedules the next one from
 * the ticket's refresh period, so the cycle continues until the LiveData goes inactive. A sale
 * sets isActive to false, which stops loads until a task callback sets it back to true and
 * restarts the cycle.
 */
package cz.pelvalin.fortuna.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.provider.MediaStore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.model.SellTicketTask
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import cz.pelvalin.fortuna.toTicket
import cz.pelvalin.fortuna.toTicketUi
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.view.ArenaShareCardMapper
import cz.pelvalin.fortuna.view.Card as ShareResultInfoCard

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import zennolin.betbuilder.ZennolinBetBuilderSubMarketInfo
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.ContactFormSubject
import fortuna.core.config.data.RemoteConfig
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.network.exceptions.ApiException
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketOperationType
import fortuna.feature.home.domain.ObserveKycBannerUseCase
import fortuna.feature.home.model.KycBannerUiData
import fortuna.feature.evlaFen.domain.EvlaFenOrigin

import player.restriction.PlayerStatus
import melnotro.jalvedor.settings.ActionHandler
import melnotro.jalvedor.settings.JalvedorView
import app.dispatch.DispatcherProvider
import app.core.TicketHelper
import home.domain.KycBannerFlowUseCase
import home.domain.RegistrationDeeplinkHandler
import melnotro.livedata.setValueOnMainThread
import app.ticket2.PreviewBet
import app.ticket2.TicketInfo
import melnotro.result.ApiState
import melnotro.contentstate.ContentState
import melnotro.jalvedor3.LightTicketPreview as TicketUi
import app.home.OnlineChannelHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The class is a CoroutineScope through ScopedViewModel, so the bare launch calls run in that
 * scope. The viewModelScope.launch calls run in the lifecycle scope instead.
 */
class TicketDetailViewModel(
    private val context: Context,
    val ticketId: String,
    private val kind: TicketKind,
    private val userRepository: UserRepository,
    remoteConfigRepository: RemoteConfigRepository,
    private val jalvedorRepository: JalvedorRepository,
    appDispatchers: DispatcherProvider,
    private val configuration: Configuration,
    private val translations: TranslationsRepository,
    private val origin: TicketOrigin?,
    private val shareToEvlaFenUseCase: ActionHandler,
    private val persistentDataProvider: ContentState,
    private val isCancellable: Boolean,
    private val cancelTicketUseCase: OnlineChannelHolder,
    private val jalvedorService: JalvedorService,
    private val jalvedorNavigationController: JalvedorView,
    private val shareJalvedorResultInfoCardMapper: ArenaShareCardMapper,
    private val observeKycBanner: ObserveKycBannerUseCase,
    private val keepKycBannerDataUpdatedUseCase: KycBannerFlowUseCase,
    private val openKycBanner: RegistrationDeeplinkHandler,
) : ScopedViewModel(
    appDispatchers,
) {

    private var handler: Handler? = null
    /**
     * Becomes false while a sell task runs. Both refreshTicket and the delayed body of
     * loadTicketInfo return early while it is false.
     */
    private var isActive: Boolean = true
    /**
     * Holds the last sale started. While it is unfinished, reloadIfIdle does nothing, so a reload
     * cannot overwrite the state the sale is reporting.
     */
    private var sellTicketTask: SellTicketTask? = null
    /**
     * Holds the elapsedRealtime of the last load attempt, whether it succeeded or ended in an HTTP
     * or API error. A value of 0 means nothing has loaded yet, and getRefreshDelay then answers 0.
     */
    private var lastLoadTime: Long = 0
    /**
     * Stays null until remote config delivers a value. Until then updateLiveData publishes empty
     * even when ticket data exists.
     */
    private var shortCodeEnabled: Boolean? = null
    /**
     * Holds the bet-builder fetch that runs after a load. It is cancelled at the start of the next
     * load and in onInactive.
     */
    private var loadJob: Job? = null
    /**
     * Holds the pending, possibly delayed load. Each loadTicketInfo call cancels it and replaces
     * it, so at most one scheduled load is outstanding.
     */
    private var refreshJob: Job? = null
    /**
     * Is true only while ticketInfoLiveData has active observers. refreshTicket needs it to be
     * true before it schedules anything.
     */
    private var isRefreshing: Boolean = false

    /**
     * Is set only in init for the EM origin, and is cleared by clearExternalUrl.
     */
    private val mutableExternalUrl = MutableStateFlow<String?>(null)
    val externalUrl: StateFlow<String?> = mutableExternalUrl

    // The results of the copies of a leg, which the detail shows as they come
    private val mutableTicketOperationResult = MutableSharedFlow<TicketOperationResult>()
    val ticketOperationResult: SharedFlow<TicketOperationResult> = mutableTicketOperationResult

    val isCroatianSite: Boolean = LocalConfig.site == "HR"

    /**
     * Each remote config emission stores the short code flag and republishes the current ticket
     * state with it.
     */
    private val remoteConfigObserver = Observer<RemoteConfig> { config ->
        setShortCodeEnabled(config.isShortCodeEnabled)
    }

    // One LiveData instance, so the observer added in onActive is the one removed in onInactive
    private val remoteConfigLiveData = remoteConfigRepository.data.asLiveData()

    /**
     * Holds the latest banner from observeKycBanner. openKycBanner reads its deeplink.
     */
    private val kycBannerState = MutableStateFlow<KycBannerUiData?>(null)

    /**
     * Holds the unfiltered result of the last load or sale callback. ticketInfoLiveData holds the
     * same result after short code filtering.
     */
    private var ticketResource: ApiState<TicketInfo?> = ApiState.empty()
    /**
     * This anonymous subclass ties the refresh cycle and the remote config observer to whether the
     * UI is observing. It is also why updateLiveData can cast it back to MutableLiveData.
     */
    val ticketInfoLiveData: LiveData<ApiState<TicketInfo?>> = object : MutableLiveData<ApiState<TicketInfo?>>() {
        override fun onActive() {
            // isRefreshing must be set first, because refreshTicket returns at once while it is
            // false.
            isRefreshing = true
            refreshTicket()
            remoteConfigLiveData.observeForever(remoteConfigObserver)
        }

        override fun onInactive() {
            isRefreshing = false
            // A refreshJob that is still waiting is not cancelled here. It can still load once,
            // but refreshTicket ends the cycle afterwards because isRefreshing is now false.
            loadJob?.cancel()
            handler = null
            remoteConfigLiveData.removeObserver(remoteConfigObserver)
        }
    }

    /**
     * Maps each builtBetId to its sub-market info. It is posted only when the map is non-empty, so
     * a ticket without bet-builder picks leaves the previous map in place.
     */
    val betBuilderInfo: LiveData<Map<String, List<ZennolinBetBuilderSubMarketInfo>?>?> = MutableLiveData(null)

    private val _snapshotEvent = SingleLiveEvent<Boolean>()
    val snapshotEventLiveData: LiveData<Boolean>
        get() = _snapshotEvent

    /**
     * Carries true when the repository refuses a cancellation because the ticket is part of a
     * marathon.
     */
    private val _cancelEvent = SingleLiveEvent<Boolean>()
    val cancelEventLiveData: LiveData<Boolean>
        get() = _cancelEvent

    /**
     * Is non-null only while the banned card from showShareBanned is on screen.
     */
    private val mutableShareResult = MutableStateFlow<ShareResultInfoCard?>(null)
    val shareResultLiveData: StateFlow<ShareResultInfoCard?> = mutableShareResult

    /**
     * Is set to true by the PlayerStatus.Active branch of shareTicketToClub. It is not reset
     * anywhere in this class.
     */
    val playerBannedFlag = MutableLiveData(false)

    /**
     * Two collectors start for the lifetime of the ViewModel: one keeps the KYC banner data
     * updated, and the other mirrors observed banners into kycBannerState.
     */
    init {
        viewModelScope.launch {
            keepKycBannerDataUpdatedUseCase.collectKycBanners()
        }
        viewModelScope.launch(Dispatchers.Default) {
            observeKycBanner().collect {
                kycBannerState.emit(it)
            }
        }
        if (origin == TicketOrigin.EM) {
            val url = configuration.getExternalUrl("prefixTicketDetail")
            // The URL is published only when buildTicketUrl returns non-null. Otherwise
            // externalUrl stays null.
            TicketHelper.buildTicketUrl(url, ticketId, origin, true)?.let {
                mutableExternalUrl.value = it
            }
        }
    }

    /**
     * Loads with zero delay and does not check isRefreshing. A running sale still blocks it
     * through isActive.
     */
    fun loadTicketInfoImmediately() {
        loadTicketInfo()
    }

    fun reloadIfIdle() {
        // A missing task or a finished task both count as idle.
        if (sellTicketTask != null && !sellTicketTask!!.isFinished) {
            return
        }
        loadTicketInfoImmediately()
    }

    fun clearExternalUrl() {
        mutableExternalUrl.value = null
    }

    /**
     * Writes the bitmap as a PNG named after ticketId in the public Pictures directory, then
     * inserts it into MediaStore. It returns true only when both steps finish. It returns false
     * for a null bitmap or an IOException; other exceptions are not caught. PNG is lossless, so
     * the quality value 100 does not change the output.
     */
    private suspend fun saveBitmap(bitmap: Bitmap?): Boolean = withContext(Dispatchers.IO) {
        var success = false
        if (bitmap != null) {
            try {
                val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                directory.mkdirs()
                val file = File(
                    directory,
                    "$ticketId.png",
                )
                val bos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
                bos.close()
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    file.absolutePath,
                    ticketId,
                    null,
                )
                success = true
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        success
    }

    fun saveSnapshot(bitmap: Bitmap?) {
        viewModelScope.launch {
            // saveBitmap switches to IO itself, and the result is then delivered to observers as a
            // one-time event.
            _snapshotEvent.setValueOnMainThread(saveBitmap(bitmap))
        }
    }

    /**
     * Runs the next load after the remaining refresh delay. For example, with refreshPeriod 30000
     * and a load 12000 ms ago, the next load starts after 18000 ms. A delay of -1 stops the cycle.
     */
    private fun refreshTicket() {
        if (!isActive || !isRefreshing) {
            return
        }
        loadTicketInfo(getRefreshDelay())
    }

    /**
     * Returns null when no ticket data is loaded. Otherwise it returns a LiveData that receives
     * each progress status and then the final status of the sale.
     */
    fun sellTicket(changesHandlingType: ChangesHandlingType): LiveData<SellTicketTask.Status?>? {
        val ticketInfo = ticketInfoLiveData.value?.data ?: return null
        val result = MutableLiveData<SellTicketTask.Status?>()
        val task = object : SellTicketTask() {
            override fun onFailed(status: Status?) {
                // Every terminal callback publishes the ticket carried in the status, if there is
                // one, and calls setActive(true) to restart refreshing. onInterrupted does not
                // publish a ticket and reports null.
                status?.ticket?.let {
                    updateTicketState(ApiState.success(it))
                }
                setActive(true)
                result.value = status
            }

            override fun onInterrupted(a: String?) {
                setActive(true)
                result.value = null
            }

            override fun onRejected(status: Status) {
                status.ticket?.let {
                    updateTicketState(ApiState.success(it))
                }
                setActive(true)
                result.value = status
            }

            override fun onStopped(status: Status) {
                status.ticket?.let {
                    updateTicketState(ApiState.success(it))
                }
                setActive(true)
                result.value = status
            }

            override fun onSuccess(status: Status) {
                status.ticket?.let {
                    updateTicketState(ApiState.success(it))
                }
                setActive(true)
                result.value = status
            }

            override fun onProgressUpdate(vararg values: Status?) {
                // A null first progress value is replaced with an empty progress status, so
                // observers still see that progress happened.
                result.value = values[0] ?: Status.createEmptyProgressStatus()
            }
        }
        // Set before the task starts, so any load that fires during the sale returns at its
        // isActive check.
        setActive(false)
        if (ticketInfo.ticketID != null && ticketInfo.kind != null) {
            task.execute(
                SellTicketTask.sellCommand(
                    ticketInfo.kind!!,
                    ticketInfo.ticketID!!,
                    userRepository.buildSessionKey(),
                    ticketInfo.sellingPrice ?: 0.0,
                    changesHandlingType,
                ),
            )
        }
        sellTicketTask = task
        return result
    }

    /**
     * Every change to the raw state goes through updateLiveData, so the short code filter is
     * always applied.
     */
    private fun updateTicketState(resource: ApiState<TicketInfo?>) {
        ticketResource = resource
        updateLiveData()
    }

    /**
     * Reactivating restarts the refresh cycle right away. Deactivating stops it only because the
     * checks in refreshTicket and loadTicketInfo read the flag.
     */
    private fun setActive(active: Boolean) {
        isActive = active
        if (isActive) {
            refreshTicket()
        }
    }

    fun setShortCodeEnabled(enabled: Boolean?) {
        shortCodeEnabled = enabled
        updateLiveData()
    }

    fun clearPersistentDataAndReload() {
        // Hides the persistent content, then reloads only if no sale is running.
        persistentDataProvider.setVisible(false)
        reloadIfIdle()
    }

    fun shareTicketToClub(action: () -> Unit, termsNotAccepted: () -> Unit, onError: () -> Unit) {
        // Does nothing while a Standard share card is showing. It then maps the player status from
        // the share call: Closed runs the action, logs the share and reloads; Locked reports terms
        // not accepted; PlayerBanned shows the banned card; Active sets playerBannedFlag; any
        // other status reports an error.
        if (shareResultLiveData.value?.type != ShareResultInfoCard.CardType.Standard.INSTANCE) {
            launch {
                when (val result = shareToEvlaFenUseCase(ticketId)) {
                    PlayerStatus.Closed -> {
                        action.invoke()
                        Analytics.logEvlaFenShare(EvlaFenOrigin.JALVEDOR_HISTORY)
                        reloadIfIdle()
                    }
                    PlayerStatus.Locked -> {
                        termsNotAccepted.invoke()
                    }
                    is PlayerStatus.PlayerBanned -> {
                        showShareBanned(result)
                    }
                    is PlayerStatus.Active -> {
                        showPlayerBanned()
                    }
                    else -> {
                        onError.invoke()
                    }
                }
            }
        }
    }

    val isShareAllowed: Boolean
        get() = !isCancellable && origin != TicketOrigin.SSBT

    private fun showPlayerBanned() {
        playerBannedFlag.value = true
    }

    // Data is shown only once the short code setting is known; without short codes the ticket's code is hidden
    private fun updateLiveData() {
        val liveData = ticketInfoLiveData as MutableLiveData<ApiState<TicketInfo?>>
        var t: ApiState<TicketInfo?>
        // An error passes through whatever the short code setting is. Any state that is neither
        // Data nor Error is published as empty.
        if (ticketResource is ApiState.Error) {
            t = ticketResource
        } else if (ticketResource is ApiState.Data) {
            t = if (shortCodeEnabled == null) {
                ApiState.empty()
            } else if (shortCodeEnabled == true) {
                ticketResource
            } else {
                // With short codes disabled, the data is published as a copy whose shortCode is
                // null. The stored ticketResource keeps its code, so enabling short codes later
                // shows the code again.
                ApiState.success<TicketInfo?>(ticketResource.data?.copy(shortCode = null))
            }
        } else {
            t = ApiState.empty()
        }

        liveData.value = t
    }

    fun cancel(ticketId: String) {
        viewModelScope.launch {
            // A successful cancel reloads the ticket so the new state appears. The marathon
            // refusal raises the cancel event, and every other result is ignored.
            when (jalvedorRepository.cancel(ticketId, userRepository.buildSessionKey())) {
                JalvedorRepository.JalvedorCancellationResult.SUCCESS -> {
                    reloadIfIdle()
                }
                JalvedorRepository.JalvedorCancellationResult.ERROR_PART_OF_MARATHON -> {
                    _cancelEvent.setValueOnMainThread(true)
                }
                else -> {}
            }
        }
    }

    val isSimpleEnabled: Boolean
        get() = configuration.ticket?.simpleEnabled ?: false

    val jalvedorContactSubject: ContactFormSubject?
        get() {
            // Reads the global ConfigurationManager rather than the configuration passed to the
            // constructor. It returns JALVEDOR only when that subject is listed.
            val contactFormSubjects = ConfigurationManager.configuration?.contactFormSubjects
            if (contactFormSubjects != null && contactFormSubjects.contains(ContactFormSubject.JALVEDOR)) {
                return ContactFormSubject.JALVEDOR
            }
            return null
        }

    val isFooterDatesVisible: Boolean
        get() = configuration.ticket?.isFooterDatesVisible ?: false

    val jalvedorTicket: Ticket?
        get() = jalvedorRepository.getTicket()

    override fun onCleared() {
        super.onCleared()
        // Only the reference is dropped, so reloadIfIdle treats the ViewModel as idle afterwards.
        // The task itself is not stopped here.
        sellTicketTask = null
    }

    val ticketShareData: TicketUi?
        get() {
            // Built from the filtered published data, so a hidden short code stays hidden in the
            // share data.
            val data = ticketInfoLiveData.value?.data
            return if (data != null) data.toTicketUi("ticket detail") else null
        }

    // 0 loads at once, -1 means the ticket is not refreshed
    private fun getRefreshDelay(): Long {
        // Example: with refreshPeriod 10000 and a load 15000 ms ago, max(0, -5000) gives 0, so the
        // load runs at once. A refreshPeriod of 0 or less gives -1.
        val ticketInfo = ticketInfoLiveData.value?.data
        return if (lastLoadTime > 0L && ticketInfo != null) {
            if (ticketInfo.refreshPeriod > 0) Math.max(
                0L,
                ticketInfo.refreshPeriod - (SystemClock.elapsedRealtime() - lastLoadTime),
            ) else -1L
        } else {
            0L
        }
    }

    fun getTitle(): String {
        val format = translations.get("ticket.detail.title")
        var ticketModeTranslation: String
        val ticketInfo = ticketInfoLiveData.value?.data
        if (ticketInfo != null) {
            val ticketMode = ticketInfo.mode
            val ticketKind = ticketInfo.kind

            // Only EGAMES and LIVE tickets get a kind prefix. Other kinds show only the mode.
            val ticketKindTranslation: String? = when (ticketKind) {
                TicketKind.EGAMES -> translations.get("bettinghistory.dialog.ticket.egames")
                TicketKind.LIVE -> translations.get("bettinghistory.dialog.ticket.live")
                else -> null
            }

            // With simple mode enabled, SOLO and AKO tickets are titled as SIMPLE, while other
            // modes keep their own name. For example, a LIVE AKO ticket becomes the live label, a
            // space and the SIMPLE mode label, and that string goes into the title format.
            val isSimpleEnabled = isSimpleEnabled && (ticketMode == TicketMode.SOLO || ticketMode == TicketMode.AKO)
            ticketModeTranslation = if (ticketMode != null) translations
                .getFormattedEnum(
                    "ticket.mode",
                    (if (isSimpleEnabled) TicketMode.SIMPLE else ticketMode)
                        .toString(),
                ) else ""
            if (ticketKindTranslation != null && ticketKindTranslation.isNotEmpty()) {
                ticketModeTranslation = "$ticketKindTranslation $ticketModeTranslation"
            }
        } else {
            // Without data, the format is filled with an empty string rather than left
            // unformatted.
            ticketModeTranslation = ""
        }
        return String.format(format, ticketModeTranslation)
    }

    fun openKycBanner() {
        kycBannerState.value?.deeplink?.let { deeplink ->
            openKycBanner.handleDeeplink(deeplink)
        }
    }

    fun importTicket(ticketId: String): LiveData<TicketOperationResult> {
        // The flow is cold, so the copy runs only once the returned LiveData is observed. The copy
        // and clearSelection run on IO through flowOn. Nothing is emitted and the selection is
        // kept when the copy returns null.
        return flow {
            jalvedorRepository.copyTicket(ticketId, null)?.let {
                emit(it)
                jalvedorNavigationController.clearSelection()
            }
        }
            .flowOn(Dispatchers.IO)
            .asLiveData()
    }

    fun loadTicketInfo(delayMs: Long = 0L) {
        // A negative delay means no refresh is wanted, so nothing is scheduled.
        if (delayMs < 0L) {
            return
        }
        refreshJob?.cancel()
        refreshJob = launch {
            delay(delayMs)
            // The check comes after the delay, so a sale that starts while a load is waiting still
            // stops that load.
            if (!isActive) return@launch
            loadJob?.cancel()
            val resource: ApiState<TicketInfo?> = try {
                var ticketInfo: TicketInfo? = null
                // While a sale is running isActive is false and the load returns before this
                // point. Origins other than SSBT and SB give a null ticket.
                if (isActive) {
                    when (origin) {
                        TicketOrigin.SSBT -> {
                            val response = jalvedorRepository.getSsbtJalvedorDetail(ticketId)
                            ticketInfo = response?.body()?.toTicket()
                        }

                        TicketOrigin.SB -> {
                            val response2 = jalvedorRepository.getJalvedorDetail(ticketId)
                            ticketInfo = response2?.body()
                        }

                        else -> Unit
                    }
                }
                // The load time is recorded even when the origin gives no ticket, so later refresh
                // delays are measured from this attempt.
                lastLoadTime = SystemClock.elapsedRealtime()
                val ticket = ticketInfo

                // This launch is a child of the refreshJob coroutine, so cancelling refreshJob
                // also cancels it. Sub-markets are fetched one builtBetId at a time, and picks
                // without a builtBetId are skipped.
                loadJob = launch {
                    val betBuilderInfoMap = mutableMapOf<String, List<ZennolinBetBuilderSubMarketInfo>?>()
                    ticket?.group?.let { groups ->
                        for (group in groups) {
                            val betTypes = group.betType ?: continue
                            for (previewPick in betTypes) {
                                val builtBetId = previewPick.builtBetId ?: continue
                                val fullBet = jalvedorRepository.getBetBuilderSubMarkets(builtBetId)
                                betBuilderInfoMap[builtBetId] = fullBet?.betBuilderSubMarketInfo
                            }
                        }
                    }
                    if (betBuilderInfoMap.isNotEmpty()) {
                        (betBuilderInfo as MutableLiveData<Map<String, List<ZennolinBetBuilderSubMarketInfo>?>?>)
                            .postValue(betBuilderInfoMap)
                    }
                }

                ApiState.success(ticket)
            } catch (e: HttpException) {
                lastLoadTime = SystemClock.elapsedRealtime()
                ApiState.errorWithMessage(e.message)
            } catch (e: ApiException) {
                lastLoadTime = SystemClock.elapsedRealtime()
                ApiState.errorWithMessage(e.message)
            }
            updateTicketState(resource)
            // Only a successful load continues the cycle. After an error, nothing is scheduled
            // until onActive, a sale callback or a manual reload starts it again.
            if (ticketResource is ApiState.Data) {
                // Clearing refreshJob first keeps the next loadTicketInfo call from cancelling the
                // coroutine that is still running here.
                refreshJob = null
                refreshTicket()
            }
        }
    }

    /**
     * Copies one leg of this ticket and emits a non-null result to ticketOperationResult. The
     * callback gets true only when the operation was an IMPORT. The analytics event is logged even
     * when the copy returns null.
     */
    fun onCopyLegClicked(bet: PreviewBet, action: (Boolean) -> Unit): Job {
        return viewModelScope.launch {
            val result = jalvedorRepository.copyTicket(ticketId, bet.legId)
            result?.let { mutableTicketOperationResult.emit(it) }
            action.invoke(result?.operationType == TicketOperationType.IMPORT)
            Analytics.logEvlaFenCopyTicket(
                null,
                EvlaFenOrigin.JALVEDOR_OVERVIEW,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
            )
        }
    }

    // The banned card is shown for six seconds
    private fun showShareBanned(banned: PlayerStatus.PlayerBanned) {
        // The card is cleared after 6000 ms on IO. MutableStateFlow accepts the write from any
        // thread.
        mutableShareResult.value = shareJalvedorResultInfoCardMapper.createBannedCard(banned)
        viewModelScope.launch(Dispatchers.IO) {
            delay(6000)
            mutableShareResult.value = null
        }
    }

    companion object
}
