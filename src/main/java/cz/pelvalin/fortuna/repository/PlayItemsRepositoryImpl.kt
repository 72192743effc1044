/*
 * Keeps play navigation shortcuts from the CMS in a local DAO and streams them as domain items.
 * `request` refetches only when the shortcut cache timestamp has expired, replaces the stored rows
 * and then records the fetch. `observe` combines the DAO stream with the login-state stream, so a
 * change to either re-emits the list, sorted by `order`.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.homepage.NavigationEntity
import cz.pelvalin.fortuna.services.rest.service.CmsService
import melnotro.branchoffice.PlayNavigationDao
import melnotro.cache2.RefreshTimestampCache
import app.dispatch.DispatcherProvider
import app.home.NavigationEntityMapper
import melnotro.repository.PlayItemsRepository
import melnotro.userstate.StateSupplier
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

internal class PlayItemsRepositoryImpl(
    private val appDispatchers: DispatcherProvider,
    private val playNavigationDao: PlayNavigationDao,
    private val cacheDataPersistence: RefreshTimestampCache,
    private val cmsService: CmsService,
    private val observeIsUserLoggedIn: StateSupplier,
    private val entityToDomain: NavigationEntityMapper,
) : PlayItemsRepository {
    override fun observe() =
        combine(
            playNavigationDao.getAll(),
            observeIsUserLoggedIn(),
        ) { shortcuts, isUserLoggedIn ->
            shortcuts
                .filterNot { it.loggedInOnly && !isUserLoggedIn }
                .mapToDomain()
        }

    override suspend fun request() {
        if (cacheDataPersistence.isShortcutsExpired()) {
            withContext(appDispatchers.io) {
                val remotePlayNavigationItems = cmsService.getPlayNavigation()
                // Clearing runs even for an empty response, so an empty remote list empties local
                // storage.
                playNavigationDao.clear()
                if (remotePlayNavigationItems.isNotEmpty()) {
                    playNavigationDao.insertAll(remotePlayNavigationItems)
                }
                // If the fetch or a DAO call throws, this is skipped and the next `request`
                // retries.
                cacheDataPersistence.markShortcutsFetched()
            }
        }
    }

    class OrderComparator : Comparator<NavigationEntity> {
        override fun compare(o1: NavigationEntity, o2: NavigationEntity): Int =
            compareValues(o1.order, o2.order)
    }

    /**
     * A null list becomes empty; the stable sort keeps equal `order` values in DAO order.
     */
    private fun List<NavigationEntity>?.mapToDomain() =
        orEmpty().sortedWith(OrderComparator()).map(entityToDomain::toNavigationItem)
}
