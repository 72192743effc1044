/*
 * Replaces the locally stored sports and filters with the prematch service's data, but only once
 * the refresh-timestamp cache reports the sports data as expired.
 */
package cz.pelvalin.fortuna.bootstrap

import cz.pelvalin.fortuna.model.prematch.response.Sports
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.core.log.FortunaLogger
import melnotro.branchoffice.FilterDaoBase
import melnotro.branchoffice.SportDao
import melnotro.cache2.RefreshTimestampCache

class SportsInitializer(
    private val sportDao: SportDao,
    private val filterDao: FilterDaoBase,
    private val cacheDataPersistence: RefreshTimestampCache,
    private val prematchService: PrematchService
) {

    suspend fun loadSports() {
        try {
            if (!cacheDataPersistence.isSportsExpired()) {
                return
            }
            // A null response skips saving, but the fetch is still marked below.
            prematchService.getSports()?.let {
                saveSports(it)
            }
            cacheDataPersistence.markSportsFetched()
        } catch (ex: Exception) {
            // Any exception is logged and swallowed before markSportsFetched runs, so the next
            // call tries again.
            FortunaLogger.error(ex)
        }
    }

    fun saveSports(data: Sports) {
        val sports = data.sports
        // Both tables are cleared before inserting, so a null list leaves them empty.
        sportDao.clearSports()
        sports?.let {
            sportDao.insertAll(it)
        }

        filterDao.deleteAll()
        data.filters?.let {
            filterDao.insert(it)
        }
    }
}
