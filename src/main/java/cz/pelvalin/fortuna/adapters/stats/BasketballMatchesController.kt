/*
 * Turns a basketball statistics snapshot into an ordered list of row models. Each points table
 * gets a collapsible header. An expanded table also gets a filter row and the rows for the chosen
 * filter. An average-score section follows the tables. Assigning `data` goes through the
 * `requestModelBuildOnChange` delegate, and `buildModels` reads that one shared snapshot. The
 * tables are added before the average score, so they appear above it in the list. The expand,
 * favourite and filter callbacks are passed unchanged into the header and filter models.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.requestModelBuildOnChange
import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import app.viewmodel.StatisticsData
import app.core.LadderUtils
import melnotro.statistics.AverageScoreModel
import melnotro.statistics.BasketballOverviewHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.SportOverviewFormHolderModel
import melnotro.statistics.StatsFilterHolderModel

/**
 * The constructor callbacks are never called here; they are handed to the models, which fire them
 * on user action.
 */
class BasketballMatchesController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit
) : SportMatchesController<Competition.Basketball>() {

    /**
     * Starts from an empty basketball competition with empty lists and an empty map, so a build
     * before any real data adds no rows.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(Competition.Basketball(), emptyList<String>(), emptyList<String>(), emptyMap<String, Int>(), null)
    )

    /**
     * The cast throws if `data` holds a competition other than basketball. `with` makes the
     * `Competition.Basketball` extension helpers callable on the current competition.
     */
    override fun buildModels() = with(data.competition as Competition.Basketball) {
        createTables()
        createAverageScore()
    }

    private fun Competition.Basketball.createAverageScore() {
        val averageScore = averageScoreLadder
        // A null or empty ladder adds nothing at all, not even the section header.
        if (averageScore.isNullOrEmpty())
            return
        // A table is expanded unless its key is stored among the collapsed ones
        val averageKey = LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_AVERAGE, tm.get("stats.header.average.score"))
        val isAverageScoreExpanded = data.collapsedStats.contains(averageKey).not()

        ExpandableHeader(
            TableType.TABLE_AVERAGE,
            isAverageScoreExpanded,
            tm.get("stats.header.average.score"),
            false,
            tm.get("stats.header.average.score")
        ).let {
            // The header id joins the label and the type name, for example
            // "<label>_TABLE_AVERAGE", so it stays stable across rebuilds for the same
            // translation.
            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                false,
                StatsType.BASKETBALL,
                false,
                false
            ).apply {
                id(it.label + "_" + it.type.name)
                setHeader(it)
                addTo(this@BasketballMatchesController)
            }
            // When collapsed, only the header model is added.
            if (isAverageScoreExpanded) {
                // The first model is built with the flag true and a null item, and it serves as
                // the column header row. The data rows follow it, each keyed by its row name.
                AverageScoreModel(tm, true).apply {
                    key(it.type.name)
                    item(null)
                    addTo(this@BasketballMatchesController)
                }
                averageScore.forEach { row ->
                    AverageScoreModel(tm, false).apply {
                        key(row.getName())
                        item(row)
                        addTo(this@BasketballMatchesController)
                    }
                }
            }
        }
    }

    /**
     * A null `tables` list adds nothing. Each table is handled in list order, with the same
     * header, filter and rows pattern.
     */
    private fun Competition.Basketball.createTables() = tables?.forEach { table ->
        val key = LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_POINTS, table.name)
        val isTableExpanded = data.collapsedStats.contains(key).not()
        // The label falls back to an empty string for a nameless table, while the last argument
        // receives the raw, possibly null, name.
        ExpandableHeader(
            TableType.TABLE_POINTS,
            isTableExpanded,
            table.name.orEmpty(),
            false,
            table.name
        ).let { header ->
            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                false,
                StatsType.BASKETBALL,
                false, false
            ).apply {
                id(header.label + "_" + header.type.name)
                setHeader(header)
                addTo(this@BasketballMatchesController)
            }
            // A table without an overall ladder, or one that is collapsed, shows only its header.
            table.overall?.let { ladder ->
                if (isTableExpanded) {
                    // Only variants that have rows get a filter label, always in the order total,
                    // home, away, form. For example, if the home rows are empty, the list is
                    // total, away, form, and selection 1 means away.
                    val filters = mutableListOf<String>().apply {
                        if (ladder.rows.isNullOrEmpty().not())
                            this.add("stats.filter.total")
                        if (table.home?.rows.isNullOrEmpty().not())
                            this.add("stats.filter.home")
                        if (table.away?.rows.isNullOrEmpty().not())
                            this.add("stats.filter.away")
                        if (table.form?.rows.isNullOrEmpty().not())
                            this.add("stats.filter.form")
                    }
                    // The stored selection for this table name is used when present, otherwise
                    // index 0, which is the first available filter.
                    FilterHeader(
                        TableType.TABLE_POINTS,
                        filters
                    ).let { filterHeader ->
                        filterHeader.selection = getFilterSelection(filterHeader, table.name) ?: 0

                        // The filter row key joins the type name and the table name, keeping one
                        // filter row per table.
                        StatsFilterHolderModel(onFilterSelect, tm, table.name).apply {
                            key(filterHeader.type.name + "_" + table.name)
                            setHeader(filterHeader)
                            addTo(this@BasketballMatchesController)
                        }

                        // Both flags come from the second overall row only. If there are fewer
                        // than two rows, `hasDraw` and `tiePossible` are both false, and the same
                        // flags are used for every filter view.
                        val hasDraw = ladder.rows?.getOrNull(1)?.rating != null
                        val tiePossible = ladder.rows?.getOrNull(1)?.isTiePossible ?: false
                        // The selection indexes the shown filter labels: total, home, away, form
                        when (filters.getOrNull(filterHeader.selection)) {
                            "stats.filter.total" -> {
                                // A selection past the end of the filter list gives null from
                                // `getOrNull` and matches no branch, so only the filter row is
                                // shown.
                                BasketballOverviewHolderModel(
                                    tm, true, tiePossible, hasDraw
                                ).apply {
                                    // Only one branch runs per build, so every branch reuses the
                                    // same column-header key for this table.
                                    key(header.groupName + table.name + "HEADER")
                                    setItem(null)
                                    addTo(this@BasketballMatchesController)
                                }
                                ladder.rows?.forEach {
                                    BasketballOverviewHolderModel(
                                        tm, false, tiePossible, hasDraw
                                    ).apply {
                                        // Row keys come from the header label and the row name, so
                                        // the same team keeps its key across the total, home and
                                        // away views.
                                        key(SportMarketsController.Companion.overviewRowKey(header.label, it.name))
                                        setItem(it)
                                        addTo(this@BasketballMatchesController)
                                    }
                                }
                                // The rank-flag legend is added only in the total view. A null
                                // result from `collectRankFlags` adds no legend rows.
                                ladder.rows?.let { rows ->
                                    LadderUtils.INSTANCE.collectRankFlags(rows)?.forEach {
                                        LegendHolderModel(tm).apply {
                                            // Each legend id joins the table label and the flag
                                            // name, which keeps the ids distinct between tables.
                                            id(header.label + "_" + it.name)
                                            setRankFlag(it)
                                            addTo(this@BasketballMatchesController)
                                        }
                                    }
                                }
                            }
                            "stats.filter.home" -> {
                                // The home view repeats the total layout with the home ladder's
                                // rows and adds no legend.
                                BasketballOverviewHolderModel(
                                    tm, true, tiePossible, hasDraw
                                ).apply {
                                    key(header.groupName + table.name + "HEADER")
                                    setItem(null)
                                    addTo(this@BasketballMatchesController)
                                }
                                table.home?.rows?.forEach {
                                    BasketballOverviewHolderModel(
                                        tm, false, tiePossible, hasDraw
                                    ).apply {
                                        key(SportMarketsController.Companion.overviewRowKey(header.label, it.name))
                                        setItem(it)
                                        addTo(this@BasketballMatchesController)
                                    }
                                }
                            }
                            "stats.filter.away" -> {
                                // The away view mirrors the home view with the away ladder's rows.
                                BasketballOverviewHolderModel(
                                    tm, true, tiePossible, hasDraw
                                ).apply {
                                    key(header.groupName + table.name + "HEADER")
                                    setItem(null)
                                    addTo(this@BasketballMatchesController)
                                }
                                table.away?.rows?.forEach {
                                    BasketballOverviewHolderModel(
                                        tm, false, tiePossible, hasDraw
                                    ).apply {
                                        key(SportMarketsController.Companion.overviewRowKey(header.label, it.name))
                                        setItem(it)
                                        addTo(this@BasketballMatchesController)
                                    }
                                }
                            }
                            "stats.filter.form" -> {
                                // The form view uses a different model that takes no draw flag,
                                // with the same header-row-then-rows order.
                                SportOverviewFormHolderModel(tm, true, tiePossible).apply {
                                    key(header.groupName + table.name + "HEADER")
                                    setItem(null)
                                    addTo(this@BasketballMatchesController)
                                }
                                table.form?.rows?.forEach {
                                    SportOverviewFormHolderModel(tm, false, tiePossible).apply {
                                        key(SportMarketsController.Companion.overviewRowKey(header.label, it.name))
                                        setItem(it)
                                        addTo(this@BasketballMatchesController)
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
