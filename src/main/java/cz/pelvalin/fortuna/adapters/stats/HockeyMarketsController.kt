/*
 * Builds the row models for a hockey match statistics screen from the current
 * `MatchDetailStatistics` data. `buildModels` runs every section builder twice: first for sections
 * whose table key is in `favoritesStats`, then for the rest, so favourite sections come before the
 * others. The sections are head-to-head duels, previous/next matches per team, league tables,
 * over/under goals and per-team scorer ladders. Each section adds an expandable header, and only
 * adds its filter and content rows when its key is absent from `collapsedStats`. Filter choices
 * are read back through `getFilterSelection`, and header and filter taps go out through the
 * constructor callbacks.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.hockey.match.HockeyMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import melnotro.matchdetail2.MatchDetailStatistics
import app.core.LadderUtils
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.DuelRatioHolderModel
import melnotro.statistics.EmptyHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.GoalsRingHolderModel
import melnotro.statistics.HockeyScorersDetailHolderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.SportOverviewFormOvertimeHolderModel
import melnotro.statistics.SportOverviewFormTieHolderModel
import melnotro.statistics.SportOverviewOvertimeHolderModel
import melnotro.statistics.SportOverviewTieHolderModel
import melnotro.statistics.StatisticsMatchHolderModel
import melnotro.statistics.StatsFilterHolderModel

/**
 * `onExpand` and `onFavorite` go to every section header model together with `StatsType.HOCKEY`.
 * `onFilterSelect` goes to every filter row. `translations` supplies every localized label and is
 * also handed to each row model.
 */
