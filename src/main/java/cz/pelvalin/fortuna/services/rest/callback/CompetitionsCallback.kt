/*
 * Turns a per-sport map of leagues, received on a threaded callback, into sorted competitions and
 * filters for the requested sport. On the way it replaces each visited sport's stored filters in
 * the filter DAO. processResponse casts the raw response and passes it to parseResult, which
 * subclasses may override.
 */
package cz.pelvalin.fortuna.services.rest.callback

import android.content.Context
import cz.pelvalin.fortuna.model.prematch.CompetitionEntity
import cz.pelvalin.fortuna.model.prematch.response.FilterItem
import cz.pelvalin.fortuna.model.prematch.response.Leagues
import melnotro.branchoffice.FilterDaoBase
import melnotro.callback.ThreadedCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class CompetitionsCallback(
    private val context: Context,
    private val requestedSportId: String,
    private val competitionId: String?
) : ThreadedCallback(), KoinComponent {
    val prematchRepository: FilterDaoBase by inject()

    data class Result(
        val competitions: List<CompetitionEntity>,
        val filters: List<FilterItem>,
        val newCompetitionIndex: Int
    )

    /**
     * Flattens the leagues into entities, with the league name as leagueId and its short code as
     * the order. Leagues missing a name or competitions are skipped. A null leagues list gives an
     * empty result.
     */
    private fun collectCompetitions(
        sportId: String,
        leagues: Leagues
    ): List<CompetitionEntity> {
        val result = mutableListOf<CompetitionEntity>()

        leagues.leagues?.forEach { league ->
            val (name, shortCode, competitions) = league
            if (competitions != null && name != null) {
                result += CompetitionEntity.fromCompetitionItems(
                    items = competitions,
                    leagueId = name,
                    sportId = sportId,
                    leagueOrder = shortCode
                )
            }
        }

        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun processResponse(response: Any?): Any? {
        return parseResult(response as Map<String, Leagues>)
    }

    open fun parseResult(response: Map<String, Leagues>) : Result? {
        for (sportId in response.keys) {
            val leagues = response[sportId] ?: continue
            val newFilters = leagues.getFilters()

            // Deleting before inserting replaces the sport's stored filters. This runs for every
            // sport visited before the requested one is reached, not only for the requested sport.
            prematchRepository.deleteBySportId(sportId)
            prematchRepository.insert(newFilters)

            val filters = newFilters.sorted()
            val competitions = collectCompetitions(sportId, leagues).sorted()
            // Stays -1 when competitionId is null, empty or not found. Otherwise it holds the
            // position in the list after sorting, so 2 means the third sorted competition.
            var newCompetitionIndex = -1
            if (!competitionId.isNullOrEmpty()) {
                val i = competitions.indexOfFirst { it.id == competitionId }

                if (i >= 0) {
                    newCompetitionIndex = i
                }
            }

            // The loop returns at the first matching sport, so sports later in the map's iteration
            // order are neither stored nor parsed.
            if (sportId == requestedSportId) {
                return Result(
                    competitions = competitions,
                    filters = filters,
                    newCompetitionIndex = newCompetitionIndex
                )
            }
        }
        // Reached when the requested sport is missing from the map or its leagues value is null.
        return null
    }
}
