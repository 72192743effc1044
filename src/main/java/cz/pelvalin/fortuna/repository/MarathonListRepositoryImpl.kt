/*
 * Fetches marathons from the CMS service, maps each one to the home feature's Marathon model with
 * a computed state, and publishes the list through a state flow. The flow holds null until request
 * first completes, so observers can tell "not loaded yet" apart from an empty list. Each state is
 * judged against a clock that starts at the injected DateTime and moves forward by the real time
 * elapsed since construction.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.feature.home.model.Marathon
import app.dispatch.DispatcherProvider
import home.domain.SyncRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import fortuna.core.generated.api.model.MarathonRestDtoV3x16x0 as CoreMarathon

class MarathonListRepositoryImpl(
    private val appDispatchers: DispatcherProvider,
    private val cmsService: CmsService,
    private val currentDateTime: DateTime,
) : SyncRepository {
    private val marathonsState = MutableStateFlow<List<Marathon>?>(null)

    private val constructedAtMillis = System.currentTimeMillis()

    /**
     * The checks run in order, so an upcoming marathon is never reported as ended or unqualified.
     * A null start or end never matches its check, and a null clientQualified counts as qualified.
     */
    private fun computeState(origin: CoreMarathon): Marathon.State {
        // For example, if the repository is built with 12:00 and request runs five minutes later,
        // now is 12:05.
        val now = currentDateTime.plus(System.currentTimeMillis() - constructedAtMillis)
        return when {
            origin.start?.isAfter(now) == true -> Marathon.State.UPCOMING
            origin.end?.isBefore(now) == true -> Marathon.State.ENDED
            origin.clientQualified == false -> Marathon.State.UNQUALIFIED
            else -> Marathon.State.QUALIFIED
        }
    }

    private fun CoreMarathon.toMarathon() = Marathon(
        id = id,
        state = computeState(this),
        title = title,
        totalPrize = totalPrize,
        minimalPrize = minimalPrize,
        approxPrize = approxPrize,
        minimalStake = minimalStake,
        start = start,
        showStart = showStart,
        end = end,
        showEnd = showEnd,
        showTimeChart = showTimeChart,
        image = picture,
        players = players?.toInt(),
        showPlayers = showPlayers,
        playersTotal = playersTotal,
        showPlayersChart = showPlayerChart,
        info = info,
        clientQualified = clientQualified,
        remainingJokers = remainingJokers,
    )

    override fun observe(): Flow<List<Marathon>?> = marathonsState.asStateFlow()

    /**
     * Each call replaces the whole published list. Exceptions from the service are not caught here
     * and reach the caller, leaving the previous list in place.
     */
    override suspend fun request() {
        withContext(appDispatchers.io) {
            val result = cmsService.getMarathons().map { active -> active.toMarathon() }
            marathonsState.emit(result)
        }
    }
}
