/*
 * Builds the list of view models for the baseball statistics screen from `data.competition`.
 * `buildModels` first lays out one section per points table, then one over/under section, so
 * tables always come first. Each section is an expandable header and, only when expanded, a filter
 * row and the rows for the chosen filter. Collapsed state is read from `data.collapsedStats` using
 * keys from `LadderUtils.buildTableKey`. The chosen filter index comes from `getFilterSelection`,
 * with 0 used when it returns null. User actions leave through the `onExpand`, `onFilterSelect`
 * and `onFavorite` callbacks, which are only handed to the header and filter models and never
 * called here.
 */
package cz.pelvalin.fortuna.adapters.stats

import app.core.LadderUtils
import app.viewmodel.StatisticsData
import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import melnotro.statistics.BaseballOverviewFormHolderModel
import melnotro.statistics.BaseballOverviewHolderModel
import melnotro.statistics.BaseballOverviewTieHolderModel
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.SportGoalsHolderModel
import melnotro.statistics.StatsFilterHolderModel

/**
 * The callbacks and `tm` are passed unchanged into the header and filter models it creates; `tm`
 * also goes to every row and legend model.
 */
class BaseballMatchesController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit
) : SportMatchesController<Competition.Baseball>() {

    /**
     * Starts from a default `Competition.Baseball` with empty lists, an empty map and null.
     * `buildModels` casts whatever competition is stored here to `Baseball`.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(Competition.Baseball(), emptyList<String>(), emptyList<String>(), emptyMap<String, Int>(), null)
    )

    /**
     * For each table, adds its header, then a filter row, then the rows of the selected view; a
     * collapsed table or one without overall rows gets only its header. A null `tables` list adds
     * nothing.
     */
    private fun createTables(baseball: Competition.Baseball) {

        baseball.tables?.forEach { table ->

            val key = LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_POINTS, table.name)
            // A table counts as expanded unless its key is in `collapsedStats`, so tables never
            // seen before start expanded.
            val expanded = !data.collapsedStats.contains(key)

            // A null table name becomes an empty label, but the raw nullable name is still passed
            // as the last argument.
            val header = ExpandableHeader(TableType.TABLE_POINTS, expanded, table.name ?: "", false, table.name)

            val headerModel = ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.BASEBALL, false, false).apply {
                // The id joins label and type, e.g. a table "East" gives "East_TABLE_POINTS".
                id(header.label + "_" + header.type.name)
                setHeader(header)
            }
            add(headerModel)

            // The header model is added before this check, so a collapsed table still shows a
            // header the user can tap to expand it again.
            if (!expanded) return@forEach


            if (table.overall?.rows.isNullOrEmpty()) {
                // filters don't display without overall table
                return@forEach
            }


            // Whether ties are possible is read only from the first overall row, and that one flag
            // also picks the row layout for the home and away views.
            val hasTie = table.overall?.rows?.getOrNull(0)?.isTiePossible ?: false

            // The position of each option in this list is the selection index handled below: 0
            // total, 1 home, 2 away, 3 form.
            val filterHeader = FilterHeader(
                TableType.TABLE_POINTS,
                arrayListOf(
                    "stats.filter.total",
                    "stats.filter.home",
                    "stats.filter.away",
                    "stats.filter.form"
                )
            )

            // The selection is looked up by table name, so each table keeps its own filter choice.
            filterHeader.selection = getFilterSelection(filterHeader, table.name) ?: 0
            val filterModel = StatsFilterHolderModel(onFilterSelect, tm, table.name).apply {
                key(filterHeader.type.name + "_" + table.name)
                setHeader(filterHeader)
            }

            add(filterModel)

            // A selection outside 0–3 adds the filter row but no header or data rows for the
            // table.
            when(filterHeader.selection) {
                0 -> {
                    if (hasTie) {
                        BaseballOverviewTieHolderModel(tm, true).apply {
                            // All four views give their column header the same key (group name +
                            // table name + "HEADER"), while data rows use keys from
                            // `overviewRowKey` built with the label and row name.
                            key(header.groupName + table.name + "HEADER")
                            setItem(null)
                        }.also { add(it) }

                        table.overall?.rows?.forEach {
                            BaseballOverviewTieHolderModel(tm, false).apply {
                                key(SportMarketsController.overviewRowKey(header.label, it.name))
                                setItem(it)
                            }.also { model ->
                                add(model)
                            }
                        }
                    } else {
                        BaseballOverviewHolderModel(tm, true).apply {
                            key(header.groupName + table.name + "HEADER")
                            item(null)
                        }.also { add(it) }

                        table.overall?.rows?.forEach {
                            BaseballOverviewHolderModel(tm, false).apply {
                                key(SportMarketsController.overviewRowKey(header.label, it.name))
                                item(it)
                            }.also { model ->
                                add(model)
                            }
                        }
                    }

                    // rank legend is shown with the total view only
                    table.overall?.rows?.let { rows ->
                        LadderUtils.INSTANCE.collectRankFlags(rows)?.forEach {
                            // Adds one legend entry per rank flag that `collectRankFlags` returns
                            // for the overall rows; each id joins the label with the flag name.
                            LegendHolderModel(tm).apply {
                                id(header.label + "_" + it.name)
                                setRankFlag(it)
                            }.also { model ->
                                add(model)
                            }
                        }
                    }
                }
                // Same layout as total but fed from `table.home`, with no legend; null home rows
                // leave only the column header.
                1 -> {
                    if (hasTie) {
                        BaseballOverviewTieHolderModel(tm, true).apply {
                            key(header.groupName + table.name + "HEADER")
                            setItem(null)
                        }.also { add(it) }

                        table.home?.rows?.forEach {
                            BaseballOverviewTieHolderModel(tm, false).apply {
                                key(SportMarketsController.overviewRowKey(header.label, it.name))
                                setItem(it)
                            }.also { model ->
                                add(model)
                            }
                        }
                    } else {
                        BaseballOverviewHolderModel(tm, true).apply {
                            key(header.groupName + table.name + "HEADER")
                            item(null)
                        }.also { add(it) }

                        table.home?.rows?.forEach {
                            BaseballOverviewHolderModel(tm, false).apply {
                                key(SportMarketsController.overviewRowKey(header.label, it.name))
                                item(it)
                            }.also { model ->
                                add(model)
                            }
                        }
                    }
                }
                // Mirrors the home branch but reads `table.away`.
                2 -> {
                    if (hasTie) {
                        BaseballOverviewTieHolderModel(tm, true).apply {
                            key(header.groupName + table.name + "HEADER")
                            setItem(null)
                        }.also { add(it) }

                        table.away?.rows?.forEach {
                            BaseballOverviewTieHolderModel(tm, false).apply {
                                key(SportMarketsController.overviewRowKey(header.label, it.name))
                                setItem(it)
                            }.also { model ->
                                add(model)
                            }
                        }
                    } else {
                        BaseballOverviewHolderModel(tm, true).apply {
                            key(header.groupName + table.name + "HEADER")
                            item(null)
                        }.also { add(it) }

                        table.away?.rows?.forEach {
                            BaseballOverviewHolderModel(tm, false).apply {
                                key(SportMarketsController.overviewRowKey(header.label, it.name))
                                item(it)
                            }.also { model ->
                                add(model)
                            }
                        }
                    }
                }

                // The form view ignores `hasTie`, uses a single form model type, and keys its rows
                // with `overviewFormRowKey` instead of `overviewRowKey`.
                3 -> {
                    BaseballOverviewFormHolderModel(tm, true).apply {
                        key(header.groupName + table.name + "HEADER")
                        setRow(null)
                    }.also { add(it) }

                    table.form?.rows?.forEach {
                        BaseballOverviewFormHolderModel(tm, false).apply {
                            key(SportMarketsController.overviewFormRowKey(header.label, it.name))
                            setRow(it)
                        }.also { model ->
                            add(model)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a single over/under section covering every group; it returns before adding anything
     * when there are no over/under ladders.
     */
    private fun createOverUnder(baseball: Competition.Baseball) {
        if (baseball.overUnderLadders.isNullOrEmpty()) return

        // The key is built with an empty name, so the whole over/under section shares one
        // collapsed state.
        val key = LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_GOALS, "")
        val expanded = !data.collapsedStats.contains(key)

        val header = ExpandableHeader(TableType.TABLE_GOALS, expanded, "", false, "")
        val headerModel = ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.BASEBALL, false, false).apply {
            id(header.label + "_" + header.type.name)
            setHeader(header)
        }
        add(headerModel)

        if (!expanded) return

        if (baseball.overUnderLadders.isNullOrEmpty()) return

        // Filter options are the ladder names of the first group only; the same index is then
        // applied to every group.
        val options = ArrayList<String>()
        baseball.overUnderLadders[0].overUnderLadders?.forEach {
            options.add(it.name.toString())
        }
        // The selection is stored under the first group's name, so one choice drives all groups.
        val selectedGroupName = baseball.overUnderLadders[0].getGroupName()

        val filterHeader = FilterHeader(TableType.TABLE_GOALS, options)

        filterHeader.selection = getFilterSelection(filterHeader, selectedGroupName) ?: 0
        val filterModel = StatsFilterHolderModel(onFilterSelect, tm, selectedGroupName).apply {
            key(filterHeader.type.name + "_" + selectedGroupName)
            setHeader(filterHeader)
        }

        add(filterModel)

        // Each group gets its own column header followed by rows from the ladder at the selected
        // index.
        baseball.overUnderLadders.forEach { groupTable ->

            if (baseball.overUnderLadders.size > 1) {
                // A division title is added only when there is more than one group, so a single
                // group shows no title.
                DivisionHolderModel().apply {
                    setTitle(groupTable.getGroupName() ?: "")
                    setDivision(groupTable.getGroupName() ?: "")
                }.also { add(it) }
            }

            SportGoalsHolderModel(true, tm).apply {
                key(header.type.name + groupTable.getGroupName() + "HEADER")
                setItem(null)
            }.also { add(it) }

            // Every branch reads the ladder at the selected index. For example, selection 1 shows
            // each group's second ladder. A group with fewer ladders than that shows only its
            // column header, because `getOrNull` returns null.
            when (filterHeader.selection) {
                0 -> groupTable.overUnderLadders?.getOrNull(0)?.rows?.forEach {
                    SportGoalsHolderModel(false, tm).apply {
                        key(SportMarketsController.overUnderKey(it))
                        setItem(it)
                    }.also { model ->
                        add(model)
                    }
                }
                1 -> groupTable.overUnderLadders?.getOrNull(1)?.rows?.forEach {
                    SportGoalsHolderModel(false, tm).apply {
                        key(SportMarketsController.overUnderKey(it))
                        setItem(it)
                    }.also { model ->
                        add(model)
                    }
                }
                2 -> groupTable.overUnderLadders?.getOrNull(2)?.rows?.forEach {
                    SportGoalsHolderModel(false, tm).apply {
                        key(SportMarketsController.overUnderKey(it))
                        setItem(it)
                    }.also { model ->
                        add(model)
                    }
                }

                else -> groupTable.overUnderLadders?.getOrNull(filterHeader.selection)?.rows?.forEach {
                    SportGoalsHolderModel(false, tm).apply {
                        key(SportMarketsController.overUnderKey(it))
                        setItem(it)
                    }.also { model ->
                        add(model)
                    }
                }
            }
        }
    }



    /**
     * Rebuilds the whole list in a fixed order: the points tables first, then the over/under
     * section.
     */
    override fun buildModels() {
        // The cast throws `ClassCastException` if the stored competition is not a `Baseball`.
        val baseball = data.competition as Competition.Baseball

        createTables(baseball)

        createOverUnder(baseball)
    }
}
