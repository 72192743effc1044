/*
 * Loads one live match's scoreboard over REST, by match id or channel id, and keeps it current
 * from STOMP websocket pushes, publishing both through one replaying shared flow. A create call
 * resets the flow to empty, fetches the match, records its id and emits success or an error.
 * subscribeWebsockets then forwards pushed changes only when their match id equals that recorded
 * id. The subscription key is stored so unsubscribeWebsockets can drop the same subscription
 * later.
 */
package cz.pelvalin.fortuna.repository

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cz.pelvalin.fortuna.model.live.LiveScoreboardDeserializer
import cz.pelvalin.fortuna.model.live.changes.LiveScoreboardChange
import cz.pelvalin.fortuna.model.live.sport.LiveMatch
import cz.pelvalin.fortuna.services.rest.service.LiveService

import fortuna.core.config.data.Configuration
import fortuna.core.log.FortunaLogger
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException

import app.core.DeviceInfo
import app.json.DateTimeDeserializer
import melnotro.result.ApiState
import melnotro.socket.SocketListener
import melnotro.stomp.StompConnection

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import org.joda.time.DateTime

import retrofit2.HttpException

class ScoreboardRepository(
    config: Configuration,
    private val liveService: LiveService
) : CoroutineScope {

    /**
     * The getter builds a new SupervisorJob on each access, so each launch runs under its own job
     * on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO

    /**
     * Both prefixes end in a separator so ids are appended directly; for example, match 42
     * subscribes to the topic prefix followed by "42".
     */
    private val subscriptionPrefix = "${config.getSubscription("scoreboard")}-"
    private val topicPrefix = "${config.getTopicPath("scoreboard2")}."

    private var subscriptionKey: String? = null
    private val endpointUrl = config.getEndpointUrl("ws")

    /**
     * Gson is built on first use, which is when subscribeWebsockets creates its listener.
     */
    private val gsonLazy = lazy { buildGson() }
    private val gson: Gson get() = gsonLazy.value

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and a new collector receives only the
     * latest state.
     */
    private val mutableScoreboard = MutableSharedFlow<ApiState<LiveMatch>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val scoreboard = mutableScoreboard as SharedFlow<ApiState<LiveMatch>>

    /**
     * Set only after a successful REST load, and compared with the id of each pushed match.
     */
    private var currentMatchId: Int? = null

    suspend fun createScoreboardDataByMatchId(
        matchId: Int
    ): SharedFlow<ApiState<LiveMatch>> = createScoreboardData(matchId, null)

    suspend fun createScoreboardDataByChannelId(
        channelId: Int
    ): SharedFlow<ApiState<LiveMatch>> = createScoreboardData(null, channelId)

    private suspend fun createScoreboardData(
        matchId: Int?,
        channelId: Int?
    ): SharedFlow<ApiState<LiveMatch>> {
        // Emitting empty first replaces the replayed state of any previous match before the new
        // load finishes.
        mutableScoreboard.emit(ApiState.empty())

        withContext(Dispatchers.IO) {
            val response = fetchScoreboard(matchId, channelId)
            if (response is ApiState.Error) {
                response.message
                // The service message is dropped and a fixed key is emitted instead.
                mutableScoreboard.emit(ApiState.errorWithMessage("live.detail.failed"))
            }
            if (response is ApiState.Data<LiveMatch>) {
                response.content.let {
                    // The id is recorded before the emit so socket changes for this match pass the
                    // filter in handleChange.
                    currentMatchId = it.id
                    mutableScoreboard.emit(ApiState.success(it))
                }
            }
        }

        // Every call returns the same flow, so a later call changes what earlier collectors
        // receive.
        return scoreboard
    }

    fun unsubscribeWebsockets() {
        val key = subscriptionKey

        // Nothing is sent without an endpoint or a stored key, and the key is not cleared
        // afterwards.
        if (endpointUrl != null && key != null) {
            StompConnection.getOrCreate(endpointUrl)?.unsubscribe(key)
        }
    }

    fun subscribeWebsockets(matchId: Int?) {
        // The return inside the inline let leaves handleChange, and launch is needed because
        // onMessage cannot suspend.
        fun LiveScoreboardChange.handleChange() {
            data?.let {
                if (it.id != currentMatchId) {
                    FortunaLogger.debug("Skipping ${it.id}, cause currentMatchId == $currentMatchId")
                    return
                }
                launch {
                    mutableScoreboard.emit(ApiState.success(it))
                }
            }
        }

        val socketListener = object : SocketListener<LiveScoreboardChange>(
            gson,
            LiveScoreboardChange::class.java
        ) {
            override fun onMessage(value: LiveScoreboardChange?) {
                value?.handleChange()
            }
        }

        if (endpointUrl != null) {
            // Each call makes a new random key and overwrites the stored one, which
            // unsubscribeWebsockets later uses.
            subscriptionKey = subscriptionPrefix + DeviceInfo.getRandomId()
            StompConnection.getOrCreate(endpointUrl)?.subscribe(
                subscriptionKey.orEmpty(),
                "$topicPrefix$matchId",
                socketListener
            )
        }
    }

    /**
     * A non-null matchId wins; otherwise a null channelId is sent as 0.
     */
    private suspend fun fetchScoreboard(matchId: Int?, channelId: Int?): ApiState<LiveMatch> {
        return try {
            ApiState.success(
                if (matchId != null) liveService.loadScoreboard(matchId) else liveService.loadScoreboardByChannelId(channelId ?: 0)
            )
        } catch (exception: Throwable) {
            // Every failure but a cancellation becomes an ApiState error here, so callers branch on
            // the state rather than catching; a cancelled load emits nothing.
            when (exception) {
                is CancellationException -> throw exception
                is NoInternetException -> {
                    ApiState.errorWithMessage("No internet connection", null)
                }
                is ApiException -> {
                    // For API and HTTP failures, the state carries the response message and status
                    // code.
                    val response = exception.response
                    ApiState.errorWithMessage(response?.message(), exception.code)
                }
                is HttpException -> {
                    val response = exception.response()
                    ApiState.errorWithMessage(response?.message(), exception.code())
                }
                else -> {
                    Log.e("APICALL", exception.toString())
                    // Other throwables are logged and wrapped in an Exception.
                    ApiState.errorFromThrowable(Exception(exception))
                }
            }
        }
    }

    /**
     * These adapters let socket payloads parse DateTime fields and embedded LiveMatch objects.
     */
    private fun buildGson(): Gson {
        val builder = GsonBuilder()
        builder
            .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
            .registerTypeAdapter(LiveMatch::class.java, LiveScoreboardDeserializer())
        return builder.create()
    }
}
