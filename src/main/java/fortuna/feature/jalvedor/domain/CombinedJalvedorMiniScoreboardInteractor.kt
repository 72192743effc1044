package fortuna.feature.jalvedor.domain

import cz.pelvalin.mobile.stomp.domain.WebsocketResponse
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.offer.model.miniscoreboard.SimpleMiniScoreBoard
import melnotro.miniscoreboard.GetMiniScoreBoardUseCase
import melnotro.websocket.WsSimpleMiniScoreBoardsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Interactor returns the Jalvedor flow that is merged with the miniscoreboard data flow.
 * Jalvedor existence is used to:
 * - initialize live sport scoreboard data caching for each legs event
 * - subscribe event details data from WS
 * - re-use scoreboard data to produce updated Jalvedor
 */
internal class CombinedJalvedorMiniScoreboardInteractor(
    private val repository: JalvedorRepository,
    private val getMiniScoreBoardUseCase: GetMiniScoreBoardUseCase,
    private val wsSimpleMiniScoreBoardsRepository: WsSimpleMiniScoreBoardsRepository,
) {

    /**
     * Replay of one lets every new collector of the combined flow start from the current
     * scoreboard map; on overflow the oldest map is dropped, so tryEmit never fails while a
     * collector is still behind.
     */
    private val miniScoreBoardsFlow = MutableSharedFlow<Map<String, SimpleMiniScoreBoard>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    init {
        // Seeds an empty map so combine emits the jalvedor at once instead of waiting for the first
        // scoreboard.
        miniScoreBoardsFlow.tryEmit(mapOf())
    }

    /**
     * Mirror of the latest emitted map, read synchronously to decide which events still need an
     * API fetch and which WS messages to accept.
     */
    private var miniScoreBoards = mapOf<String, SimpleMiniScoreBoard>()

    private var job: Job? = null

    private fun setMiniScoreBoards(values: Map<String, SimpleMiniScoreBoard>) {
        miniScoreBoards = values
        miniScoreBoardsFlow.tryEmit(values)
    }

    /**
     * Exposes the repository's jalvedor state.
     */
    fun getJalvedorFlow() = repository.getJalvedorState()

    fun getJalvedorDataWithFixture() = repository.getJalvedor()
        .combine(miniScoreBoardsFlow.distinctUntilChanged()) { jalvedor, miniScoreboardData ->
            jalvedor ?: return@combine null

            jalvedor.legs?.let { legs ->
                val liveEvents = legs.mapNotNull {
                    it.selection?.fixture?.eventId
                }
                    .toSet()

                // Drops scoreboards of events no longer on the jalvedor; WS messages for them are
                // then ignored and re-adding the leg fetches fresh data.
                setMiniScoreBoards(
                    miniScoreBoards.filterKeys {
                        it in liveEvents
                    }
                )

                // Runs inside the combine transform, so each fetched scoreboard emits a new map
                // and triggers another pass; already cached events are not fetched again.
                getMiniScoreBoardsByApi(liveEvents)
            }

            jalvedor.copy(
                legs = jalvedor.legs?.map { leg ->
                    leg.selection?.fixture?.eventId?.let { eventId ->
                        val miniScoreboard = miniScoreboardData[eventId]

                        // Legs without a cached scoreboard get null score fields, clearing stale
                        // values.
                        leg.copy(
                            totalScore = miniScoreboard?.totalScore,
                            actualScore = miniScoreboard?.actualScore,
                            gameTime = miniScoreboard?.gameTime,
                            info = miniScoreboard?.info,
                        )
                    } ?: leg
                },
            )
        }
        .distinctUntilChanged()

    private suspend fun getMiniScoreBoardsByApi(liveEvents: Set<String>) {
        liveEvents.forEach { event ->
            if (event !in miniScoreBoards.keys) {
                val data = getMiniScoreBoardUseCase.invoke(event)

                updateMiniScoreBoard(event, data)
            }
        }
    }

    suspend fun subscribeWsMiniScoreBoards() {
        // coroutineScope returns only after the launched collector finishes; job is assigned as
        // soon as the collector is launched, so cancelSubscription can stop a running collection.
        coroutineScope {
            job = launch {
                wsSimpleMiniScoreBoardsRepository
                    .data
                    .collect(ScoreboardResponseCollector(this@CombinedJalvedorMiniScoreboardInteractor))
            }
        }
    }

    fun cancelSubscription() {
        job?.cancel()
    }

    /**
     * Just update mini scoreboard, which JalvedorLeg is automatically update
     */
    private fun updateMiniScoreBoard(eventId: String, miniScoreBoard: SimpleMiniScoreBoard) {
        // Skips the emit when this event already holds an equal scoreboard, so an unchanged API or
        // WS payload does not push a new map downstream.
        if (miniScoreBoards.containsKey(eventId) && miniScoreBoards[eventId] == miniScoreBoard) return

        miniScoreBoards = miniScoreBoards.toMutableMap().let { map ->
            map[eventId] = miniScoreBoard

            map
        }

        setMiniScoreBoards(miniScoreBoards)
    }

    private class ScoreboardResponseCollector(
        private val interactor: CombinedJalvedorMiniScoreboardInteractor,
    ) : FlowCollector<WebsocketResponse> {

        override suspend fun emit(value: WebsocketResponse) {
            handleResponse(value)
        }

        private suspend fun handleResponse(response: WebsocketResponse) {
            when (response) {
                is WebsocketResponse.Insert -> {
                    (response.data as SimpleMiniScoreBoard).fixtureId?.let { eventId ->
                        if (eventId in interactor.miniScoreBoards.keys) {
                            interactor.updateMiniScoreBoard(
                                eventId,
                                response.data as SimpleMiniScoreBoard,
                            )
                        }
                    }
                }

                is WebsocketResponse.Update -> {
                    (response.data as SimpleMiniScoreBoard).fixtureId?.let { eventId ->
                        if (eventId in interactor.miniScoreBoards.keys) {
                            interactor.updateMiniScoreBoard(
                                eventId,
                                response.data as SimpleMiniScoreBoard,
                            )
                        }
                    }
                }
            }
        }
    }
}
