/*
 * Loads prematch sports, filters, leagues and matches from a remote prematch service, and stores
 * sports and filters in local DAO tables that the UI observes. refresh fetches sport overviews and
 * favourites in parallel, marks favourite sports, then replaces or clears both tables. The
 * LiveData fields read from the DAOs deliver the new rows, and getFiltersData and getSportsData
 * map those rows to domain models as flows. The other loaders call the service through apiCall and
 * map ApiState.Data to models; most of them signal ApiState.Error by posting a fresh object on
 * appliedFilters.
 */
package cz.pelvalin.fortuna.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.model.prematch.response.FilterItem
import cz.pelvalin.fortuna.model.prematch.response.LeagueItem
import cz.pelvalin.fortuna.model.prematch.response.Matches
import cz.pelvalin.fortuna.model.prematch.response.SportItem
import cz.pelvalin.fortuna.model.prematch.response.SportOverview
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import fortuna.core.prematch.presentation.model.countrylevel.PrematchCategoryData
import fortuna.feature.prematch.model.matches.PrematchIds
import melnotro.branchoffice.FilterDaoBase
import melnotro.branchoffice.SportDao
import melnotro.filter.Filter2 as Filter
import melnotro.filter.FilterId
import app.core.SportIconMap
import app.icon.ImageSource
import app.io.FilterStore
import kotlinx.coroutines.Dispatchers
import melnotro.matches.CompetitionMatches
import melnotro.repository.PrematchSportsRepository
import melnotro.remote.FavouritesService
import melnotro.result.ApiState
import fortuna.core.network.apiCall
import melnotro.sports.model.League
import melnotro.sports.model.LeagueId
import melnotro.sports.model.Sport
import melnotro.sports.model.SportId
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Acts as both the repository and FilterStore, and is its own CoroutineScope so refresh can launch
 * background work.
 */
