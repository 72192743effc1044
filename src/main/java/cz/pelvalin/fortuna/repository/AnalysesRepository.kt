/*
 * Keeps a local copy of prematch match analyses and derives time-range filter options from it.
 * refresh fetches from PrematchService on a background thread and writes the result to
 * AnalysisDao. The analyses LiveData observes that DAO, and filters is recomputed from it whenever
 * the data changes. status is reset to null at the start of each refresh and set to a new
 * EmptyState when nothing is available or the fetch fails.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem
import cz.pelvalin.fortuna.model.prematch.response.FilterItem
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import melnotro.branchoffice.AnalysisDao
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.joda.time.DateTime
import org.joda.time.Period

class AnalysesRepository(
    private val prematchService: PrematchService,
    private val analysisDao: AnalysisDao,
    private val translations: TranslationsRepository,
) {

    companion object

    /**
     * Position 0, the lowest of all the positions used, and its label is translated once, when the
     * repository is built.
     */
    private val allFilter: FilterItem = FilterItem("all", "", translations["match.analyses.all"], 0)

    /**
     * A single worker thread, so overlapping refresh calls run one after another rather than
     * racing on the DAO.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val mutableStatus = MutableStateFlow<EmptyState?>(null)
    val status: StateFlow<EmptyState?> = mutableStatus

    val analyses: LiveData<List<AnalysisItem>> = analysisDao.observeAll()

    // Filter options offered for the time ranges in which the analysed events take place
    val filters: LiveData<List<FilterItem>> = analyses.map { analyses ->
        val list = sortedSetOf<FilterItem>(allFilter)
        val nowDate = DateTime.now()
        val nextHourDate = nowDate.plus(Period.hours(1))
        // Three hours ahead; this is the bound used for the "3h" filter.
        val nextTwoHoursDate = nowDate.plus(Period.hours(3))
        val tomorrowDate = nowDate.plus(Period.days(1))
        val postTomorrowDate = nowDate.plus(Period.days(2))
        val posPostTomorrowDate = nowDate.plus(Period.days(3))
        val posPosPostTomorrowDate = nowDate.plus(Period.days(4))
        val posPosPosPostTomorrowDate = nowDate.plus(Period.days(5))
        val posPosPosPosPostTomorrowDate = nowDate.plus(Period.days(6))
        for (item in analyses) {
            when {
                // Events earlier than this, including ones already started, fall into all three
                // short windows. For example, an event 30 minutes from now adds the 1h, 3h and
                // today filters.
                item.eventDate < nextHourDate -> {
                    list += FilterItem("1h", "", translations["match.analyses.filter.1h"], 1)
                    list += FilterItem("3h", "", translations["match.analyses.filter.3h"], 2)
                    list += FilterItem("today", "", translations["match.analyses.filter.today"], 3)
                }
                item.eventDate < nextTwoHoursDate -> {
                    list += FilterItem("3h", "", translations["match.analyses.filter.3h"], 2)
                    list += FilterItem("today", "", translations["match.analyses.filter.today"], 3)
                }
                // Reached only for events at least three hours away that still fall on today's
                // calendar date.
                item.eventDate.toLocalDate() == nowDate.toLocalDate() -> {
                    list += FilterItem("today", "", translations["match.analyses.filter.today"], 3)
                }
                item.eventDate.toLocalDate() == tomorrowDate.toLocalDate() -> {
                    list += FilterItem("tomorrow", "", translations["match.analyses.filter.tomorrow"], 4)
                }
                item.eventDate.toLocalDate() == postTomorrowDate.toLocalDate() -> {
                    // The translation key is built from the English weekday name, so an event on a
                    // Saturday looks up "match.analyses.filter.day.saturday". Events six or more
                    // days ahead match no branch and add no filter.
                    list += FilterItem("tomorrow2", "", translations["match.analyses.filter.day." + item.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.getDefault())], 5)
                }
                item.eventDate.toLocalDate() == posPostTomorrowDate.toLocalDate() -> {
                    list += FilterItem("tomorrow3", "", translations["match.analyses.filter.day." + item.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.getDefault())], 6)
                }
                item.eventDate.toLocalDate() == posPosPostTomorrowDate.toLocalDate() -> {
                    list += FilterItem("tomorrow4", "", translations["match.analyses.filter.day." + item.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.getDefault())], 7)
                }
                item.eventDate.toLocalDate() == posPosPosPostTomorrowDate.toLocalDate() -> {
                    list += FilterItem("tomorrow5", "", translations["match.analyses.filter.day." + item.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.getDefault())], 8)
                }
                item.eventDate.toLocalDate() == posPosPosPosPostTomorrowDate.toLocalDate() -> {
                    list += FilterItem("tomorrow6", "", translations["match.analyses.filter.day." + item.eventDate.dayOfWeek().getAsText(Locale.UK).lowercase(Locale.getDefault())], 9)
                }
            }
        }
        list.toList()
    }

    fun refresh() {
        // Clearing the status first lets observers drop any earlier empty state while the fetch
        // runs.
        mutableStatus.value = null
        executor.execute {
            try {
                // This call blocks the executor thread until the response arrives.
                prematchService.getAnalyses().run {
                    if (isSuccessful) {
                        val items = body()
                        if (items != null) {
                            // Non-empty results leave status null, and the DAO's LiveData then
                            // drives a new filters computation.
                            analysisDao.replaceAll(items)
                            if (items.isEmpty()) {
                                mutableStatus.value = EmptyState()
                            }
                        } else {
                            analysisDao.deleteAll()
                            mutableStatus.value = EmptyState()
                        }
                    } else {
                        // A non-success HTTP response is treated like a network failure: cached
                        // analyses are removed.
                        clearAnalysesCache()
                    }
                }
            } catch (ex: IOException) {
                clearAnalysesCache()
            }
        }
    }

    fun clearAnalysesCache() {
        analysisDao.deleteAll()
        // Called from the executor thread during refresh; MutableStateFlow accepts writes from any
        // thread.
        mutableStatus.value = EmptyState()
    }

    /**
     * EmptyState does not override equals, so each new instance differs from the previous one and
     * the StateFlow emits it again.
     */
    class EmptyState
}
