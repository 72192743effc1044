/*
 * Builds the view models for a football match statistics screen from the current `data` value.
 * `buildModels` clears the id-tracking lists and then runs `createModels` twice. The first pass
 * emits only favorited sections and the second only the rest, so favorites are listed first. Each
 * section (duels, previous/next per team, tables, over/under goals, scorers) checks its table key
 * against `favoritesStats` and `collapsedStats`, adds a header, and adds content rows only when
 * the section is not collapsed. Every model id passes through `epoxyItemAdded`, and any repeated
 * ids are reported to `Analytics` after both passes.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.match.duel.DuelMatches
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfoResult
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.football.match.FootballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import melnotro.matchdetail2.MatchDetailStatistics
import cz.pelvalin.fortuna.utils.analytics.Analytics

import app.core.LadderUtils
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.DuelRatioHolderModel
import melnotro.statistics.EmptyHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.FootballSportOverviewHolderModel
import melnotro.statistics.GoalsRingHolderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.StatisticsMatchHolderModel
import melnotro.statistics.StatisticsSportBestPlayerTwoColumnsHolderModel
import melnotro.statistics.StatsFilterHolderModel
import melnotro.statistics.VolleyballFormHolderModel

import kotlin.math.max

/**
 * The three callbacks are not called here. They are handed to the header and filter models, which
 * receive the header or filter group together with the user's choice.
 */
