/*
 * Builds the display rows for a handball competition's statistics screen. For each standings table
 * it adds a collapsible header and, when the table is expanded, a filter bar plus the rows for the
 * chosen filter: total, home, away or form. After all tables it adds an average-score section.
 * Collapsed state is read from `data.collapsedStats`, and the chosen filter index is read through
 * `getFilterSelection`. The `onExpand`, `onFavorite` and `onFilterSelect` callbacks are handed to
 * the header and filter models, so user actions leave this class through them.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.viewmodel.StatisticsData
import app.core.LadderUtils
import cz.pelvalin.fortuna.adapters.stats.SportMarketsController.Companion.overviewFormRowKey
import cz.pelvalin.fortuna.adapters.stats.SportMarketsController.Companion.overviewRowKey
import melnotro.statistics.AverageScoreModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.HandballOverviewHolderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.SportOverviewFormHolderModel
import melnotro.statistics.StatsFilterHolderModel

class HandballMatchesController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit
) : SportMatchesController<Competition.Handball>() {


    /**
     * The default is an empty handball competition with empty lists and map and a null last value.
     * This lets `buildModels` run before real data arrives: the cast on the competition succeeds,
     * and both builders add nothing.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(
            Competition.Handball(),
            emptyList<String>(),
            emptyList<String>(),
            emptyMap<String, Int>(),
            null
        )
    )

    /**
     * Adds the average-score section. When the ladder is null or empty, nothing is added, not even
     * the header.
     */
    private fun createAverageScoreLadder(competition: Competition.Handball) {
        val headerGroup = competition.averageScoreLadder
        if (headerGroup.isNullOrEmpty()) return

        // The collapse key is built from the translated label, so it must be built with the same
        // translation wherever the collapse is recorded.
        val collapsed = data.collapsedStats.contains(
            LadderUtils.INSTANCE.buildTableKey(
                TableType.TABLE_AVERAGE,
                tm.get("stats.header.average.score")
            )
        )
        // This section has no group and is never marked as favorite.
        val expandableHeader = ExpandableHeader(
            type = TableType.TABLE_AVERAGE,
            isExpanded = !collapsed,
            groupName = "",
            isFavorited = false,
            label = tm.get("stats.header.average.score")
        )

        add(
            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                false,
                StatsType.HANDBALL,
                ICON_ENABLED,
                COUNT_ENABLED
            ).apply {
                // The id joins the label and the type name, so a label "Avg" gives
                // "Avg_TABLE_AVERAGE".
                setId("${expandableHeader.label}_${expandableHeader.type.name}")
                setHeader(expandableHeader)
            }
        )

        if (!collapsed) {
            // The first model is built with `true` and a null item, keyed by the type name. Then
            // one model built with `false` follows per ladder row, keyed by row name, so two rows
            // with the same name get the same key.
            add(
                AverageScoreModel(
                    tm,
                    true
                ).apply {
                    key(expandableHeader.type.name)
                    item(null)
                }
            )

            headerGroup.forEach { row ->
                add(AverageScoreModel(tm, false).apply {
                    key(row.getName())
                    item(row)
                })
            }
        }
    }

    private fun createTables(competition: Competition.Handball) {
        //headers
        competition.tables?.forEach { standingTable ->
            val collapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_POINTS, standingTable.name))
            val expandableHeader = ExpandableHeader(
                type = TableType.TABLE_POINTS,
                isExpanded = !collapsed,
                groupName = standingTable.name.orEmpty(),
                isFavorited = false,
                label = standingTable.name.orEmpty()
            )

            add(
                ExpandCollapseHeaderModel(
                    onExpand,
                    tm,
                    onFavorite,
                    false,
                    StatsType.HANDBALL,
                    ICON_ENABLED,
                    COUNT_ENABLED
                ).apply {
                    setId("${expandableHeader.label}_${expandableHeader.type.name}")
                    setHeader(expandableHeader)
                }
            )



            // Filters and rows appear only when the table is expanded and has an overall table. If
            // overall is null, home, away and form are not shown even when they have rows.
            if (!collapsed) {
                standingTable.overall?.let { table ->
                    // filters
                    val filters = ArrayList<String>()
                    // Only filters with rows are listed, so indexes shift. If home is empty, the
                    // list is [total, away, form], and selection 1 means away.
                    if (!standingTable.overall?.rows.isNullOrEmpty()) filters.add("stats.filter.total")
                    if (!standingTable.home?.rows.isNullOrEmpty()) filters.add("stats.filter.home")
                    if (!standingTable.away?.rows.isNullOrEmpty()) filters.add("stats.filter.away")
                    if (!standingTable.form?.rows.isNullOrEmpty()) filters.add("stats.filter.form")
                    val filterHeader = FilterHeader(TableType.TABLE_POINTS, filters)
                    // When no selection is stored for this table, the first listed filter is used.
                    filterHeader.selection = getFilterSelection(filterHeader, standingTable.name) ?: 0

                    add(
                        StatsFilterHolderModel(
                            onFilterSelect,
                            tm,
                            standingTable.name
                        ).apply {
                            // The filter key joins the type name and table name, for example
                            // "TABLE_POINTS_Group A".
                            key(
                                "${filterHeader.type.name}_${standingTable.name}"
                            )
                            setHeader(filterHeader)
                        }
                    )

                    // The tie flag comes from the second overall row. With fewer than two rows, or
                    // a null flag, it is false. Only the form models use it.
                    val tieIsPossible = table.rows?.getOrNull(1)?.isTiePossible ?: false

                    // The selection indexes the shown filter labels: total shows overall rows plus
                    // legend, then home, away, form. Any other value adds only the filter.
                    when (filters.getOrNull(filterHeader.selection)) {
                        "stats.filter.total" -> {
                            add(HandballOverviewHolderModel(tm, true).apply {
                                // The group name equals `name.orEmpty()`, so the name appears
                                // twice. "Group A" gives "Group AGroup AHEADER", and a null name
                                // gives "nullHEADER".
                                key("${expandableHeader.groupName}${standingTable.name}HEADER")
                                setItem(null)
                            })

                            table.rows?.forEach { row ->
                                add(HandballOverviewHolderModel(tm, false).apply {
                                    // The key joins the header label with the row's name for the
                                    // configured live locale.
                                    key(overviewRowKey(expandableHeader.label, row.name))
                                    setItem(row)
                                })
                            }

                            // Legend models are added only in the total view, one per entry
                            // returned by `collectRankFlags`. Each id uses the label and the
                            // entry's name.
                            table.rows?.let { LadderUtils.INSTANCE.collectRankFlags(it) }?.forEach {
                                add(LegendHolderModel(tm).apply {
                                    setId("${expandableHeader.label}_${it.name}_LEGEND")
                                    setRankFlag(it)
                                })
                            }
                        }

                        "stats.filter.home" -> {
                            add(HandballOverviewHolderModel(tm, true).apply {
                                key("${expandableHeader.groupName}${standingTable.name}HEADER")
                                setItem(null)
                            })

                            standingTable.home?.rows?.forEach { row ->
                                add(HandballOverviewHolderModel(tm, false).apply {
                                    key(overviewRowKey(expandableHeader.label, row.name))
                                    setItem(row)
                                })
                            }
                        }

                        "stats.filter.away" -> {
                            add(HandballOverviewHolderModel(tm, true).apply {
                                key("${expandableHeader.groupName}${standingTable.name}HEADER")
                                setItem(null)
                            })

                            standingTable.away?.rows?.forEach { row ->
                                add(HandballOverviewHolderModel(tm, false).apply {
                                    key(overviewRowKey(expandableHeader.label, row.name))
                                    setItem(row)
                                })
                            }
                        }

                        "stats.filter.form" -> {
                            // Form rows use the form holder and `overviewFormRowKey`, so their
                            // keys differ from overview rows that have the same team name.
                            add(SportOverviewFormHolderModel(tm, true, tieIsPossible).apply {
                                key("${expandableHeader.groupName}${standingTable.name}HEADER")
                                setItem(null)
                            })

                            standingTable.form?.rows?.forEach { row ->
                                add(SportOverviewFormHolderModel(tm, false, tieIsPossible).apply {
                                    key(overviewFormRowKey(expandableHeader.label, row.name))
                                    setItem(row)
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    override fun buildModels() {
        // The cast throws `ClassCastException` if the data holds any other competition type.
        val competition = data.competition as Competition.Handball
        // Tables are added before the average-score section, so that section appears below all
        // tables.
        createTables(competition)
        createAverageScoreLadder(competition)
    }
}
