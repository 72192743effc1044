/*
 * Holds the hero banner carousel in a StateFlow that observe exposes and refresh replaces from the
 * CMS service. The value starts as null; a Data result maps each DTO to a HeroBanner, and any
 * other result resets it to null, so observers cannot tell never loaded from failed.
 */
package cz.pelvalin.fortuna.repository

import fortuna.feature.home.model.HeroBanner
import cz.pelvalin.fortuna.model.HeroBannerDto
import cz.pelvalin.fortuna.model.toHeroBanner
import cz.pelvalin.fortuna.services.rest.service.CmsService
import home.domain.RefreshableRepository
import melnotro.result.ApiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HeroBannerRepositoryImpl(private val cmsService: CmsService) : RefreshableRepository<List<HeroBanner>?> {
    private val refreshMutex = Mutex()

    private val heroBanners = MutableStateFlow<List<HeroBanner>?>(null)

    override suspend fun refresh() {
        // The mutex makes concurrent refreshes run one after another, so the last to take the lock
        // writes last.
        refreshMutex.withLock {
            when (val result = cmsService.getHeroBannerCarousel()) {
                is ApiState.Data -> heroBanners.update { result.content.map(HeroBannerDto::toHeroBanner) }
                else -> heroBanners.update { null }
            }
        }
    }

    override fun observe(): StateFlow<List<HeroBanner>?> = heroBanners
}
