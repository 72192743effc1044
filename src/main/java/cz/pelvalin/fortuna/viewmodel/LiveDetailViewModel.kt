/*
 * Backs a live match detail screen. It loads the scoreboard for one event and publishes the
 * matching match, load errors, a countdown and a UFC stream token through LiveData, and it
 * subscribes to or unsubscribes from a notification topic built for the event. Each background job
 * is started with launch and registered by name through replaceByKey. The notification topic, and
 * so the refresh flag, depend on state filled in by the scoreboard load, so they can change after
 * the first match arrives.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.launch
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken
import cz.pelvalin.fortuna.repository.KeyboardRepository
import cz.pelvalin.fortuna.repository.TopicRepository
import cz.pelvalin.fortuna.usecases.livedetail.LaunchLiveDetailCountdownUseCase
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.config.data.Configuration
import app.core.JobRegistryFactory
import app.core.TaskFactory
import melnotro.livedata.setValueOnMainThread
import melnotro.matchdetail2.MatchesSource
import melnotro.matchdetail2.ScoreboardResetUseCase
import melnotro.matchdetail2.ScoreboardSelectUseCase
import melnotro.matchdetail2.ScoreboardSource
import melnotro.matchdetail2.UfcSource
import melnotro.result.ApiState
import melnotro.userstate.StateSupplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class LiveDetailViewModel(
    private val eventId: Int,
    private val isCountdownMode: Boolean,
    private val eventSlug: String?,
    private val configuration: Configuration?,
    private val keyboardRepository: KeyboardRepository,
    private val topicRepository: TopicRepository,
    private val loadScoreboard: ScoreboardSource,
    private val observeScoreboardUpdates: ScoreboardSelectUseCase,
    private val unsubscribeScoreboard: ScoreboardResetUseCase,
    private val loadMirrorAnalysis: MatchesSource,
    private val loadUFCStreamData: UfcSource,
    private val launchLiveDetailCountdown: LaunchLiveDetailCountdownUseCase,
    private val isUserLoggedUseCase: StateSupplier,
) : ViewModel(), KoinComponent, TaskFactory by JobRegistryFactory.createRegistry() {

    /**
     * Backs refreshEnabled. It is set once in refreshScoreboard and again whenever a match for
     * this event arrives.
     */
    private val refreshEnabledState = MutableStateFlow(false)
    /**
     * There is no replay or buffer, so an error emitted while scoreboardLiveData has no active
     * observer is dropped, not delivered later.
     */
    private val scoreboardFlow = MutableSharedFlow<String>()
    val scoreboardLiveData = scoreboardFlow.asLiveData()
    /**
     * Holds the id of the last loaded match whose id equals eventId. In countdown mode the event
     * topic comes from this value, so it stays null until such a match arrives.
     */
    private var remainingSeconds: Int? = null

    val isUserLoggedFlow = isUserLoggedUseCase()

    var isRefreshing: Boolean = false
    val refreshEnabled: StateFlow<Boolean>

    private val countdownText = MutableLiveData<String>()
    /**
     * Exposes the same mutable object as countdownText, so callers can also write to it.
     */
    val countdownTextLiveData: MutableLiveData<String> = countdownText

    private val ufcTokenLiveData = MutableLiveData<UfcStreamAuthToken?>()
    val ufcTokenData: LiveData<UfcStreamAuthToken?> = ufcTokenLiveData

    private val liveMatchLiveData = MutableLiveData<LiveMatch?>()

    val liveMatchData: LiveData<LiveMatch?> = liveMatchLiveData

    var lastSelection: String? = null

    /**
     * Runs after the fields above are set, because refreshScoreboard reads refreshEnabledState and
     * remainingSeconds. Moving this block above them would touch uninitialised state.
     */
    init {
        refreshScoreboard()
        refreshEnabled = refreshEnabledState
    }

    suspend fun fetchMatch(id: Int) = loadMirrorAnalysis.loadMatch(id)

    /**
     * For example, id 42 gives LocalConfig.liveEventPrefix followed by "42".
     */
    private fun buildLiveEventTopic(id: Int) = LocalConfig.liveEventPrefix.plus(id)

    private fun resolveEventTopic(): String? = when {
        isCountdownMode -> remainingSeconds?.let { buildLiveEventTopic(it) }
        else -> buildLiveEventTopic(eventId)
    }

    /**
     * Computed again on every read. It is null while no topic can be built.
     */
    val notificationTopicFlow: Flow<Boolean>?
        get() = buildNotificationTopic()?.let { topicRepository.getIsSubscribed(it) }

    // The topic exists only when both the event part and the subscription prefix are known.
    private fun buildNotificationTopic(): String? {
        // A null slug means no prefix can be looked up, so there is no topic.
        val slug = eventSlug ?: return null

        // listOfNotNull drops missing parts, so a size of 2 means both are present. For example,
        // prefix "P_" and event topic "E42" give "P_E42".
        listOfNotNull(
            resolveEventTopic(),
            configuration?.getNotificationSubscriptionPrefix(slug)
        )
            .takeIf { it.size == 2 }
            ?.let { (eventTopic, subscription) ->
                return subscription + eventTopic
            }

        return null
    }

    fun fetchUfcStreamData() {
        launch {
            // A logged-out user gets a null token without any network call.
            if (!isUserLoggedUseCase().first()) {
                ufcTokenLiveData.setValueOnMainThread(null)
                return@launch
            }

            val state = withContext(Dispatchers.IO) { loadUFCStreamData.loadUfc() as ApiState<UfcStreamAuthToken?> }
            // States other than Data and Error leave the current token unchanged.
            when (state) {
                is ApiState.Data<*> -> {
                    ufcTokenLiveData.setValueOnMainThread(state.content as UfcStreamAuthToken?)
                }

                is ApiState.Error<*> -> {
                    state.message
                    ufcTokenLiveData.setValueOnMainThread(null)
                }

                else -> {}
            }
        }.let { replaceByKey(it, "getUfcStreamData") }
    }

    fun refreshScoreboard() {
        // Countdown mode always starts disabled. The first matching match may enable it in
        // loadScoreboard.
        refreshEnabledState.value = !isCountdownMode && buildNotificationTopic() != null

        // The job runs on Dispatchers.Default and is registered under "loadScoreboard".
        launch(Dispatchers.Default) {
            loadScoreboard()
        }.let { replaceByKey(it, "loadScoreboard") }
    }

    private suspend fun loadScoreboard() {
        (loadScoreboard.loadScoreboard(eventId, isCountdownMode) as Flow<ApiState<LiveMatch>>).collect {
            when (it) {
                is ApiState.Error<*> -> {
                    // A null message is sent as an empty string.
                    scoreboardFlow.emit(it.message ?: "")
                }

                is ApiState.Data<*> -> {
                    val liveMatch = it.content as LiveMatch
                    // Data for any other event id is ignored entirely.
                    if (eventId == liveMatch.id) {
                        liveMatchLiveData.setValueOnMainThread(liveMatch)

                        // This must be set before buildNotificationTopic below, because in
                        // countdown mode the topic is derived from it.
                        this.remainingSeconds = liveMatch.id
                        // A timer starts only when the match reports seconds remaining.
                        liveMatch.secondsRemaining?.let { startTimer(it.toInt()) }

                        // Unlike refreshScoreboard, this does not check isCountdownMode, so a
                        // countdown screen becomes enabled once its topic resolves.
                        refreshEnabledState.value = buildNotificationTopic() != null
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Starts live scoreboard selection on IO. stopScoreboardUpdates resets it.
     */
    fun onFragmentStart() {
        launch(Dispatchers.IO) { observeScoreboardUpdates.selectEvent(eventId) }
            .let { replaceByKey(it, "observeScoreboardUpdates") }
    }

    fun stopScoreboardUpdates() = unsubscribeScoreboard.reset()

    fun trackTabOpened(position: Int) {
        // Nothing is tracked until a match with a sport has loaded.
        liveMatchLiveData.value?.let { match ->
            match.sport?.let { sport ->
                val screenFormat = if (match.mirrorReflex == true) {
                    when (position) {
                        0 -> "liveDetail%1\$smarkets"
                        2 -> "prematchDetailAnalysis"
                        else -> ""
                    }
                } else {
                    when (position) {
                        0 -> "liveDetail%1\$smarkets"
                        1 -> "liveDetail%1\$scommunity"
                        2 -> "liveDetail%1\$sstatistics"
                        else -> ""
                    }
                }
                // The sport is passed as the argument for the format's %1$s placeholder.
                Analytics.trackScreen(screenFormat, sport)
            }
        }
    }

    private fun startTimer(remainingTime: Int) {
        launch {
            launchLiveDetailCountdown(remainingTime).collect {
                // Uses postValue because the collector may run off the main thread.
                countdownText.postValue(it)
            }
        }.let { replaceByKey(it, "startTimer") }
    }

    fun subscribeNotificationTopic() = launch {
        val topic = buildNotificationTopic() ?: return@launch
        // Falls back to the current time when there is no loaded match or no start time.
        val startTime = liveMatchData.value?.start?.millis ?: System.currentTimeMillis()
        topicRepository.subscribe(topic, startTime)
        // Runs only after the new subscription is made, with the current time as the cutoff.
        topicRepository.unsubscribeOld(System.currentTimeMillis())
    }.let { replaceByKey(it, "subscribeNotificationTopic") }

    fun unsubscribeNotificationTopic() = launch {
        // Does nothing when no topic can be built.
        topicRepository.unsubscribe(buildNotificationTopic() ?: return@launch)
    }.let { replaceByKey(it, "unsubscribeNotificationTopic") }
}
