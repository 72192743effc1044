/*
 * Builds the list of view models for a handball match's statistics screen from the current data.
 * buildModels runs the four section builders twice. The first pass keeps only sections whose table
 * key is in favoritesStats and the second keeps the rest, so favorite sections are listed first.
 * Each section adds an expandable header and, unless its key is in collapsedStats, its body rows.
 * The previous/next and points sections also add a filter row whose stored selection decides which
 * rows appear. Header, favorite and filter interactions go to the constructor callbacks, and text
 * comes from tm.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.handball.match.HandballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import melnotro.matchdetail2.MatchDetailStatistics
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.DuelRatioHolderModel
import melnotro.statistics.EmptyHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.HandballOverviewHolderModel
import melnotro.statistics.VolleyballFormHolderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.MutualPointsHolderModel
import melnotro.statistics.StatisticsMatchHolderModel
import melnotro.statistics.StatsFilterHolderModel
import app.core.LadderUtils

/**
 * The three callbacks are not called here. They are handed to the header and filter models, which
 * invoke them on user interaction. StatsType.HANDBALL is passed along so the receiver knows which
 * sport's header was expanded or favorited.
 */
class HandballMarketsController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val tm: TranslationsRepository
) : SportMarketsController() {

    /**
     * Starts from a value built from a default HandballMatch, two empty lists, an empty map and
     * null, so buildModels always has something to cast. Assignments go through the
     * requestModelBuildOnChange delegate.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange<MatchDetailStatistics<*>>(
        MatchDetailStatistics(
            HandballMatch(),
            listOf<String>(),
            listOf<String>(),
            mapOf(),
            null
        )
    )

    /**
     * Adds the average score section from averageScoreTable. Entry 0 is treated as the home team
     * and entry 1 as the away team, and any further entries are ignored.
     */
    private fun createAverageScore(
        expanded: Boolean,
        stats: MatchDetailStatistics<HandballMatch>
    ) {
        val averageScoreTable = stats.match?.averageScoreTable ?: return
        // Indexes 0 and 1 are read unconditionally below, so tables with fewer than two entries
        // produce no section at all, not even a header.
        if (averageScoreTable.size < 2) return
        val type = TableType.AVERAGE
        // Favorite and collapsed state are both looked up by the key LadderUtils builds from the
        // table type with a null second argument. The same key must be used wherever these sets
        // are filled.
        val isFavorite = stats.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
        // The expanded argument means "favorites pass". A section is emitted only when its
        // favorite flag equals it. For example, a favorite section (true) is skipped in
        // createModels(false) and drawn in createModels(true), so it appears exactly once.
        if (expanded != isFavorite) return
        // The header is created with expanded = !isCollapsed, so a key present in collapsedStats
        // renders a closed header.
        val isCollapsed = stats.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
        val header = ExpandableHeader(
            type,
            !isCollapsed,
            tm["stats.header.detail.goals"],
            isFavorite,
            null
        )
        // The header id is label + "_" + type name, for example "<translated label>_AVERAGE". Two
        // sections with the same type and label would collide.
        ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.HANDBALL, false, false)
            .also {
                it.id(header.label + "_" + header.type.name)
                it.setHeader(header)
                add(it)
            }
        // Collapsed sections keep only their header. Everything below is body content.
        if (isCollapsed) return

        MutualPointsHolderModel(tm, StatsType.HANDBALL)
            .also {
                // The key concatenates the type name with both entries' names. A null name is
                // printed as "null" by the string template, while the displayed names fall back to
                // an empty string via orEmpty.
                it.key(
                    "${header.type.name}" +
                            "${averageScoreTable[0].name}" + "${averageScoreTable[1].name}"
                )
                it.setHomeName(averageScoreTable[0].getName().orEmpty())
                it.setAwayName(averageScoreTable[1].getName().orEmpty())
                // Values are passed in the order for, against, total. The away list below uses the
                // same order so each column lines up between the two teams.
                it.setValuesHome(
                    listOf(
                        averageScoreTable[0].avgFor,
                        averageScoreTable[0].avgAgainst,
                        averageScoreTable[0].avgTotal
                    )
                )
                it.setValuesAway(
                    listOf(
                        averageScoreTable[1].avgFor,
                        averageScoreTable[1].avgAgainst,
                        averageScoreTable[1].avgTotal
                    )
                )
                add(it)
            }
    }

    /**
     * Adds the head-to-head section: header, optional win-ratio row, then one match row per duel
     * result.
     */
    private fun createDuels(
        expanded: Boolean,
        stats: MatchDetailStatistics<HandballMatch>
    ) {
        val type = TableType.DUEL
        val isFavorite = stats.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
        if (expanded != isFavorite) return
        val isCollapsed = stats.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
        val header = ExpandableHeader(
            type,
            !isCollapsed,
            tm["stats.header.duel"],
            isFavorite,
            null
        )
        ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.HANDBALL, false, false)
            .also {
                it.id(header.label + "_" + header.type.name)
                it.setHeader(header)
                add(it)
            }
        // When duelMatches is null a "no data" placeholder is added and the method ends. This
        // check comes before the collapsed check, so the placeholder shows even under a collapsed
        // header.
        if (stats.match?.duelMatches == null) {
            EmptyHolderModel()
                .also { e ->
                    e.id(header.type.name + "EMPTY")
                    e.setDivision(tm["stats.duel.nodata"])
                    add(e)
                }
            return
        }
        if (isCollapsed) return

        // The ratio row is added only when winRatio is non-null. Results are still listed without
        // it.
        stats.match
            ?.duelMatches
            ?.winRatio
            ?.let { ratio ->
                DuelRatioHolderModel(tm).also { dr ->
                    dr.key(header.type.name)
                    dr.winRatio(ratio)
                    dr.selected(selected)
                    add(dr)
                }
            }

        // A null results list adds nothing. An empty one also adds nothing, with no placeholder,
        // because the placeholder above depends only on duelMatches being null.
        stats.match?.duelMatches?.results?.forEach { result ->
            StatisticsMatchHolderModel().also { model ->
                model.key(duelKey(result))
                model.setItem(result)
                add(model)
            }
        }
    }

    /**
     * Two passes over the same builders: favorites first, then the others. Within each pass the
     * order is duels, previous/next, tables, average score.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }

    /**
     * The generic argument is erased at runtime, so the cast checks only the outer
     * MatchDetailStatistics class. The builders then read match as a HandballMatch.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createModels(expanded: Boolean) {
        (data as MatchDetailStatistics<HandballMatch>).run {
            createDuels(expanded, this)
            createPreviousNext(expanded, this)
            createTables(expanded, this)
            createAverageScore(expanded, this)
        }
    }

    /**
     * Each entry of previousNextTeamMatches becomes its own section. Index 0 maps to
     * TableType.HOME and every other index to TableType.AWAY, so a third entry would share AWAY's
     * key, favorite state and collapsed state.
     */
    private fun createPreviousNext(
        expanded: Boolean,
        stats: MatchDetailStatistics<HandballMatch>
    ) {
        stats.match?.previousNextTeamMatches
            ?.forEachIndexed { index, matches ->
                val type = (if (index == 0) TableType.HOME else TableType.AWAY)
                // A null label is formatted as an empty string into the "stats.header.matches"
                // text.
                val label = getPreviousNextLabel(index, stats.match)
                val isFavorite = stats.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
                // return@forEachIndexed skips only this team's entry, so the other team can still
                // be emitted in the same pass.
                if (expanded != isFavorite) return@forEachIndexed
                val isCollapsed = stats.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
                val header = ExpandableHeader(
                    type,
                    !isCollapsed,
                    tm.format("stats.header.matches", label.orEmpty()),
                    isFavorite,
                    null
                )
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.HANDBALL, false, false)
                    .also {
                        it.id(header.label + "_" + header.type.name)
                        it.setHeader(header)
                        add(it)
                    }
                if (isCollapsed) return@forEachIndexed

                // Option 0 is previous matches and option 1 is upcoming matches. The stored
                // selection is looked up by the header's type name, and the same name is given to
                // StatsFilterHolderModel so its callback reports under that key.
                FilterHeader(
                    type,
                    listOf("stats.filter.before", "stats.filter.after")
                )
                    .apply {
                        // With no stored selection the filter defaults to 0 (previous). The when
                        // below has no other branches, so any other value shows the filter row
                        // with nothing beneath it.
                        selection = getFilterSelection(
                            this,
                            header.type.name
                        ) ?: 0
                    }
                    .also { filter ->
                        StatsFilterHolderModel(onFilterSelect, tm, header.type.name)
                            .also { f ->
                                f.key(filter.type.name)
                                f.setHeader(filter)
                                add(f)
                            }
                    }
                    .also { filter ->
                        when (filter.selection) {
                            // previous matches
                            0 -> {
                                // A null or empty list adds a placeholder whose id includes the
                                // selection, for example "HOME0EMPTY". return@also leaves only
                                // this also block, so the loop continues with the next team.
                                if (matches.previous.isNullOrEmpty()) {
                                    EmptyHolderModel()
                                        .also { e ->
                                            e.id(header.type.name + filter.selection + "EMPTY")
                                            e.setDivision(tm["stats.duel.nodata"])
                                            add(e)
                                        }
                                    return@also
                                }
                                // Each match row is keyed from the type name and the match via
                                // previousNextKey, which keeps HOME and AWAY rows apart.
                                matches.previous?.forEach { match ->
                                    StatisticsMatchHolderModel().also { e ->
                                        e.key(
                                            previousNextKey(
                                                type.name,
                                                match
                                            )
                                        )
                                        e.setItem(match)
                                        add(e)
                                    }
                                }
                            }
                            // upcoming matches
                            1 -> {
                                // This mirrors the previous-matches branch for upcoming matches.
                                // The placeholder id here ends in "1EMPTY", for example
                                // "AWAY1EMPTY".
                                if (matches.next.isNullOrEmpty()) {
                                    EmptyHolderModel()
                                        .also { e ->
                                            e.id(header.type.name + filter.selection + "EMPTY")
                                            e.setDivision(tm["stats.duel.nodata"])
                                            add(e)
                                        }
                                    return@also
                                }
                                matches.next?.forEach { match ->
                                    StatisticsMatchHolderModel().also { e ->
                                        e.key(
                                            previousNextKey(
                                                type.name,
                                                match
                                            )
                                        )
                                        e.setItem(match)
                                        add(e)
                                    }
                                }
                            }
                        }
                    }
            }
    }

    /**
     * Builds the points-table section only when tables exists and is non-empty. One header and one
     * filter cover all competitions in it.
     */
    private fun createTables(
        expanded: Boolean,
        stats: MatchDetailStatistics<HandballMatch>
    ) {
        stats.match?.tables?.takeIf { it.isNotEmpty() }?.let { tables ->
            val type = TableType.POINTS
            val isFavorite = stats.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
            // Because let is inline, this return and the one after the header exit createTables
            // itself, not just the lambda.
            if (expanded != isFavorite) return
            val isCollapsed = stats.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
            val header = ExpandableHeader(
                type,
                !isCollapsed,
                "",
                isFavorite,
                null
            )
            ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.HANDBALL, false, false)
                .also {
                    it.id(header.label + "_" + header.type.name)
                    it.setHeader(header)
                    add(it)
                }
            if (isCollapsed) return

            // Options map by index: 0 total, 1 home, 2 away, 3 form. Unlike previous/next, the
            // selection is stored and reported under header.groupName rather than the type name.
            FilterHeader(
                type,
                listOf(
                    "stats.filter.total",
                    "stats.filter.home",
                    "stats.filter.away",
                    "stats.filter.form"
                )
            )
                .apply { selection = getFilterSelection(this, header.groupName) ?: 0 }
                .also { filter ->
                    StatsFilterHolderModel(onFilterSelect, tm, header.groupName)
                        .also { f ->
                            f.key(filter.type.name)
                            f.setHeader(filter)
                            add(f)
                        }
                }
                .also { filter ->
                    tables.forEach { competition ->
                        if (tables.size > 1) {
                            // Division titles are added only when there is more than one
                            // competition. A single table is shown without a title. Null names
                            // become empty strings for both the id and the text.
                            DivisionHolderModel().also { model ->
                                model.id(competition.name.orEmpty())
                                model.setDivision(competition.name.orEmpty())
                                add(model)
                            }
                        }
                        when (filter.selection) {
                            // total
                            0 -> {
                                // Every view starts with a column-header row: the true flag and a
                                // null item. Its key includes the competition name so each
                                // competition's header row stays distinct.
                                HandballOverviewHolderModel(tm, true)
                                    .also { model ->
                                        model.key(header.type.name + "OVERVIEW_ROW" + competition.name.orEmpty())
                                        model.setItem(null)
                                        add(model)
                                    }
                                // The row keys come from the type name and the row name. The
                                // competition name is not part of them.
                                competition.overall?.rows?.forEach { row ->
                                    HandballOverviewHolderModel(tm, false)
                                        .also { model ->
                                            model.key(
                                                overviewRowKey(
                                                    header.type.name,
                                                    row.name
                                                )
                                            )
                                            model.setItem(row)
                                            add(model)
                                        }
                                }
                                // The rank-flag legend is built from the overall rows with
                                // LadderUtils.collectRankFlags and appears only in the total view.
                                // Each legend id combines the flag name with the competition name.
                                competition.overall
                                    ?.rows
                                    ?.let(LadderUtils.INSTANCE::collectRankFlags)
                                    ?.forEach { rankFlag ->
                                        LegendHolderModel(tm).also { model ->
                                            model.id(rankFlag.name + competition.name.orEmpty())
                                            model.setRankFlag(rankFlag)
                                            add(model)
                                        }
                                    }
                            }
                            // home
                            1 -> {
                                // The home view has the same header-plus-rows layout as total,
                                // using competition.home, but without a legend.
                                HandballOverviewHolderModel(tm, true)
                                    .also { model ->
                                        model.key(header.type.name + "OVERVIEW_ROW" + competition.name.orEmpty())
                                        model.setItem(null)
                                        add(model)
                                    }
                                competition.home?.rows?.forEach { row ->
                                    HandballOverviewHolderModel(tm, false)
                                        .also { model ->
                                            model.key(
                                                overviewRowKey(
                                                    header.type.name,
                                                    row.name
                                                )
                                            )
                                            model.setItem(row)
                                            add(model)
                                        }
                                }
                            }
                            // away
                            2 -> {
                                // The away view is the same layout again, using competition.away.
                                HandballOverviewHolderModel(tm, true)
                                    .also { model ->
                                        model.key(header.type.name + "OVERVIEW_ROW" + competition.name.orEmpty())
                                        model.setItem(null)
                                        add(model)
                                    }
                                competition.away?.rows?.forEach { row ->
                                    HandballOverviewHolderModel(tm, false)
                                        .also { model ->
                                            model.key(
                                                overviewRowKey(
                                                    header.type.name,
                                                    row.name
                                                )
                                            )
                                            model.setItem(row)
                                            add(model)
                                        }
                                }
                            }
                            // form
                            3 -> {
                                // The form view uses VolleyballFormHolderModel with id instead of
                                // key. It starts with a header row (true, null row) identified by
                                // type name, "OVERVIEW_FORM_ROW" and competition name.
                                VolleyballFormHolderModel(tm, true)
                                    .also { model ->
                                        model.id(header.type.name + "OVERVIEW_FORM_ROW" + competition.name.orEmpty())
                                        model.setRow(null)
                                        add(model)
                                    }
                                // Form rows are identified through overviewFormRowKey from the
                                // type name and row name. A null form or rows list leaves only the
                                // header row.
                                competition.form?.rows?.forEach { row ->
                                    VolleyballFormHolderModel(tm, false)
                                        .also { model ->
                                            model.id(
                                                overviewFormRowKey(
                                                    header.type.name,
                                                    row.name
                                                )
                                            )
                                            model.setRow(row)
                                            add(model)
                                        }
                                }
                            }
                        }
                    }
                }
        }
    }

}
