/*
 * Keeps the latest home-page competitions state in a state flow. request fetches that state from
 * the CMS service on the injected context, and observe exposes it read-only.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.services.rest.service.CmsService
import home.domain.CompetitionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CompetitionsRepositoryImpl(
    private val ioDispatcher: CoroutineContext,
    private val cmsService: CmsService,
) : CompetitionRepository {
    /**
     * Initial until the first request completes; observers get only the latest response.
     */
    private val competitionsState = MutableStateFlow<CompetitionRepository.CompetitionState>(CompetitionRepository.CompetitionState.Initial.INSTANCE)

    override fun observe(): Flow<CompetitionRepository.CompetitionState> = competitionsState.asStateFlow()

    override suspend fun request() {
        withContext(ioDispatcher) {
            // A failing call throws out of request and leaves the previous state in place. An
            // equal result does not reach collectors again.
            competitionsState.value = cmsService.homePageCompetitions()
        }
    }
}