class PrematchSportsRepositoryImpl(
    private val filterDao: FilterDaoBase,
    private val sportsDao: SportDao,
    internal val prematchService: PrematchService,
    internal val favouritesService: FavouritesService,
) : PrematchSportsRepository, FilterStore, CoroutineScope, KoinComponent {
    /**
     * Milliseconds of the last refresh that passed the check; starting at 0 lets the first
     * non-forced call through.
     */
    private var lastRefreshTime = 0L

    override val filters: LiveData<List<FilterItem>> = filterDao.getAll()
    override val selectedFilters: LiveData<List<SportItem>> = sportsDao.observeAll()
    /**
     * Carries no data: each postValue(Any()) is a new object, so observers receive every error as
     * a separate event.
     */
    private val appliedFiltersLiveData = MutableLiveData<Any>()
    override val appliedFilters: LiveData<Any> = appliedFiltersLiveData
    /**
     * Work launched by refresh runs on Dispatchers.IO under a SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    override fun refresh(force: Boolean) {
        // Example: with the last refresh at 100000 ms, a call at 150000 ms (difference 50000) is
        // skipped unless forced, while a call at 160001 ms runs.
        if (force || System.currentTimeMillis().minus(lastRefreshTime) > 60_000L) {
            launch {
                try {
                    // coroutineScope rethrows an IOException from either async child here, so the
                    // catch below handles it.
                    coroutineScope {
                    // Both requests start at once, but favourites are awaited only when the sports
                    // response succeeded.
                    val deferredSports = async { fetchDeferredSports() }
                    val deferredFavourites = async { fetchDeferredFavourites() }

                    val responseOverviews = deferredSports.await()

                    if (responseOverviews?.isSuccessful == true) {
                        val sportOverviews = responseOverviews.body()
                        // If favourites fail, sports are still stored, keeping the favourite
                        // values from the response body.
                        val responseFavourites = deferredFavourites.await()

                        if (responseFavourites?.isSuccessful == true) {
                            // Keeps only favourites whose id is null; a sport is marked favourite
                            // when any of them has a matching sportId.
                            val favouritesBody = responseFavourites.body()?.filter { it.id == null }

                            sportOverviews?.sports
                                ?.forEach { sport ->
                                    sport.favourite =
                                        favouritesBody?.any { favourite -> favourite.sportId == sport.id } == true
                                }
                        }
                        // A body without filters clears the table instead of leaving old rows;
                        // sports are stored sorted by order, or cleared when absent.
                        sportOverviews?.filters?.let { filterDao.replaceAll(it) } ?: filterDao.deleteAll()
                        sportOverviews?.sports?.sortedBy { it.order }?.let { sportsDao.replaceAll(it) }
                            ?: sportsDao.clearSports()
                    } else {
                        // A failed or null sports response empties both tables.
                        filterDao.deleteAll()
                        sportsDao.clearSports()
                    }
                    }
                } catch (_: IOException) {
                    // On a network failure, the error event is posted before both tables are
                    // cleared.
                    appliedFiltersLiveData.postValue(Any())
                    filterDao.deleteAll()
                    sportsDao.clearSports()
                }
            }
            // Set when the work is launched, not when it ends, so a second non-forced call within
            // 60 s is skipped even while the first is still running.
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    override suspend fun getLeagues(sportId: String): List<League> {
        var leagues: List<League> = emptyList()
        val result = apiCall { prematchService.loadLeaguesAsync(sportId) }

        if (result is ApiState.Data) {
            // Reads only the entry keyed by the requested sportId; a missing key yields an empty
            // list. Each LeagueItem expands to one League per competition, all sharing the
            // response's filters.
            leagues = result.getContent()[sportId]
                ?.let { leaguesResponse ->
                    leaguesResponse.leagues?.flatMap { it.toLeagueModels(leaguesResponse.getFilters()) }
                }.orEmpty()
        }
        if (result is ApiState.Error) {
            // the error itself is read but not used; only the error event is posted
            result.throwable
            appliedFiltersLiveData.postValue(Any())
        }

        return leagues
    }

    /**
     * Emits at most once: the category data under sportId, which is null if the key is missing. On
     * error it emits nothing and posts the event. It has no flowOn, so it runs in the collector's
     * context.
     */
    override fun getLeaguesByPrematchCategory(sportId: String): Flow<PrematchCategoryData?> = flow {
        val result = apiCall { prematchService.loadLeaguesSortedByCategory(sportId) }

        if (result is ApiState.Data) {
            emit(result.getContent()[sportId])
        }
        if (result is ApiState.Error) {
            // the error itself is read but not used; only the error event is posted
            result.throwable
            appliedFiltersLiveData.postValue(Any())
        }
    }

    /**
     * Unlike the other loaders, this one posts no error event, and flowOn moves the service call
     * onto IO.
     */
    override fun getPrematchWidgetOverview(): Flow<List<UpcomingEvent>> = flow {
        val result = apiCall { prematchService.loadWidgetOverview() }

        if (result is ApiState.Data) {
            emit(result.getContent())
        }
        if (result is ApiState.Error) {
            // the error itself is read but not used; an empty list is emitted instead
            result.throwable
            emit(emptyList())
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Emits a new mapped list each time the DAO LiveData changes while the flow is collected.
     */
    override fun getFiltersData(): Flow<List<Filter>> = filters.map { list -> list.map { it.toFilterModel() } }.asFlow()

    override fun getSportsData(): Flow<List<Sport>> =
        selectedFilters.map { list -> list.map { it.toSportModel() } }.asFlow()

    /**
     * A null filterId sends a null filter value to the service.
     */
    override suspend fun getFilteredLeaguesByCategory(
        sportId: String,
        filterId: FilterId?,
        leagueId: String?,
        competitionId: String?,
    ): List<CompetitionMatches> {
        var competitionMatches: List<CompetitionMatches> = emptyList()
        val result = apiCall {
            prematchService.loadFilteredMatches(PrematchIds(sportId, leagueId, competitionId), filterId?.value)
        }

        if (result is ApiState.Data) {
            // Each Matches yields one CompetitionMatches per competition.
            competitionMatches = result.getContent().flatMap { it.toCompetitionMatches() }
        }
        if (result is ApiState.Error) {
            // the error itself is read but not used; only the error event is posted
            result.throwable
            appliedFiltersLiveData.postValue(Any())
        }

        return competitionMatches
    }

    /**
     * Errors give an empty list and post no event.
     */
    override suspend fun getFilteredSports(filterId: FilterId): List<Sport> {
        var filteredsports: List<Sport> = emptyList()
        val result = apiCall { prematchService.loadSports(filterId.value) }

        if (result is ApiState.Data) {
            filteredsports = result.getContent().map { it.toSportOverviewModel() }
        }

        return filteredsports
    }

    /**
     * A null name becomes an empty string.
     */
    private fun FilterItem.toFilterModel() = Filter(FilterId(id), name ?: "")

    /**
     * A null icon is looked up as an empty key, while the raw icon is still passed through as the
     * last argument.
     */
    private fun SportItem.toSportModel() = Sport(
        SportId.create(id),
        name ?: "",
        ImageSource.ResourceImage(SportIconMap.INSTANCE.getSportIconResId(icon ?: "")),
        favourite,
        numberMatches,
        order,
        icon,
    )

    /**
     * Overview sports get fixed values: empty image, not favourite, order 0 and no icon; a null
     * match count becomes 0.
     */
    private fun SportOverview.toSportOverviewModel() = Sport(
        SportId.create(sportId ?: ""),
        nameSport ?: "",
        ImageSource.EmptyImage.EMPTY,
        false,
        matchesCount ?: 0,
        0,
        null,
    )

    /**
     * Each League takes its id from the competition, keeps leagueid as parent, uses the generic
     * icon and defaults order to 0.
     */
    private fun LeagueItem.toLeagueModels(filters: List<FilterItem>): List<League> =
        competitions?.map { competition ->
            League(
                LeagueId.create(competition.competitionid ?: ""),
                leagueid,
                competition.nameCompetition ?: "",
                SportIconMap.INSTANCE.getSportIconResId("generic"),
                competition.favourite,
                competition.numberMatches,
                competition.order ?: 0,
                filters.map { it.toFilterModel() },
            )
        }.orEmpty()

    /**
     * The count stored for each competition is the size of its matches list.
     */
    private fun Matches.toCompetitionMatches(): List<CompetitionMatches> =
        competitions?.map { CompetitionMatches(it.competitionid!!, it.matches?.size!!) }.orEmpty()

    companion object
}
