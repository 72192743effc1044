/*
 * Builds the list models for a tennis statistics screen from the StatisticsData held in data: a
 * collapsible tournament-ladder section first, then a collapsible tennis-ladder section. Each
 * section always adds an expand/collapse header. When its table key is absent from collapsedStats,
 * it also adds a column header and one item model per row. The constructor callbacks are handed to
 * the header and switch models rather than called here, and every title comes from
 * TranslationsRepository. The tournament section also reads tennisSwitch to decide whether only
 * rows marked in are listed.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.enums.RocketMatchType
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.viewmodel.StatisticsData
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.SwitchHolderModel
import melnotro.statistics.TennisLadderHeaderHolderModel
import melnotro.statistics.TennisLadderItemHolderModel
import melnotro.statistics.TennisTournamentHeaderHolderModel
import melnotro.statistics.TennisTournamentItemDoubleHolderModel
import melnotro.statistics.TennisTournamentItemHolderModel
import app.core.LadderUtils

/**
 * onExpand and onFavorite go to both section headers together with StatsType.TENNIS, while
 * onSwitch goes only to the tournament switch model.
 */
class TennisMatchesController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onSwitch: (Boolean) -> Unit
) :
    SportMatchesController<Competition.Tennis>() {

    /**
     * Starts from an empty Tennis competition with empty lists, an empty map and a null last
     * argument, so a value exists before real statistics are assigned.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(
            Competition.Tennis(),
            emptyList<String>(),
            emptyList<String>(),
            emptyMap<String, Int>(),
            null
        )
    )

    override fun buildModels() {
        // The cast throws ClassCastException when the competition is not Tennis. The local name
        // shadows the property, so both builders receive the competition as their data parameter
        // and reach the StatisticsData through this.data. The tournament section is built first,
        // so its models are added first.
        val data = data.competition as Competition.Tennis
        createTournamentLadder(data)
        createLadder(data)
    }

    /**
     * Adds the tennis-ladder header, then, only while expanded, a gender-aware column header and
     * one item per ladder row; a null ladder or null rows leaves just the headers.
     */
    private fun createLadder(data: Competition.Tennis) {
        // The title follows the tennis ladder's gender, as the ladder header below does. A
        // missing ladder falls back to men there, so it gives the men key here.
        val tennisTitle = tm.get(
            if ((data.tennisLadder?.gender ?: Gender.M) == Gender.M) "stats.tennis.ladder.header.men" else "stats.tennis.ladder.header.women"
        )
        val tableType = TableType.TENNIS
        // The collapse state is looked up with a key built from this section's own table type and
        // an empty string, and the result is passed into the header so it can show the same state.
        val isVisible = !this.data.collapsedStats.contains(
            LadderUtils.INSTANCE.buildTableKey(
                tableType,
                ""
            )
        )
        val expandableHeader =
            ExpandableHeader(tableType, isVisible, tennisTitle, false, "")
        ExpandCollapseHeaderModel(onExpand, tm,onFavorite, false, StatsType.TENNIS, false, false).apply {
            // The id joins the translated title and the table type name, so a title "Men" gives
            // "Men_TENNIS".
            id("${expandableHeader.label}_${expandableHeader.type.name}")
            setHeader(expandableHeader)
            this@TennisMatchesController.add(this)
        }
        if (isVisible) {
            TennisLadderHeaderHolderModel(tm).apply {
                id(expandableHeader.type.name)
                setGender(data.tennisLadder?.gender ?: Gender.M)
                this@TennisMatchesController.add(this)
            }
            val tennisLadder = data.tennisLadder
            // Each row model is keyed by the row name, and a null ladder or null rows adds no
            // items.
            tennisLadder?.rows?.forEach { row ->
                TennisLadderItemHolderModel().apply {
                    id(row.name)
                    setLadderRow(row)
                    this@TennisMatchesController.add(this)
                }
            }
        }
    }

    private fun createTournamentLadder(data: Competition.Tennis) {
        // Only SINGLE picks a gendered title, and any gender other than M, null included, gives
        // the women key; any other or null match type gives the doubles title.
        val tennisTitle: String = if (data.tournamentLadder?.matchType == RocketMatchType.SINGLE) {
            tm.get(
                if (data.tournamentLadder?.gender == Gender.M) "stats.tournament.ladder.header.men" else "stats.tournament.ladder.header.women"
            )
        } else tm.get("stats.tournament.ladder.header.double")
        val tableType = TableType.TOURNAMENT
        val isVisible = !this.data.collapsedStats.contains(
            LadderUtils.INSTANCE.buildTableKey(
                tableType,
                ""
            )
        )
        val expandableHeader =
            ExpandableHeader(tableType, isVisible, tennisTitle, false, "")
        ExpandCollapseHeaderModel(onExpand, tm,onFavorite, false, StatsType.TENNIS, false, false).apply {
            id("${expandableHeader.label}_${expandableHeader.type.name}")
            setHeader(expandableHeader)
            this@TennisMatchesController.add(this)
        }
        if (isVisible) {
            // The switch label follows the same choice as the section title, using the switch
            // translation keys.
            val title: String = if (data.tournamentLadder?.matchType == RocketMatchType.SINGLE) {
                val switchKey =
                    if (data.tournamentLadder?.gender == Gender.M) "stats.tennis.switch.men" else "stats.tennis.switch.women"
                tm.get(switchKey)
            } else {
                tm.get("stats.tennis.switch.double")
            }
            // A null tennisSwitch counts as unchecked, matching the checked value given to the
            // switch model below.
            val isChecked = this.data.tennisSwitch ?: false
            // The switch is only offered when some rows are not marked as "in"
            val sizeReached =
                data.tournamentLadder?.rows?.count { it.`in` == true } != data.tournamentLadder?.rows?.size
            // For example, with 5 rows and one whose `in` is false, the count is 4 against a size
            // of 5, so the switch is shown. Rows with a null `in` count as not in here, as the
            // checked filters below drop them. With no rows, both sides are null and the switch is
            // hidden.
            if (sizeReached) {
                // The switch model receives onSwitch, and its checked state mirrors tennisSwitch,
                // the same value held in isChecked.
                SwitchHolderModel(onSwitch).apply {
                    id("${expandableHeader.type.name}SWITCH")
                    setLabel(title)
                    checked(this@TennisMatchesController.data.tennisSwitch == true)
                    this@TennisMatchesController.add(this)
                }
            }
            TennisTournamentHeaderHolderModel(tm).apply {
                id(expandableHeader.type.name)
                // A missing ladder, gender or surface falls back to Gender.M and
                // SurfaceType.UNKNOWN for the column header.
                gender(data.tournamentLadder?.gender ?: Gender.M)
                surfaceType(data.tournamentLadder?.winRatioSurfaceType ?: SurfaceType.UNKNOWN)
                this@TennisMatchesController.add(this)
            }
            // The match type picks single-player or pair item models. In both branches, a checked
            // switch drops rows whose in is false or null.
            if (data.tournamentLadder?.matchType == RocketMatchType.SINGLE) {
                if (isChecked) {
                    data.tournamentLadder?.rows?.filter { it.`in` == true }?.forEach {
                        TennisTournamentItemHolderModel(
                            tm,
                            data.tournamentLadder?.gender ?: Gender.M
                        ).apply {
                            // Single rows are keyed by the first player's name.
                            id(it.playerA?.name)
                            setItem(it)
                            this@TennisMatchesController.add(this)
                        }
                    }
                } else {
                    data.tournamentLadder?.rows?.forEach {
                        TennisTournamentItemHolderModel(
                            tm,
                            data.tournamentLadder?.gender ?: Gender.M
                        ).apply {
                            id(it.playerA?.name)
                            setItem(it)
                            this@TennisMatchesController.add(this)
                        }
                    }
                }
            } else {
                if (isChecked) {
                    data.tournamentLadder?.rows?.filter { it.`in` == true }?.forEach {
                        TennisTournamentItemDoubleHolderModel(
                            tm,
                            data.tournamentLadder?.gender ?: Gender.M
                        ).apply {
                            // Pair rows are keyed by both names joined with no separator, and a
                            // null name is written as the text null, so playerA "X" with no
                            // playerB gives "Xnull".
                            id("${it.playerA?.name}${it.playerB?.name}")
                            setItem(it)
                            this@TennisMatchesController.add(this)
                        }
                    }
                } else {
                    data.tournamentLadder?.rows?.forEach {
                        TennisTournamentItemDoubleHolderModel(
                            tm,
                            data.tournamentLadder?.gender ?: Gender.M
                        ).apply {
                            id("${it.playerA?.name}${it.playerB?.name}")
                            setItem(it)
                            this@TennisMatchesController.add(this)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A single dash as text, reachable as TennisMatchesController.NO_RANK without an instance.
         */
        const val NO_RANK = "—"
    }
}
