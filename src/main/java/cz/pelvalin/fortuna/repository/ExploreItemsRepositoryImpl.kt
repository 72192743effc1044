/*
 * Serves the quick-navigation shortcuts from local storage and refreshes them from the CMS when
 * the cache marks them expired. observe combines the stored entities with login state, filters
 * them, sorts them by order and maps them to navigation items. request rewrites the stored rows,
 * which observe then emits again.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.asFlow
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.branchoffice.QuickNavigationDao
import melnotro.cache2.RefreshTimestampCache
import app.dispatch.DispatcherProvider
import melnotro.explore.ExploreItemsRepository
import app.home.NavigationEntityMapper
import melnotro.userstate.StateSupplier
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ExploreItemsRepositoryImpl(
    private val appDispatchers: DispatcherProvider,
    private val quickNavigationDao: QuickNavigationDao,
    private val cacheDataPersistence: RefreshTimestampCache,
    private val cmsService: CmsService,
    private val observeIsUserLoggedIn: StateSupplier,
    private val entityToDomain: NavigationEntityMapper
) : ExploreItemsRepository {

    /**
     * combine emits only after both the stored list and the login state have produced a value, and
     * it emits again whenever either one changes.
     */
    override fun observe() = quickNavigationDao.getAll()
        .asFlow()
        .combine(observeIsUserLoggedIn()) { list, loggedInFlow ->
            list
                .filter {
                    // An item is dropped only when it is logged-in-only and the user is logged
                    // out.
                    !(it.loggedInOnly && !loggedInFlow)
                }.sortedBy {
                    it.order
                }
        }.map {
            it.map(entityToDomain::toNavigationItem)
        }

    override suspend fun request() {
        val shouldRefresh = cacheDataPersistence.isShortcutsExpired()

        if (shouldRefresh) {
            withContext(appDispatchers.io) {
                val data = cmsService.getQuickNavigation()
                // An empty response keeps the old rows, but the fetch is still marked below, so no
                // retry happens until the cache expires again.
                if (data.isNotEmpty()) {
                    quickNavigationDao.clear()
                    quickNavigationDao.insertAll(data)
                }

                cacheDataPersistence.markShortcutsFetched()
            }
        }
    }
}
