package melnotro.repository

import androidx.lifecycle.LiveData
import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.model.prematch.response.FilterItem
import cz.pelvalin.fortuna.model.prematch.response.SportItem
import fortuna.core.prematch.presentation.model.countrylevel.PrematchCategoryData
import melnotro.filter.Filter2
import melnotro.filter.FilterId
import melnotro.matches.CompetitionMatches
import melnotro.sports.model.League
import melnotro.sports.model.Sport
import kotlinx.coroutines.flow.Flow

/**
 * The prematch offer as the screens read it: sports with their filters (kept in the database),
 * leagues of a sport, filtered match counts and the upcoming-events widget.
 */
interface PrematchSportsRepository {
    val filters: LiveData<List<FilterItem>>
    val selectedFilters: LiveData<List<SportItem>>
    val appliedFilters: LiveData<Any>

    /**
     * Reloads sports and favourites; without force only when the last load is older than a minute.
     */
    fun refresh(force: Boolean)

    suspend fun getLeagues(sportId: String): List<League>

    fun getLeaguesByPrematchCategory(sportId: String): Flow<PrematchCategoryData?>

    fun getPrematchWidgetOverview(): Flow<List<UpcomingEvent>>

    fun getFiltersData(): Flow<List<Filter2>>

    fun getSportsData(): Flow<List<Sport>>

    suspend fun getFilteredLeaguesByCategory(
        sportId: String,
        filterId: FilterId?,
        leagueId: String?,
        competitionId: String?,
    ): List<CompetitionMatches>

    suspend fun getFilteredSports(filterId: FilterId): List<Sport>
}
