/*
 * Builds an expandable list of sports. Each sport gets a header and, when expanded, one of three
 * things: a loading row while matches are requested through the listener, match rows grouped by
 * competition, or a failure row when matches is null. Expansion state lives in the shared
 * expandedData map keyed by sportId, and the header callback updates it before rebuilding. sports
 * and matches are plain vars, so assigning them does not trigger a build. disableSupportingOdds
 * hands every loaded match to SupportCalculator and bumps a counter so the match models change.
 */
package cz.pelvalin.fortuna.adapters

import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.adapters.holders.CommentItemHolderModel
import cz.pelvalin.fortuna.adapters.holders.FilteredMatchItemHolderModel
import cz.pelvalin.fortuna.adapters.holders.FixedHeaderItemHolderModel
import cz.pelvalin.fortuna.adapters.holders.PrematchMatchAdapter
import cz.pelvalin.fortuna.model.FilteredSportMatches
import cz.pelvalin.fortuna.model.prematch.response.SportOverview
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import app.core.SupportCalculator
import melnotro.statistics.EmptyHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.LoadingHolderModel
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.model.matches.CompMatchesItem
import fortuna.feature.prematch.model.matches.MatchItem

class FilteredSportsController(
    private val listener: Listener,
    private val translations: TranslationsRepository,
    private val supportingOddsHelper: SupportCalculator,
    private val filterId: String?,
    val expandedData: MutableMap<String, Boolean>
) : EpoxyController() {

    /**
     * The first element of each pair is the header id passed to ExpandableHeader. Sports without a
     * sportId are skipped.
     */
    var sports: List<Pair<String?, SportOverview>>? = null

    /**
     * null means loading failed and shows the failure row. A missing or empty entry for a sport
     * means its matches are not loaded yet.
     */
    var matches: Map<String, List<FilteredSportMatches>?>? = null
    /**
     * Passed to every match model, so each bump gives those models a new value on the next build.
     */
    private var forceRefreshCounter = 0

    private fun createSportModels(
        competitionInfo: Map<String, Any?>?,
        item: CompMatchesItem
    ) {
        // A fixed header is added only when the competition has a name.
        item.nameCompetition?.let {
            FixedHeaderItemHolderModel().apply {
                id("${it}_fixed_header")
                setName(it)
            }.also { add(it) }
        }

        item.comment?.let {
            CommentItemHolderModel(false).apply {
                id("${item.competitionOrder}_${item.competitionid}_comment_header")
                setComment(it)
            }.also {
                add(it)
            }
        }

        // Each match gets a copy of competitionInfo (or a new map when it is null) with
        // competitionId and competitionName added, so the caller's map is not modified.
        item.matches?.forEachIndexed { index, match ->
            val augmentedCompetitionInfo: MutableMap<String, Any?> =
                (competitionInfo?.toMutableMap() ?: mutableMapOf()).apply {
                    this["competitionId"] = item.competitionid
                    this["competitionName"] = item.nameCompetition
                }

            // The last flag is true only for the final match. With 3 matches, lastIndex is 2, so
            // only index 2 gets it.
            FilteredMatchItemHolderModel(
                listener,
                translations,
                TicketKind.MAIN,
                index == item.matches?.lastIndex
            ).apply {
                id("${match.matchid}_match_item")
                setMatch(match)
                setCompetitionInfo(augmentedCompetitionInfo)
                setForceRefreshCounter(forceRefreshCounter)
            }.also {
                add(it)
            }
        }
    }

    private fun forceRefreshMatches() {
        forceRefreshCounter++
        requestModelBuild()
    }

    override fun buildModels() {
        sports?.forEach { (headerId, sport) ->
            sport.sportId?.let { sportId ->
                val isExpanded = expandedData[sportId] ?: false.apply {
                    expandedData[sportId] = this
                }
                val header = ExpandableHeader(
                    TableType.TABLE_NONE,
                    isExpanded,
                    sport.nameSport.orEmpty(),
                    false,
                    null,
                    sport.matchesCount,
                    headerId
                )
                ExpandCollapseHeaderModel(
                    { _, expanded, _ ->
                        expandedData[sportId] = expanded as Boolean
                        listener.onSportExpanded(sportId)
                        // The map is updated before the rebuild so that buildModels reads the new
                        // state.
                        requestModelBuild()
                    },
                    translations,
                    null,
                    false,
                    StatsType.NONE,
                    true,
                    true
                ).apply {
                    id("${header.label}_${header.type.name}")
                    setHeader(header)
                }.also { add(it) }
                if (isExpanded) {
                    matches?.let {
                        val filteredSportMatchList = it[sportId] ?: emptyList()
                        if (filteredSportMatchList.isEmpty()) {
                            // This runs on every build while the list stays empty. The loading row
                            // remains until the caller fills matches and rebuilds.
                            listener.requestMatches(sportId, filterId)
                            LoadingHolderModel().apply {
                                id("${sportId}_loading_holder")
                            }.also { add(it) }
                        } else {
                            filteredSportMatchList.forEach {
                                createSportModels(
                                    competitionInfo = it.competitionInfo,
                                    item = it.competition
                                )
                            }
                        }
                    } ?: run {
                        // The failure text comes from the translations under the key
                        // prematch.sports.data.failed.
                        EmptyHolderModel().apply {
                            id("${sport}_empty_holder")
                            setDivision(translations.get("prematch.sports.data.failed"))
                        }.also { add(it) }
                    }
                }
            }
        }
    }

    fun disableSupportingOdds() {
        val allMatches = mutableListOf<MatchItem>()
        // null lists are skipped, and a competition with null matches contributes none.
        matches?.values?.filterNotNull()?.flatten()?.flatMap { it.competition.matches.orEmpty() }
            ?.forEach { allMatches.add(it) }
        supportingOddsHelper.disableSupportingOdds(
            markets = allMatches,
            eventId = null,
            ticketKind = TicketKind.MAIN
        )
        // The support calculator's changes only show once the match models are rebuilt with the
        // new counter.
        forceRefreshMatches()
    }

    interface Listener : PrematchMatchAdapter.OnMatchClickListener {

        /**
         * The controller passes its own constructor filterId here.
         */
        fun requestMatches(sportId: String, filterId: String?)

        fun onSportExpanded(sportId: String)
    }
}