class HockeyMarketsController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val translations: TranslationsRepository

) : SportMarketsController() {

    /**
     * The initial value is a blank `HockeyMatch` with empty lists, an empty map and null, so a
     * build before real data arrives has `match` fields to read. The property is typed with a star
     * projection, so `createModels` casts it before use.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange<MatchDetailStatistics<*>>(MatchDetailStatistics(HockeyMatch(), listOf<String>(), listOf<String>(), mapOf(), null))

    /**
     * The favourite pass runs first. Each section builder compares its `favorites` argument with
     * the section's own favourite flag, so every section is emitted in exactly one of the two
     * passes. Within each pass the order is duel, previous/next, tables, over/under, scorers.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }

    /**
     * The cast is unchecked because of generic erasure. Non-hockey data would not fail here but
     * only later, when `match` is read as a `HockeyMatch`. The local `data` shadows the property,
     * and every section builder receives this cast reference.
     */
    private fun createModels(favorites: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val data = data as MatchDetailStatistics<HockeyMatch>
        createDuels(favorites, data)
        createPreviousNext(favorites, data)
        createTables(favorites, data)
        createOverUnder(favorites, data)
        createScorersLadder(favorites, data)
    }

    private fun createDuels(favorites: Boolean, data: MatchDetailStatistics<HockeyMatch>) {
        // The key is built from the section's table type with a null second argument. The same key
        // is looked up in `favoritesStats` to pick the pass and in `collapsedStats` to pick the
        // expanded state.
        val isFav = LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null) in data.favoritesStats
        if (favorites == isFav) {
            val collapsed = LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null) in data.collapsedStats
            // A key missing from `collapsedStats` means expanded, so sections are open by default.
            val header = ExpandableHeader(TableType.DUEL, !collapsed, translations["stats.header.duel"], isFav, null)
            ExpandCollapseHeaderModel(onExpand, translations, onFavorite, true, StatsType.HOCKEY, false, false).apply {
                // The header id joins the translated label and the type name, for example
                // "Duels_DUEL" when the label is "Duels".
                id("${header.label}_${header.type.name}")
                setHeader(header)
            }.also { add(it) }

            // When `duelMatches` is null, only the no-data row follows the header. It is added
            // whether or not the section is collapsed.
            if (data.match?.duelMatches != null) {
                if (!collapsed) {
                    // A null `winRatio` skips the ratio row, but the results are still listed
                    // below.
                    data.match?.duelMatches?.winRatio?.let {
                        DuelRatioHolderModel(translations).apply {
                            id(header.type.name)
                            winRatio(it)
                            selected(selected)
                        }.also { add(it) }
                    }
                    data.match?.duelMatches?.results?.forEach { match ->
                        StatisticsMatchHolderModel().apply {
                            // Each result row gets its id from `duelKey` for that match.
                            id(duelKey(match))
                            setItem(match)
                        }.also { add(it) }
                    }
                }
            } else {
                EmptyHolderModel().apply {
                    id(header.type.name + "EMPTY")
                    setDivision(translations["stats.duel.nodata"])
                }.also { add(it) }
            }
        }
    }

    /**
     * Teams are taken by position: index 0 becomes `HOME` and every later index becomes `AWAY`.
     * With two entries this gives one `HOME` and one `AWAY` section.
     */
    private fun createPreviousNext(favorites: Boolean, data: MatchDetailStatistics<HockeyMatch>) {
        if (data.match != null) {
            val teamMatches = data.match?.previousNextTeamMatches
            if (teamMatches != null) {
                teamMatches.forEachIndexed { index, matches ->
                    val type = if (index == 0) TableType.HOME else TableType.AWAY
                    // A null label is passed to the format string as an empty string.
                    val pnLabel = getPreviousNextLabel(index, data.match) ?: ""
                    val isFav = LadderUtils.INSTANCE.buildTableKey(type, null) in data.favoritesStats
                    if (favorites == isFav) {
                        val collapsed = LadderUtils.INSTANCE.buildTableKey(type, null) in data.collapsedStats
                        val header = ExpandableHeader(type, !collapsed, translations.format("stats.header.matches", pnLabel), isFav, null)
                        ExpandCollapseHeaderModel(onExpand, translations, onFavorite, true, StatsType.HOCKEY, false, false).apply {
                            id("${header.label}_${header.type.name}")
                            setHeader(header)
                        }.also { add(it) }
                        if (!collapsed) {
                            // This is a two-option filter, "before" and "after". The stored
                            // selection is looked up by the type name (for example "HOME") and
                            // defaults to 0 when nothing is stored.
                            val filterHeader =
                                FilterHeader(type, listOf("stats.filter.before", "stats.filter.after")).apply {
                                    selection = getFilterSelection(this, header.type.name) ?: 0
                                }
                            StatsFilterHolderModel(onFilterSelect, translations, header.type.name).apply {
                                key(filterHeader.type.name)
                                setHeader(filterHeader)
                            }.also { add(it) }
                            // `takeUnless` turns a null or empty list into null, so the Elvis
                            // branch adds the no-data row. A non-empty list runs `forEach`, which
                            // returns Unit rather than null, so the fallback is skipped. Any
                            // selection other than 0 or 1 adds no rows.
                            when (filterHeader.selection) {
                                0 -> matches.previous.takeUnless { it.isNullOrEmpty() }?.forEach { match ->
                                    StatisticsMatchHolderModel().apply {
                                        id(previousNextKey(type.name, match))
                                        setItem(match)
                                    }.also { add(it) }
                                } ?: EmptyHolderModel().apply {
                                    // The selection is part of the id, so the two empty states
                                    // differ, for example "HOME0EMPTY" and "HOME1EMPTY".
                                    id("${header.type.name}${filterHeader.selection}EMPTY")
                                    setDivision(translations["stats.duel.nodata"])
                                }.also { add(it) }
                                1 -> matches.next.takeUnless { it.isNullOrEmpty() }?.forEach { match ->
                                    StatisticsMatchHolderModel().apply {
                                        id(previousNextKey(type.name, match))
                                        setItem(match)
                                    }.also { add(it) }
                                } ?: EmptyHolderModel().apply {
                                    id("${header.type.name}${filterHeader.selection}EMPTY")
                                    setDivision(translations["stats.duel.nodata"])
                                }.also { add(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every table of the match goes under a single `POINTS` section whose header label is empty.
     */
    private fun createTables(favorites: Boolean, data: MatchDetailStatistics<HockeyMatch>) {
        if (data.match != null) {
            val tables = data.match?.tables
            if (!tables.isNullOrEmpty()) {
                val isFav = LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null) in data.favoritesStats
                if (favorites == isFav) {
                    val collapsed = LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null) in data.collapsedStats
                    val header = ExpandableHeader(TableType.POINTS, !collapsed, "", isFav, null)
                    ExpandCollapseHeaderModel(onExpand, translations, onFavorite, true, StatsType.HOCKEY, false, false).apply {
                        id("${header.label}_${header.type.name}")
                        setHeader(header)
                    }.also { add(it) }
                    // Only the first table's overall rows are checked. If they are missing or
                    // empty, the section shows just its header, even when later tables have rows.
                    if (!collapsed && !data.match?.tables?.getOrNull(0)?.overall?.rows.isNullOrEmpty()) {
                        // The first row of the first overall table decides the layout for every
                        // table and every filter. True picks the tie models and false picks the
                        // overtime models. A missing row counts as false.
                        val overHasDraw = data.match?.tables?.getOrNull(
                            0
                        )?.overall?.rows?.getOrNull(0)?.isTiePossible ?: false

                        val filterHeader = FilterHeader(
                            TableType.POINTS,
                            listOf(
                                "stats.filter.total",
                                "stats.filter.home",
                                "stats.filter.away",
                                "stats.filter.form"
                            )
                        ).apply {
                            // Unlike previous/next, the stored selection here is keyed by
                            // `header.groupName`, and the same name is passed to the filter model.
                            // The default is 0, the total view.
                            selection = getFilterSelection(this, header.groupName) ?: 0
                        }
                        StatsFilterHolderModel(onFilterSelect, translations, header.groupName).apply {
                            key(filterHeader.type.name)
                            setHeader(filterHeader)
                        }.also { add(it) }
                        // A division title row is added before each table only when there is more
                        // than one table. With a single table, its rows follow the filter
                        // directly.
                        data.match?.tables.orEmpty().forEach { table ->
                            if ((data.match?.tables?.size ?: 0) > 1) {
                                DivisionHolderModel().apply {
                                    setTitle(table.name ?: "")
                                    setDivision(table.name ?: "")
                                }.also { add(it) }
                            }

                            // The selection index follows the order of the filter labels: 0
                            // overall, 1 home, 2 away, 3 form. Each branch adds a column-header
                            // row (null row, second argument true) and then one model per row of
                            // the chosen table part. A selection outside 0–3 adds only the
                            // division rows.
                            when (filterHeader.selection) {
                                0 -> {
                                    if (overHasDraw) {
                                        SportOverviewTieHolderModel(translations, true).apply {
                                            // The table name is part of the column-header id, so
                                            // each table's header row has its own id. Data rows
                                            // use `overviewRowKey` with the type name and the team
                                            // row name.
                                            id("${header.type.name}${table.name}OVERVIEW_ROW")
                                            setLadderRow(null)
                                        }.also { add(it) }
                                        table.overall?.rows?.forEach { row ->
                                            SportOverviewTieHolderModel(
                                                translations,
                                                false
                                            ).apply {
                                                id(overviewRowKey(header.type.name, row.name))
                                                setLadderRow(row)
                                            }.also { add(it) }
                                        }
                                    } else {
                                        SportOverviewOvertimeHolderModel(translations, true).apply {
                                            id("${header.type.name}${table.name}OVERVIEW_ROW")
                                            setLadderRow(null)
                                        }.also { add(it) }
                                        table.overall?.rows?.forEach { row ->
                                            SportOverviewOvertimeHolderModel(translations, false).apply {
                                                id(overviewRowKey(header.type.name, row.name))
                                                setLadderRow(row)
                                            }.also { add(it) }
                                        }
                                    }

                                    // rank legend is shown only for the overall table
                                    table.overall?.rows?.let {
                                        // A null result from `collectRankFlags` adds no legend
                                        // rows. Otherwise one legend row is added per flag, with
                                        // an id joining the table name and the flag name.
                                        val flags = LadderUtils.INSTANCE.collectRankFlags(it)
                                        flags?.forEach { flag ->
                                            LegendHolderModel(translations).apply {
                                                id("${table.name}_${flag.name}")
                                                setRankFlag(flag)
                                            }.also { add(it) }
                                        }
                                    }
                                }
                                // This is the same layout as the overall branch, filled from
                                // `table.home`. It adds no legend rows.
                                1 -> {
                                    if (overHasDraw) {
                                        SportOverviewTieHolderModel(translations, true).apply {
                                            id("${header.type.name}${table.name}OVERVIEW_ROW")
                                            setLadderRow(null)
                                        }.also { add(it) }
                                        table.home?.rows?.forEach { row ->
                                            SportOverviewTieHolderModel(
                                                translations,
                                                false
                                            ).apply {
                                                id(overviewRowKey(header.type.name, row.name))
                                                setLadderRow(row)
                                            }.also { add(it) }
                                        }
                                    } else {
                                        SportOverviewOvertimeHolderModel(translations, true).apply {
                                            id("${header.type.name}${table.name}OVERVIEW_ROW")
                                            setLadderRow(null)
                                        }.also { add(it) }
                                        table.home?.rows?.forEach { row ->
                                            SportOverviewOvertimeHolderModel(translations, false).apply {
                                                id(overviewRowKey(header.type.name, row.name))
                                                setLadderRow(row)
                                            }.also { add(it) }
                                        }
                                    }
                                }
                                // This is the same layout again, filled from `table.away`. It adds
                                // no legend rows.
                                2 -> {
                                    if (overHasDraw) {
                                        SportOverviewTieHolderModel(translations, true).apply {
                                            id("${header.type.name}${table.name}OVERVIEW_ROW")
                                            setLadderRow(null)
                                        }.also { add(it) }
                                        table.away?.rows?.forEach { row ->
                                            SportOverviewTieHolderModel(
                                                translations,
                                                false
                                            ).apply {
                                                id(overviewRowKey(header.type.name, row.name))
                                                setLadderRow(row)
                                            }.also { add(it) }
                                        }
                                    } else {
                                        SportOverviewOvertimeHolderModel(translations, true).apply {
                                            id("${header.type.name}${table.name}OVERVIEW_ROW")
                                            setLadderRow(null)
                                        }.also { add(it) }
                                        table.away?.rows?.forEach { row ->
                                            SportOverviewOvertimeHolderModel(translations, false).apply {
                                                id(overviewRowKey(header.type.name, row.name))
                                                setLadderRow(row)
                                            }.also { add(it) }
                                        }
                                    }
                                }
                                // Form rows use different models, which are identified through
                                // `setTitle` and `setRow` instead of `id` and `setLadderRow`. The
                                // form header title also includes the table name.
                                3 -> {
                                    if (overHasDraw) {
                                        SportOverviewFormTieHolderModel(translations, true).apply {
                                            setTitle("${header.type.name}${table.name}OVERVIEW_FORM_ROW")
                                            setRow(null)
                                        }.also { add(it) }

                                        table.form?.rows?.forEach { row ->
                                            SportOverviewFormTieHolderModel(
                                                translations,
                                                false
                                            ).apply {
                                                setTitle(overviewFormRowKey(header.type.name, row.name))
                                                setRow(row)
                                            }.also { add(it) }
                                        }
                                    } else {
                                        SportOverviewFormOvertimeHolderModel(translations, true).apply {
                                            setTitle("${header.type.name}${table.name}OVERVIEW_FORM_ROW")
                                            setRow(null)
                                        }.also { add(it) }
                                        table.form?.rows?.forEach { row ->

                                            SportOverviewFormOvertimeHolderModel(translations, false).apply {
                                                setTitle(overviewFormRowKey(header.type.name, row.name))
                                                setRow(row)
                                            }.also { add(it) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The section exists only when the match has an `overUnderDuel`. The favourite check happens
     * after this, so a match without over/under data emits nothing in either pass.
     */
    private fun createOverUnder(favorites: Boolean, data: MatchDetailStatistics<HockeyMatch>) {
        if (data.match != null && data.match?.overUnderDuel != null) {
            val isFav = LadderUtils.INSTANCE.buildTableKey(TableType.GOALS, null) in data.favoritesStats
            if (favorites == isFav) {
                val collapsed = LadderUtils.INSTANCE.buildTableKey(TableType.GOALS, null) in data.collapsedStats
                val header = ExpandableHeader(TableType.GOALS, !collapsed, "", isFav, null)
                ExpandCollapseHeaderModel(onExpand, translations, onFavorite, true, StatsType.HOCKEY, false, false).apply {
                    id("${header.label}_${header.type.name}")
                    setHeader(header)

                }.also { add(it) }
                if (!collapsed) {
                    // One filter title is built per entry of `overUnderDataList`, in list order,
                    // from the entry's `name` converted to a string. A null list gives a filter
                    // with no titles.
                    val titles = arrayListOf<String>().apply {
                        data.match?.overUnderDuel?.overUnderDataList?.forEach {
                            add(it.name.toString())
                        }
                    }
                    val filterHeader = FilterHeader(TableType.GOALS, titles).apply {
                        // The default selection here is 2, the third title, not 0 as in the other
                        // sections. The stored value is looked up by `header.groupName`.
                        selection = getFilterSelection(this, header.groupName) ?: 2
                    }
                    StatsFilterHolderModel(onFilterSelect, translations, header.groupName).apply {
                        // The filter key joins the type name and the group name, for example
                        // "GOALS_" followed by the group name.
                        key("${filterHeader.type.name}_${header.groupName}")
                        setHeader(filterHeader)
                    }.also { add(it) }
                    GoalsRingHolderModel(translations).apply {
                        // The ring's key is the concatenated home and away names plus
                        // "OVER_UNDER".
                        key("${data.match?.overUnderDuel?.home?.getName()}${data.match?.overUnderDuel?.away?.getName()}OVER_UNDER")
                        // The selected filter index and the whole over/under duel are wrapped
                        // together, so the ring reflects the filter choice of this build.
                        setIndex(OverUnderDuelIndex(filterHeader.selection, data.match.overUnderDuel))
                        setSelected(selected)

                    }.also { add(it) }
                }
            }
        }
    }

    /**
     * Scorer sections appear only when the first ladder exists and is non-empty. Once that holds,
     * every entry is iterated: index 0 becomes `SCORERS_HOME` and later indexes become
     * `SCORERS_AWAY`.
     */
    private fun createScorersLadder(favorites: Boolean, data: MatchDetailStatistics<HockeyMatch>) {
        if (data.match != null) {
            val scorersLadder = data.match?.teamScorerLadders
            val showScorersHeader = scorersLadder != null
                    && scorersLadder.getOrNull(0) != null
                    && scorersLadder[0]?.scorerLadder != null && scorersLadder[0]?.scorerLadder?.isNotEmpty() == true
            if (showScorersHeader) {
                // A later team whose `scorerLadder` is null or empty still gets its header and
                // column-header row, but no scorer rows.
                data.match?.teamScorerLadders.orEmpty().forEachIndexed { index, row ->
                    val type = if (index == 0) TableType.SCORERS_HOME else TableType.SCORERS_AWAY
                    // `this.data` reads the controller property directly. It is the same object
                    // that `createModels` passed in as `data`.
                    val isFav = LadderUtils.INSTANCE.buildTableKey(type, null) in this.data.favoritesStats
                    if (favorites == isFav) {
                        val collapsed = LadderUtils.INSTANCE.buildTableKey(type, null) in this.data.collapsedStats
                        // The header label is the team name for the configured `liveLocale`. When
                        // no name is found, the label is an empty string.
                        val header = ExpandableHeader(
                            type, !collapsed, row.teamName?.get(ConfigurationManager.configuration?.liveLocale)
                                ?: "", isFav, null
                        )
                        ExpandCollapseHeaderModel(onExpand, translations, onFavorite, true, StatsType.HOCKEY, false, false).apply {
                            id("${header.label}_${header.type.name}")
                            setHeader(header)
                        }.also { add(it) }

                        if (!collapsed) {
                            HockeyScorersDetailHolderModel(translations, true).apply {
                                // The header row's title embeds the string form of `teamName`, and
                                // `row(null)` marks it as the column-header variant (second
                                // constructor argument true).
                                setTitle("HEADER SCORERS_${row.teamName}")
                                row(null)
                            }.also { add(it) }

                            row.scorerLadder?.forEach { scorer ->
                                HockeyScorersDetailHolderModel(translations, false).apply {
                                    // Each scorer row's title concatenates the player name, the
                                    // points and "HOCKEY_SCORER", for example
                                    // "Novak12HOCKEY_SCORER" for a player named Novak with 12
                                    // points.
                                    setTitle(scorer.playerName + scorer.points + "HOCKEY_SCORER")
                                    row(scorer)
                                }.also { add(it) }
                            }
                        }
                    }
                }
            }
        }
    }
}
