package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.enums.RocketMatchType
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.TennisMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange

import melnotro.matchdetail2.MatchDetailStatistics
import melnotro.statistics.DuelRatioModel
import melnotro.statistics.EmptyHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.TennisLadderHeaderHolderModel
import melnotro.statistics.TennisLadderItemHolderModel
import melnotro.statistics.TennisMatchInfoHolderModel
import melnotro.statistics.TennisRingHolderModel
import melnotro.utils.StatsKeys
import melnotro.utils.StringNormalizer

class TennisMarketsController(
    private val onExpand: (TableType, String?, Boolean) -> Unit,
    private val onFavorite: (TableType, String?, Boolean) -> Unit,
    private val tm: TranslationsRepository,
) : SportMarketsController() {

    /**
     * Assigning new statistics goes through requestModelBuildOnChange with this controller. Until
     * then the initial value holds an empty TennisMatch and empty lists and map.
     */
    override var data:
        MatchDetailStatistics<*> by requestModelBuildOnChange(
            epoxyController = this,
            initialValue = MatchDetailStatistics(
                TennisMatch(),
                emptyList(),
                emptyList(),
                emptyMap(),
                null,
            ),
        )

    private fun createAwayPlayerStats(favorite: Boolean, stats: MatchDetailStatistics<TennisMatch>) {
        // With no event there is nothing to label, so no header is added either.
        val m = stats.event ?: return
        val label = m.preview?.away?.name
        val isFavorite = stats.favoritesStats.contains(StatsKeys.buildTableKey(TableType.AWAY, null))
        if (favorite == isFavorite) {
            val collapsed = stats.collapsedStats.contains(StatsKeys.buildTableKey(TableType.AWAY, null))
            val headerData = ExpandableHeader(
                type = TableType.AWAY,
                visible = !collapsed,
                label = tm.format2("stats.header.matches", label.orEmpty()),
                favorite = isFavorite,
                null,
            )
            // The header id combines the translated label and the table type, so the home and away
            // headers stay distinct when their labels differ.
            add(
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.TENNIS, false, false)
                    .id(headerData.label + "_" + headerData.type.name).header(headerData),
            )

            // When collapsed, only the header is emitted, so the section can still be expanded
            // from it.
            if (!collapsed) {
                m.awayTeamMatches?.let {
                    add(
                        TennisRingHolderModel(tm)
                            .id(label + "TENNIS_RING")
                            .matches(it)
                            .selected(selected),
                    )
                }

                m.awayTeamMatches?.results?.forEach {
                    add(
                        TennisMatchInfoHolderModel(tm)
                            .id(it.tennisMatchKey() + "AWAY")
                            .result(it),
                    )
                }
            }
        }
    }

    private fun createDuels(favorite: Boolean, stats: MatchDetailStatistics<TennisMatch>) {
        val isFavorite = stats.favoritesStats.contains(StatsKeys.buildTableKey(TableType.DUEL, null))
        if (favorite == isFavorite) {
            val collapsed = stats.collapsedStats.contains(StatsKeys.buildTableKey(TableType.DUEL, null))
            val headerData = ExpandableHeader(
                type = TableType.DUEL,
                visible = !collapsed,
                label = tm.get("stats.header.duel"),
                favorite = isFavorite,
                null,
            )

            add(
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.TENNIS, false, false)
                    .id(headerData.label + "_" + headerData.type.name).header(headerData),
            )

            if (!collapsed) {
                val results = stats.event?.duelMatches?.results
                // A null or empty result list shows the no-data placeholder instead of the ratio
                // and rows. The ratio is added only when results exist and a ratio is present.
                if (!results.isNullOrEmpty()) {
                    stats.event?.duelMatches?.winRatio?.let {
                        add(
                            DuelRatioModel().id(headerData.type.name).winRatio(it)
                                .selected(selected),
                        )
                    }

                    results.forEach {
                        add(
                            TennisMatchInfoHolderModel(tm)
                                .id(it.tennisMatchKey())
                                .result(it),
                        )
                    }
                } else {
                    add(
                        EmptyHolderModel().id(headerData.type.name + "EMPTY")
                            .division(tm.get("stats.duel.nodata")),
                    )
                }
            }
        }
    }

    private fun createHomePlayerStats(favorite: Boolean, stats: MatchDetailStatistics<TennisMatch>) {
        val m = stats.event ?: return
        val label = m.preview?.home?.name
        val isFavorite = stats.favoritesStats.contains(StatsKeys.buildTableKey(TableType.HOME, null))
        if (favorite == isFavorite) {
            val collapsed = stats.collapsedStats.contains(StatsKeys.buildTableKey(TableType.HOME, null))
            val headerData = ExpandableHeader(
                type = TableType.HOME,
                visible = !collapsed,
                label = tm.format2("stats.header.matches", label.orEmpty()),
                favorite = isFavorite,
                null,
            )

            add(
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.TENNIS, false, false)
                    .id(headerData.label + "_" + headerData.type.name).header(headerData),
            )

            if (!collapsed) {
                m.homeTeamMatches?.let {
                    add(
                        TennisRingHolderModel(tm)
                            .id(label + "TENNIS_RING")
                            .matches(it)
                            .selected(selected),
                    )
                }

                m.homeTeamMatches?.results?.forEach {
                    add(
                        TennisMatchInfoHolderModel(tm)
                            .id(it.tennisMatchKey() + "HOME")
                            .result(it),
                    )
                }
            }
        }
    }

    private fun createLadder(favorite: Boolean, stats: MatchDetailStatistics<TennisMatch>) {
        val event = stats.event ?: return
        val ladder = event.tennisLadder ?: return
        // Any gender other than M, including null, gets the women title, while the ladder header
        // below defaults a null gender to M.
        val titleRes = if (ladder.gender == Gender.M) "stats.tennis.ladder.header.men" else "stats.tennis.ladder.header.women"
        val title = tm.get(titleRes)
        val isFavorite = stats.favoritesStats.contains(StatsKeys.buildTableKey(TableType.TENNIS, null))
        if (favorite == isFavorite) {
            val collapsed = stats.collapsedStats.contains(StatsKeys.buildTableKey(TableType.TENNIS, ""))
            val headerData = ExpandableHeader(
                type = TableType.TENNIS,
                visible = !collapsed,
                label = title,
                favorite = isFavorite,
                "",
            )

            add(
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.TENNIS, false, false)
                    .id(headerData.label + "_" + headerData.type.name).header(headerData),
            )

            // The ladder header and rows are built only while the section is expanded; the header
            // above stays visible so it can be expanded again.
            if (!collapsed) {
                val matchType = ladder.matchType
                // Doubles prefer the participant names from the match detail
                val md = if (matchType == RocketMatchType.DOUBLE) stats.matchDetail?.data else null
                val awayName = md?.participantA1 ?: event.preview?.away?.name
                val homeName = md?.participantH1 ?: event.preview?.home?.name

                add(
                    TennisLadderHeaderHolderModel(tm).id(headerData.type.name)
                        .gender(ladder.gender ?: Gender.M),
                )

                ladder.rows?.forEach { row ->
                    val highlight = matchType.highlight(
                        awayName,
                        homeName,
                        row.name,
                    )
                    add(
                        TennisLadderItemHolderModel().id(row.name)
                            .ladderRow(row)
                            .highlighted(highlight),
                    )
                }
            }
        }
    }

    private fun createModels(favorite: Boolean) {
        // The cast is unchecked because of erasure, so an event of another type fails only when
        // its tennis fields are read.
        @Suppress("UNCHECKED_CAST")
        val stats = data as MatchDetailStatistics<TennisMatch>
        createDuels(favorite, stats)
        createHomePlayerStats(favorite, stats)
        createAwayPlayerStats(favorite, stats)
        createLadder(favorite, stats)
    }

    // Singles rows match by substring; doubles rows match "name initial" in either word order
    // against the accent-stripped player names.
    private fun RocketMatchType?.highlight(
        awayName: String?,
        homeName: String?,
        rowName: String?,
    ): Boolean = when {
        rowName == null -> false
        // A plain case-sensitive substring test against either player. A null row never
        // highlights.
        this == RocketMatchType.SINGLE -> homeName?.contains(rowName) == true || awayName?.contains(
            rowName,
        ) == true
        else -> {
            val split = rowName.split(" ")
            // For "Novak Djokovic" this checks "Novak D" and "Djokovic N" against each player, so
            // "Djokovic N." matches. The row name is not accent-stripped, only the player names
            // are.
            when (split.size) {
                0 -> false
                else -> {
                    val first = split[0]
                    val second = if (split.size == 1) null else split[1]
                    val firstInitial = if (split.size == 1) null else split[0].first().toString()
                    val secondInitial = if (split.size == 1) null else split[1].first().toString()
                    val firstWithInitial = first + " " + secondInitial.orEmpty()
                    val secondWithInitial = second.orEmpty() + " " + firstInitial.orEmpty()
                    listOf(
                        StringNormalizer.stripAccents(homeName.orEmpty()),
                        StringNormalizer.stripAccents(awayName.orEmpty()),
                    ).any { player ->
                        player.contains(firstWithInitial) || player.contains(secondWithInitial)
                    }
                }
            }
        }
    }

    /**
     * Favorites are built first, then the rest. Each section is emitted only on the pass whose
     * flag equals its own favorite state, so it appears once, and favorited sections sit above the
     * others.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }
}
