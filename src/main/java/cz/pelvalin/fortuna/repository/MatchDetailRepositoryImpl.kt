/*
 * Serves one live match's detail: market changes arrive over a STOMP socket, and a one-off
 * snapshot of the match comes over REST. fetchItem first calls clear to drop the previous topic,
 * then reads the configuration and subscribes with this object as listener. onMessage parses each
 * socket message and emits it into the shared flow that fetchItem returns. getItemFlow loads the
 * match, sorts its markets and odds, and passes them to the odds helper. It then emits Loaded on
 * success, or Idle on any failure.
 */
package cz.pelvalin.fortuna.repository

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.live.changes.LiveDetailMarketsChange
import cz.pelvalin.fortuna.services.rest.service.LiveService

import fortuna.core.config.data.Configuration
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import fortuna.core.odds.data.LiveEvent
import fortuna.core.ticket.data.TicketKind

import app.core.DeviceInfo
import app.core.SupportCalculator
import app.dispatch.DispatcherProvider
import app.io.CarouselSource
import melnotro.matchdetail2.LiveEventSource
import melnotro.result.ApiState
import melnotro.stomp.MessageListener
import melnotro.stomp.StompConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

import org.koin.core.component.KoinComponent

import retrofit2.HttpException

class MatchDetailRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val liveService: LiveService,
    private val oddsHelper: SupportCalculator
) : MessageListener, CoroutineScope, KoinComponent, CarouselSource {
    private var socket: StompConnection? = null
    private val gson: Gson = GsonBuilder().create()
    private var subscriptionTopic: String? = null
    /**
     * Created once and returned by every fetchItem call, so collectors keep the same flow across
     * resubscriptions. With default settings there is no replay, so changes emitted while nobody
     * collects are lost.
     */
    private var changesFlow = MutableSharedFlow<LiveDetailMarketsChange>()

    override val coroutineContext: CoroutineContext
        get() = dispatchers.default

    override fun onMessage(message: String) {
        // emit suspends but onMessage does not, so each message is parsed and emitted in its own
        // coroutine on the default dispatcher.
        launch {
            val change = gson.fromJson(message, LiveDetailMarketsChange::class.java)
            changesFlow.emit(change!!)
        }
    }

    /**
     * Unsubscribes only when both a socket and a topic exist, but always forgets the topic.
     */
    override fun clear() {
        socket?.run {
            subscriptionTopic?.let { unsubscribe(it) }
        }
        subscriptionTopic = null
    }

    override suspend fun fetchItem(id: Int): SharedFlow<LiveDetailMarketsChange> {
        clear()

        val configuration = ConfigurationManager.config.first()
        val url = configuration?.getEndpointUrl("ws")

        // The socket is looked up or created even when configuration is null, but nothing is
        // subscribed in that case, so the flow stays silent.
        socket = StompConnection.getOrCreate(url ?: "")

        configuration?.let {
            // The subscription prefix and the random device id are joined with no separator.
            subscriptionTopic = "${it.getSubscription("markets")}${DeviceInfo.getRandomId()}"

            socket?.subscribe(
                subscriptionTopic ?: "",
                buildMarketsTopic(it, id),
                this@MatchDetailRepositoryImpl
            )
        }

        return changesFlow
    }

    private fun buildMarketsTopic(configuration: Configuration, id: Int): String {
        // The topic path, a dot, then the match id: a path "t" with id 7 gives "t.7".
        return "${configuration.getTopicPath("markets")}.${id}"
    }


    /**
     * Markets are sorted only when the list is mutable at runtime, while the odds inside each
     * market are always sorted. The same instance is returned.
     */
    private fun LiveEvent.sortListsInPlace(): LiveEvent {
        (markets as? MutableList<fortuna.core.odds.data.Market>)?.sort()
        markets?.forEach { it.odds?.sort() }
        return this
    }

    override fun getItemFlow(itemId: Int): Flow<LiveEventSource.LiveEventState2> {
        return flow {

            // This is a var because the success branch below replaces it with the processed event.
            var matchResult: ApiState<LiveEvent> = try {
                ApiState.success(liveService.loadMatch(itemId))
            } catch (ex: Throwable) {
                // No-internet errors get a fixed message. API and HTTP errors carry the response
                // message and status code, and any other error is logged and wrapped.
                when (ex) {
                    is NoInternetException -> {
                        ApiState.errorWithMessage("No internet connection", null)
                    }

                    is ApiException ->
                        ApiState.errorWithMessage(ex.response?.message(), ex.code)

                    is HttpException -> {
                        ApiState.errorWithMessage(ex.response()?.message(), ex.code())
                    }

                    else -> {
                        Log.e("APICALL", ex.toString())
                        ApiState.errorFromThrowable(Exception(ex))
                    }
                }
            }

            if (matchResult is ApiState.Data<*>) {
                val liveEvent = matchResult.data.sortListsInPlace()

                val markets = liveEvent.markets.orEmpty()
                // Runs on the already sorted markets, using the event id and the live ticket kind.
                oddsHelper.disableSupportingOdds(markets, liveEvent.id, TicketKind.LIVE)

                matchResult = ApiState.success(liveEvent)
            }

            if (matchResult is ApiState.Data<*>) {
                emit(LiveEventSource.LiveEventState2.Loaded(matchResult.data))
            }
            // Every error collapses to Idle, so collectors never see the message or code.
            if (matchResult is ApiState.Error<*>) {
                val error = matchResult.message
                emit(LiveEventSource.LiveEventState2.Idle.INSTANCE)
            }
        }
    }
}