class FootballMarketsController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val tm: TranslationsRepository,
) : SportMarketsController() {

    /**
     * The default value is an empty `FootballMatch` with empty favorites and collapsed
     * collections. A build before real data arrives therefore finds no favorites and no content,
     * and each section either returns early or shows its no-data placeholder.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange<MatchDetailStatistics<*>>(
        MatchDetailStatistics(FootballMatch(), emptyList<String>(), emptyList<String>(), emptyMap(), null),
    )

    /**
     * Ids registered during the current build. It is cleared at the start of every `buildModels`,
     * so ids never carry over between builds.
     */
    val currentIds:MutableList<String> = mutableListOf()
    /**
     * Ids registered again while already present in `currentIds`. An id seen three times appears
     * here twice.
     */
    val duplicityIds:MutableList<String> = mutableListOf()

    /**
     * Adds one no-data placeholder under the duel header, and only when the section is expanded.
     * When it is collapsed, nothing follows the header.
     */
    private fun createColapsedDuelContent(
        isCollapsed: Boolean,
        header: ExpandableHeader,
    ) {
        if (!isCollapsed) {
            EmptyHolderModel().apply {
                val modelId = "Football 3 - ${header.type.name} EMPTY"
                epoxyItemAdded(modelId)
                id(modelId)
                setDivision(tm.get("stats.duel.nodata"))
                add(this)
            }
        }
    }

    /**
     * Emits the duel section in exactly one of the two passes. `favoritesPass` must match whether
     * the duel table key is favorited, otherwise the method returns without adding anything.
     */
    private fun createDuels(
        favoritesPass: Boolean,
        s: MatchDetailStatistics<FootballMatch>,
    ) {
        val isFav = s.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null))
        if (favoritesPass != isFav) {
            return
        }
        // Both the favorite and the collapsed lookups use the same key from
        // `buildTableKey(TableType.DUEL, null)`, so favoriting and collapsing are tracked per
        // section type.
        val isCollapsed = s.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null))

        // `isExpanded` is the inverse of `isCollapsed`. A section absent from `collapsedStats` is
        // therefore shown open by default.
        val header = ExpandableHeader(TableType.DUEL, !isCollapsed, tm.get("stats.header.duel"), isFav, null)

        ExpandCollapseHeaderModel(
            onExpand,
            tm,
            onFavorite,
            true,
            StatsType.FOOTBALL,
            false,
            false).apply {
            // The id includes `isFavorited` and `isExpanded`, so toggling either one gives the
            // header a different id in the next build.
            val modelId = "Football 1 - ${header.label} ${header.type.name} ${header.isFavorited} ${header.isExpanded}"
            epoxyItemAdded(modelId)
            id(modelId)
            setHeader(header)
            add(this)
        }

        val duelMatches = s.match?.duelMatches
        val results = duelMatches?.results
        // Any one of these gives the placeholder path: duel data missing, results null or empty,
        // or no win ratio. Content needs all three present.
        if (duelMatches == null || results.isNullOrEmpty() || duelMatches.winRatio == null) {
            createColapsedDuelContent(isCollapsed, header)
            return
        }
        createExpandedDuelContent(isCollapsed, duelMatches, header, results)
    }

    /**
     * When expanded, adds the win-ratio row first and then one match row per result, in list
     * order.
     */
    private fun createExpandedDuelContent(isCollapsed: Boolean, duelMatches: DuelMatches, header: ExpandableHeader, results: List<MatchInfoResult>) {
        if (!isCollapsed) {
            DuelRatioHolderModel(tm).apply {
                // The id carries the away wins, ties and home wins. For example 3 away wins, 2
                // ties and 5 home wins give "Football 2 - DUEL_3/2/5".
                val modelId = "Football 2 - ${header.type.name}_${duelMatches.winRatio?.away?.won}/${duelMatches.winRatio?.tie}/${duelMatches.winRatio?.home?.won}"
                epoxyItemAdded(modelId)
                id(modelId)
                duelMatches.winRatio?.let { winRatio(it) }
                selected(selected)
                add(this)
            }

            // Each row id comes from `duelKey(result)`. Two results producing the same key are
            // recorded in `duplicityIds`.
            results.forEach { result ->
                StatisticsMatchHolderModel().apply {
                    epoxyItemAdded(SportMarketsController.duelKey(result))
                    id(SportMarketsController.duelKey(result))
                    setItem(result)
                    add(this)
                }
            }
        }
    }

    /**
     * Adds the sections in a fixed order within one pass: duels, previous/next matches, tables,
     * over/under, scorers. Since it runs once per pass, that order holds separately inside the
     * favorites group and inside the rest.
     */
    private fun createModels(
        favoritesPass: Boolean,
    ) {
        // This local value shadows the `data` property. All five builders receive the same
        // snapshot cast to the football type.
        val data = data as MatchDetailStatistics<FootballMatch>

        createDuels(favoritesPass, data)

        createPreviousNext(favoritesPass, data)

        createTables(favoritesPass, data)

        createOverUnder(favoritesPass, data)

        createScorers(favoritesPass, data)
    }

    private fun createOverUnder(
        favoritesPass: Boolean,
        s: MatchDetailStatistics<FootballMatch>,
    ) {
        // Without over/under data the section is skipped entirely, including its header, in both
        // passes.
        val model = s.match?.overUnderDuel ?: return
        val isFav = s.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.GOALS, null))
        if (favoritesPass != isFav) {
            return
        }
        val isCollapsed = s.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.GOALS, null))
        // The header label is empty. The id below still includes it, so the type name is what
        // tells this header apart.
        val header = ExpandableHeader(TableType.GOALS, !isCollapsed, "", isFav, null)

        ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.FOOTBALL, false, false).apply {
            val modelId = "Football 30 - ${header.label}_${header.type.name}"
            epoxyItemAdded(modelId)
            id(modelId)
            setHeader(header)
            add(this)
        }


        if (!isCollapsed) {
            // The filter options are the names of the entries in `overUnderDataList`. When that
            // list is null, the filter has no options.
            val filterHeader = FilterHeader(TableType.GOALS, model.overUnderDataList?.map { it.name.toString() } ?: emptyList())
            // A stored selection for this group is used when `getFilterSelection` returns one;
            // otherwise index 2 is preselected.
            filterHeader.selection = getFilterSelection(filterHeader, header.groupName) ?: 2
            StatsFilterHolderModel(onFilterSelect, tm, header.groupName).apply {
                val modelId = "Football 31 - ${filterHeader.type.name}_${header.groupName}"
                epoxyItemAdded(modelId)
                id(modelId)
                setHeader(filterHeader)
                add(this)
            }

            GoalsRingHolderModel(tm).apply {
                val modelId = "Football 32 - ${model.home?.getName()} ${model.away?.getName()} OVER_UNDER"
                epoxyItemAdded(modelId)
                id(modelId)
                // The ring model receives the chosen filter index together with the whole
                // over/under model through `OverUnderDuelIndex`.
                setIndex(OverUnderDuelIndex(filterHeader.selection, model))
                setSelected(selected)
                add(this)
            }
        }
    }

    /**
     * Iterates the per-team match lists. Index 0 becomes the HOME section and every later index
     * the AWAY section.
     */
    private fun createPreviousNext(favoritesPass: Boolean, s: MatchDetailStatistics<FootballMatch>) {
        s.match?.previousNextTeamMatches?.forEachIndexed { index, previousNext ->
            val type = if (index == 0) TableType.HOME else TableType.AWAY
            // The team name is looked up in the `liveLocale` of the current configuration. A
            // missing name leaves an empty string in the formatted header.
            val tableName =
                if(index == 0) s.match?.preview?.home?.name?.get(ConfigurationManager.configuration?.liveLocale)
                else s.match?.preview?.away?.name?.get(ConfigurationManager.configuration?.liveLocale)
            val isFav = s.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))

            if (favoritesPass != isFav) {
                // Skips only this team's section and goes on to the next index. The other team can
                // still be emitted in the same pass.
                return@forEachIndexed
            }
            val isCollapsed = s.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
            val header = ExpandableHeader(type, !isCollapsed ,tm.format("stats.header.matches", tableName ?: ""), isFav, null)

            ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.FOOTBALL, false, false).apply {
                val modelId = "Football 4 - ${header.label} ${header.type.name}"
                epoxyItemAdded(modelId)
                id(modelId)
                setHeader(header)
                add(this)
            }

            if (!isCollapsed) {
                // Two filter options are offered: index 0 shows previous matches and index 1 shows
                // next matches.
                val filterHeader = FilterHeader(type, listOf("stats.filter.before", "stats.filter.after"))
                // The filter group is the type name, HOME or AWAY, so each team keeps its own
                // stored selection. With none stored it defaults to previous matches.
                filterHeader.selection = getFilterSelection(filterHeader, header.type.name) ?: 0
                StatsFilterHolderModel(onFilterSelect, tm, header.type.name).apply {
                    val modelId = "Football 5 - ${filterHeader.type.name} ${filterHeader.selection}"
                    id(modelId)
                    epoxyItemAdded(modelId)
                    setHeader(filterHeader)
                    add(this)
                }
                // Any selection other than 0 or 1 adds nothing below the filter row.
                when (filterHeader.selection) {
                    0 -> {
                        if (previousNext.previous.isNullOrEmpty()) {
                            EmptyHolderModel().apply {
                                // The placeholder id includes the team type and the selection. The
                                // HOME and AWAY placeholders, and the previous and next
                                // placeholders, therefore stay distinct.
                                val modelId = "Football 6 - ${header.type.name} ${filterHeader.selection} EMPTY"
                                epoxyItemAdded(modelId)
                                id(modelId)
                                setDivision(tm.get("stats.duel.nodata"))
                                add(this)
                            }
                        } else {
                            previousNext.previous?.forEach { match ->
                                StatisticsMatchHolderModel().apply {
                                    epoxyItemAdded(SportMarketsController.previousNextKey(type.name, match))
                                    id(SportMarketsController.previousNextKey(type.name, match))
                                    setItem(match)
                                    add(this)
                                }
                            }
                        }
                    }

                    1 -> {
                        if (previousNext.next.isNullOrEmpty()) {
                            EmptyHolderModel().apply {
                                val modelId = "Football 6 - ${header.type.name} ${filterHeader.selection} EMPTY"
                                id(modelId)
                                setDivision(tm.get("stats.duel.nodata"))
                                epoxyItemAdded(modelId)
                                add(this)
                            }
                        } else {
                            previousNext.next?.forEach { match ->
                                StatisticsMatchHolderModel().apply {
                                    val modelId = SportMarketsController.previousNextKey(type.name, match)
                                    epoxyItemAdded(modelId)
                                    id(modelId)
                                    setItem(match)
                                    add(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createScorers(favoritesPass: Boolean, s: MatchDetailStatistics<FootballMatch>) {
        // The section is skipped, header included, unless there are exactly two scorer ladders.
        // Index 0 is shown as team 1 and index 1 as team 2.
        val model = s.match?.teamScorerLadders ?: return
        if (model.size != 2) return

        val isFav = s.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.SCORERS, null))
        if (favoritesPass != isFav) {
            return
        }
        val isCollapsed = s.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.SCORERS, null))
        // As with the other sections, `isExpanded` is simply the inverse of the collapsed lookup
        // on the SCORERS key.
        val header = ExpandableHeader(TableType.SCORERS, !isCollapsed, "", isFav, null)

        ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.FOOTBALL, false, false).apply {
            val modelId = "Football 21 - ${header.label}_${header.type.name}"
            id(modelId)
            epoxyItemAdded(modelId)
            setHeader(header)
            add(this)
        }

        if (!isCollapsed) {
            val team1 = model[0]
            val team2 = model[1]

            // The `true` flag marks this as the header row carrying both team names. The player
            // rows below pass `false`.
            StatisticsSportBestPlayerTwoColumnsHolderModel(tm, true).apply {
                val modelId = "Football 22 - ${header.type.name}  ${team1.teamName}  ${team2.teamName}"
                epoxyItemAdded(modelId)
                id(modelId)
                setTeam1Names(team1.teamName)
                setTeam2Names(team2.teamName)
                add(this)
            }

            // One row is added for each position of the longer ladder
            for (i in 0 until max(model[0].scorerLadder?.size ?: 0, model[1].scorerLadder?.size ?: 0)) {
                // Example: ladders of 5 and 3 scorers give 5 rows. Rows 3 and 4 get null for
                // player 2 and goals 2, because `getOrNull` returns null past the end of the
                // shorter list.
                StatisticsSportBestPlayerTwoColumnsHolderModel(tm, false).apply {
                    // The id is built only from both names and both goal counts. Two rows with
                    // identical values produce the same id and are recorded as duplicates.
                    val modelId = "Football 23 - ${model[0].scorerLadder?.getOrNull(i)?.playerName} ${model[1].scorerLadder?.getOrNull(i)?.playerName} ${model[0].scorerLadder?.getOrNull(i)?.goals} ${model[1].scorerLadder?.getOrNull(i)?.goals}"
                    epoxyItemAdded(modelId)
                    id(modelId)
                    setPlayer1Name(model[0].scorerLadder?.getOrNull(i)?.playerName)
                    setPlayer2Name(model[1].scorerLadder?.getOrNull(i)?.playerName)
                    setGoals1(model[0].scorerLadder?.getOrNull(i)?.goals)
                    setGoals2(model[1].scorerLadder?.getOrNull(i)?.goals)
                    add(this)
                }
            }
        }
    }

    private fun createTables(
        favoritesPass: Boolean,
        s: MatchDetailStatistics<FootballMatch>,
    ) {
        // The favorite and collapsed state for all league tables hangs on the single POINTS key,
        // so every table shares one header.
        val isFav = s.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null))
        val tables = s.match?.tables
        // With no tables, no header is added either.
        if (tables.isNullOrEmpty()) return
        if (favoritesPass != isFav) {
            return
        }
        val isCollapsed = s.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null))

        val header = ExpandableHeader(TableType.POINTS, !isCollapsed, "", isFav, null)

        ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.FOOTBALL, false, false).apply {
            val modelId = "Football 7 - ${header.label}_${header.type.name}_${header.groupName}_${header.isExpanded}"
            epoxyItemAdded(modelId)
            id(modelId)
            setHeader(header)
            add(this)
        }

        if (!isCollapsed) {
            // The selection index maps to a view below: 0 shows total, 1 home, 2 away and 3 form.
            val items =
                listOf(
                    "stats.filter.total",
                    "stats.filter.home",
                    "stats.filter.away",
                    "stats.filter.form",
                )

            val filterHeader = FilterHeader(TableType.POINTS, items)
            // The stored selection is looked up by `groupName`; with none stored the total view is
            // preselected.
            filterHeader.selection = getFilterSelection(filterHeader, header.groupName) ?: 0
            StatsFilterHolderModel(onFilterSelect, tm, header.groupName).apply {
                val modelId = "Football 8 - ${filterHeader.type.name}"
                epoxyItemAdded(modelId)
                id(modelId)
                setHeader(filterHeader)
                add(this)
            }

            // Each table gets a division title row only when there is more than one table. A
            // single table is shown without a title.
            tables.forEach { item ->
                if (tables.size > 1) {
                    DivisionHolderModel().apply {
                        // The id falls back to "DIVISION" when the name is null, while the
                        // displayed title falls back to an empty string.
                        val divisionTitle = item.name ?: "DIVISION"
                        val modelId = "Football 9 - $divisionTitle"
                        epoxyItemAdded(modelId)
                        id(modelId)
                        setDivision(item.name ?: "")
                        add(this)
                    }
                }
                when (filterHeader.selection) {
                    0 -> {
                        // Passing `true` with a null item adds the column-heading row before the
                        // team rows.
                        FootballSportOverviewHolderModel(tm, true).apply {
                            val modelId = "Football 10 - ${header.type.name} ${item.name} OVERVIEW_ROW"
                            epoxyItemAdded(modelId)
                            id(modelId)
                            setItem(null)
                            add(this)
                        }

                        item.overall?.rows?.forEach { ladderItem ->
                            FootballSportOverviewHolderModel(tm, false).apply {
                                // Tracking registers the id with a "Football 11 - " prefix, while
                                // the model itself gets the bare key. The row key is built from
                                // the header type name and the team name only, so the same team
                                // name in two tables yields the same key.
                                epoxyItemAdded("Football 11 - ${SportMarketsController.overviewRowKey(header.type.name, ladderItem.name)}")
                                id(SportMarketsController.overviewRowKey(header.type.name, ladderItem.name))
                                setItem(ladderItem)
                                add(this)
                            }
                        }

                        // The legend is added only in the total view. There is one entry per rank
                        // flag that `collectRankFlags` finds in the overall rows.
                        item.overall?.rows?.let { LadderUtils.INSTANCE.collectRankFlags(it) }?.forEach { rankFlag ->
                            LegendHolderModel(tm).apply {
                                val modelId = "Football 12 - ${item.name} ${rankFlag.name}"
                                epoxyItemAdded(modelId)
                                id(modelId)
                                setRankFlag(rankFlag)
                                add(this)
                            }
                        }
                    }
                    1 -> {
                        // The home view has a heading row and the home rows but no legend.
                        FootballSportOverviewHolderModel(tm, true).apply {
                            val modelId = "Football 13 - ${header.type.name} ${item.name} OVERVIEW_ROW"
                            epoxyItemAdded(modelId)
                            id(modelId)
                            setItem(null)
                            add(this)
                        }

                        item.home?.rows?.forEach { row ->
                            FootballSportOverviewHolderModel(tm, false).apply {
                                val modelId = "Football 14 - ${SportMarketsController.overviewRowKey(header.type.name, row.name)}"
                                epoxyItemAdded(modelId)
                                id(modelId)
                                setItem(row)
                                add(this)
                            }
                        }
                    }
                    2 -> {
                        // The away view mirrors the home view, using the away rows.
                        FootballSportOverviewHolderModel(tm, true).apply {
                            val modelId = "Football 15 - ${header.type.name} ${item.name} OVERVIEW_ROW"
                            epoxyItemAdded(modelId)
                            id(modelId)
                            setItem(null)
                            add(this)
                        }

                        item.away?.rows?.forEach { row ->
                            FootballSportOverviewHolderModel(tm, false).apply {
                                val modelId = "Football 16 - ${SportMarketsController.overviewRowKey(header.type.name, row.name)}"
                                epoxyItemAdded(modelId)
                                id(modelId)
                                setItem(row)
                                add(this)
                            }
                        }
                    }
                    3 -> {
                        // The form view uses the form row model, with a null row as its heading.
                        VolleyballFormHolderModel(tm, true).apply {
                            val modelId = "Football 17 - ${header.type.name}${item.name}OVERVIEW_FORM_ROW"
                            epoxyItemAdded(modelId)
                            id(modelId)
                            setRow(null)
                            add(this)
                        }

                        item.form?.rows?.forEach { row ->
                            VolleyballFormHolderModel(tm, false).apply {
                                val key = SportMarketsController.overviewFormRowKey(header.type.name, row.name)
                                epoxyItemAdded("Football 18 - $key}")
                                id(key)
                                setRow(row)
                                add(this)
                            }
                        }
                    }
                }
            }
        }
    }

    // Records each model id; ids seen twice in one build are collected as duplicates
    private fun epoxyItemAdded(id:String) {
        // `contains` is a linear scan of the list. The first occurrence is stored in `currentIds`,
        // and each later occurrence is appended to `duplicityIds`.
        if (currentIds.contains(id)) {
            duplicityIds.add(id)
        } else {
            currentIds.add(id)
        }
    }

    /**
     * Reports the repeated ids of the finished build together with the match and competition
     * identifiers and names.
     */
    private fun sendDuplicateIdsToAnalytics() {
        val data = data as MatchDetailStatistics<FootballMatch>

        // Each missing identifier or name is sent as the text "EMPTY" rather than null.
        val id = data.matchDetail?.data?.matchid ?: "EMPTY"
        val leagueid = data.matchDetail?.data?.leagueid ?: "EMPTY"
        val nameMatch = data.matchDetail?.data?.nameMatch ?: "EMPTY"
        val competitionid = data.matchDetail?.data?.competitionid ?: "EMPTY"
        val nameCompetition = data.matchDetail?.data?.nameCompetition ?: "EMPTY"
        // Nothing is logged when the build had no repeated ids.
        if (duplicityIds.isNotEmpty()) {
            Analytics.logEpoxyDuplicates(id, leagueid, nameMatch, competitionid, nameCompetition, duplicityIds)
        }
    }

    override fun buildModels() {
        // The tracking lists are reset first, so duplicate detection covers exactly one build.
        currentIds.clear()
        duplicityIds.clear()

        // Favorite sections are built first, then the rest
        createModels(true)
        // Both passes share the same id lists, so an id used in the favorites pass and again here
        // counts as a duplicate.
        createModels(false)

        // This must run after both passes, so that it sees every id added during this build.
        sendDuplicateIdsToAnalytics()
    }
}
