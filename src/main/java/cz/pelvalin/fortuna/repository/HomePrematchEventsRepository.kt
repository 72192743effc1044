/*
 * Keeps the home screen's prematch widget overview in a state flow that starts empty. It loads
 * once on construction and again on each forced or unthrottled refresh, asynchronously on the IO
 * dispatcher. Success replaces the list and an error empties it.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.core.network.apiCall
import melnotro.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import kotlin.coroutines.CoroutineContext

/**
 * Loads the prematch widget overview for the home screen and exposes it as a [StateFlow].
 */
class HomePrematchEventsRepository(
    private val prematchService: PrematchService,
) : KoinComponent,
    CoroutineScope {
    private val eventsState = MutableStateFlow<List<EventSubtypeOverviewModel>>(emptyList())
    val events: StateFlow<List<EventSubtypeOverviewModel>> = eventsState

    private var lastRefreshTime: Long = 0L

    /**
     * Each read builds a new SupervisorJob, so launched loads share no parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    init {
        refresh()
    }

    fun refresh(force: Boolean = false) {
        // lastRefreshTime starts at 0, so the first call always loads; later calls within 5000 ms
        // are skipped unless forced.
        if (force || System.currentTimeMillis() - lastRefreshTime > 5000) {
            launch(Dispatchers.IO) {
                val result = apiCall {
                    prematchService.loadWidgetOverview()
                }
                if (result is ApiResult.Success) {
                    eventsState.value = result.data
                    lastRefreshTime = System.currentTimeMillis()
                }
                // An error leaves lastRefreshTime unchanged, so the next refresh is not throttled.
                if (result is ApiResult.Error) {
                    eventsState.update { emptyList() }
                }
            }
        }
    }

    companion object
}
