/*
 * Turns betting odds into OddMatrixState grids of button states for display. getLiveMatrixState
 * sends player markets to a two-column home/away layout with team headers, and every other request
 * goes through buildMatrixState, which groups odds by displayRow and wraps long rows, or
 * getTruncatedMatrixState, which yields a single row. Every button cell is built by buildOddState,
 * which formats values with the injected NumberFormatter and derives the change direction, locked,
 * disabled and selected flags. The locale string is read once at construction and is used for odd
 * names and participant labels.
 */
package fortuna.core.odds.presentation

import fortuna.core.generated.api.model.LiveMarketRestDtoV4x21x0.MarketSubject
import fortuna.core.generated.api.model.LiveOddsRestDtoV4x21x0.TeamAssociation
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.odds.data.BaseOdd
import fortuna.core.odds.data.LiveEvent
import fortuna.core.odds.data.LiveOdd
import fortuna.core.odds.data.Market
import fortuna.core.odds.data.Odd
import app.icon.ImageSource
import app.icon.TeamIconImageSourceProvider
import melnotro.localisation.StringSupplier
import melnotro.numbers.NumberFormatter
import melnotro.odds2.OddBetParams
import melnotro.odds2.OddColumnHeaderState
import melnotro.odds2.OddMatrixState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class OddStateMapper(
    private val numberFormat: NumberFormatter,
    getLiveLocale: StringSupplier,
) {
    /**
     * Read once here, so names keep the locale that was in effect when this mapper was created.
     */
    private val locale = getLiveLocale()

    /**
     * Player markets get the paired team layout; all other markets go to the generic grid, with
     * the single previousValueVisible flag wrapped in a lambda so it applies to every odd alike.
     */
    fun getLiveMatrixState(
        event: LiveEvent,
        market: Market,
        selectedOdds: Set<Int> = emptySet(),
        columnCount: Int = 3,
        previousValueVisible: Boolean = false,
        valueHighlighted: Boolean = false,
        teamIconProvider: TeamIconImageSourceProvider,
    ): OddMatrixState {
        return if (market.marketSubject == MarketSubject.PLAYER) {
            getLivePlayerMatrixState(event, market, selectedOdds, columnCount, previousValueVisible, valueHighlighted, teamIconProvider)
        } else {
            buildMatrixState(
                odds = market.odds.orEmpty(),
                selectedOdds = selectedOdds,
                columnCount = columnCount,
                previousValueVisible = { previousValueVisible },
                valueHighlighted = valueHighlighted,
            )
        }
    }

    /**
     * Drops locked odds, sorts the rest by value and buckets them by team association, where a
     * missing association counts as HOME_1. Each HOME/AWAY pair of buckets is zipped into two-cell
     * rows, and the shorter side is padded with Empty cells. Example: home values 1.5, 2.0 and
     * away value 1.8 give rows (1.5, 1.8) and (2.0, Empty). If no pair produces rows, the
     * unfiltered market odds, locked ones included, go to buildMatrixState instead.
     */
    private fun getLivePlayerMatrixState(
        event: LiveEvent,
        market: Market,
        selectedOdds: Set<Int>,
        columnCount: Int,
        previousValueVisible: Boolean,
        valueHighlighted: Boolean,
        teamIconProvider: TeamIconImageSourceProvider,
    ): OddMatrixState {
        val rows = mutableListOf<List<OddButtonContent>>()
        val headerStates = mutableListOf<OddColumnHeaderState>()
        // Ascending by value; sortedWith is stable, so equal values keep their market order.
        val odds = market.odds.orEmpty().filterNot { it.isLocked }.sortedWith(ValueComparator())
        val oddsPerTeam = odds.fold(mutableMapOf<TeamAssociation, MutableList<LiveOdd>>()) { acc, liveOdd ->
            acc.getOrPut(liveOdd.teamAssociation ?: TeamAssociation.HOME_1) { mutableListOf() }.add(liveOdd)
            acc
        }

        // Both sides must be present; a lone HOME_1 bucket without AWAY_1 adds no rows.
        if (oddsPerTeam.keys.contains(TeamAssociation.HOME_1) && oddsPerTeam.keys.contains(TeamAssociation.AWAY_1)) {
            val homeOdds = oddsPerTeam.getValue(TeamAssociation.HOME_1)
            val awayOdds = oddsPerTeam.getValue(TeamAssociation.AWAY_1)
            val pairs = homeOdds.zipLongest(awayOdds)

            pairs.forEach { pair ->
                rows.add(
                    listOf(
                        oddButtonBaseState(pair.first, selectedOdds, previousValueVisible, valueHighlighted),
                        oddButtonBaseState(pair.second, selectedOdds, previousValueVisible, valueHighlighted),
                    ),
                )
            }
        }
        // Rows from the second pair of associations always come after those of the first pair.
        if (oddsPerTeam.keys.contains(TeamAssociation.HOME_2) && oddsPerTeam.keys.contains(TeamAssociation.AWAY_2)) {
            val homeOdds2 = oddsPerTeam.getValue(TeamAssociation.HOME_2)
            val awayOdds2 = oddsPerTeam.getValue(TeamAssociation.AWAY_2)
            val pairs2 = homeOdds2.zipLongest(awayOdds2)

            pairs2.forEach { pair ->
                rows.add(
                    listOf(
                        oddButtonBaseState(pair.first, selectedOdds, previousValueVisible, valueHighlighted),
                        oddButtonBaseState(pair.second, selectedOdds, previousValueVisible, valueHighlighted),
                    ),
                )
            }
        }

        // Headers exist only in this branch. A missing participant name becomes an empty string,
        // and a missing icon file name becomes EMPTY.
        return if (rows.isNotEmpty()) {
            headerStates.add(
                OddColumnHeaderState(
                    event.participantH1?.get(locale).orEmpty(),
                    event.participantH1IconFileName?.let { teamIconProvider.createTeamImageSource(it, null) } ?: ImageSource.EmptyImage.EMPTY,
                ),
            )
            headerStates.add(
                OddColumnHeaderState(
                    event.participantA1?.get(locale).orEmpty(),
                    event.participantA1IconFileName?.let { teamIconProvider.createTeamImageSource(it, null) } ?: ImageSource.EmptyImage.EMPTY,
                ),
            )
            OddMatrixState(
                rows.map { it.toImmutableList() }.toImmutableList(),
                headerStates.toImmutableList(),
            )
        } else {
            buildMatrixState(
                odds = market.odds.orEmpty(),
                selectedOdds = selectedOdds,
                columnCount = columnCount,
                previousValueVisible = { previousValueVisible },
                valueHighlighted = valueHighlighted,
            )
        }
    }

    /**
     * Generic grid for any odds list, with one previous-value flag shared by all odds.
     */
    fun getMatrixState(
        odds: List<BaseOdd>,
        selectedOdds: Set<Int> = emptySet(),
        columnCount: Int = 3,
        previousValueVisible: Boolean = false,
        valueHighlighted: Boolean = false,
    ): OddMatrixState {
        return buildMatrixState(
            odds = odds,
            selectedOdds = selectedOdds,
            columnCount = columnCount,
            previousValueVisible = { previousValueVisible },
            valueHighlighted = valueHighlighted,
        )
    }

    /**
     * Keeps only the first columnCount odds in a single row, with no wrapping.
     */
    fun getSingleRowMatrixState(
        odds: List<BaseOdd>,
        selectedOdds: Set<Int> = emptySet(),
        columnCount: Int = 5,
        previousValueVisible: Boolean = false,
        valueHighlighted: Boolean = false,
    ): OddMatrixState {
        return getTruncatedMatrixState(
            odds = odds,
            selectedOdds = selectedOdds,
            count = columnCount,
            previousValueSelector = { previousValueVisible },
            valueHighlighted = valueHighlighted,
        )
    }

    /**
     * A null odd comes from zipLongest padding and becomes an Empty placeholder cell. An odd
     * without a tipId is never marked selected.
     */
    private fun oddButtonBaseState(
        odd: LiveOdd?,
        selectedOdds: Set<Int>,
        previousValueVisible: Boolean,
        valueHighlighted: Boolean,
    ): OddButtonContent {
        return if (odd != null) {
            buildOddState(
                odd = odd,
                selected = odd.tipId?.let { it.toInt() in selectedOdds } ?: false,
                previousValueVisible = { previousValueVisible },
                valueHighlighted = valueHighlighted,
                animatedChanges = true,
            )
        } else {
            OddButtonContent.Empty.INSTANCE
        }
    }

    /**
     * Live odds are named for the stored locale, Odd uses nameOdds, and any other subtype gets an
     * empty name.
     */
    private fun getOddName(odd: BaseOdd) = if (odd is LiveOdd) odd.getName(locale) else if (odd is Odd) odd.nameOdds.orEmpty() else ""

    /**
     * Live odds trust the state code they carry. Other odds compare value with previousValue, but
     * only while the previous value is visible. Example: 2.10 against 2.00 gives INCREASED if
     * visible and UNCHANGED if not.
     */
    private fun getOddChange(
        odd: BaseOdd,
        previousValueVisible: Boolean,
    ) = if (odd is LiveOdd) {
        when (odd.state) {
            LIVE_ODD_STATE_INCREASED -> OddChange.INCREASED
            LIVE_ODD_STATE_DECREASED -> OddChange.DECREASED
            else -> OddChange.UNCHANGED
        }
    } else {
        if (odd.value > odd.previousValue && previousValueVisible) {
            OddChange.INCREASED
        } else if (odd.value < odd.previousValue && previousValueVisible) {
            OddChange.DECREASED
        } else {
            OddChange.UNCHANGED
        }
    }

    /**
     * Only live odds carry an update timestamp; other odds yield null.
     */
    private fun getOddTimestamp(odd: BaseOdd) = if (odd is LiveOdd) odd.updateTimestamp else null

    private class ValueComparator : Comparator<LiveOdd> {
        override fun compare(
            o1: LiveOdd,
            o2: LiveOdd,
        ): Int {
            return compareValues(o1.value, o2.value)
        }
    }

    /**
     * Groups odds by displayRow and keeps their input order inside each group. Each group is then
     * wrapped by splitIntoRows, so one display row can become several matrix rows. No column
     * headers are produced.
     */
    private fun buildMatrixState(
        odds: List<BaseOdd>,
        selectedOdds: Set<Int>,
        columnCount: Int,
        previousValueVisible: (Double) -> Boolean,
        valueHighlighted: Boolean,
    ): OddMatrixState {
        // The sorted map orders rows by ascending displayRow key rather than by first appearance.
        val rows = odds.groupBy { odd -> odd.displayRow }.toSortedMap().values
        val buttonStates = rows.map { row ->
            row.map { odd ->
                buildOddState(
                    odd = odd,
                    selected = odd.tipId?.let { it.toInt() in selectedOdds } ?: false,
                    previousValueVisible = previousValueVisible,
                    valueHighlighted = valueHighlighted,
                    animatedChanges = true,
                )
            }
        }
        val chunkedRows = mutableListOf<List<OddButtonContent.OddButtonState>>()
        buttonStates.forEach { sublist -> sublist.splitIntoRows(columnCount, chunkedRows) }

        return OddMatrixState(
            chunkedRows.map { it.toImmutableList() }.toImmutableList(),
            null,
        )
    }

    /**
     * The selector receives each odd's previousValue, so visibility can differ per odd. A count of
     * zero yields a matrix with one empty row.
     */
    fun getTruncatedMatrixState(
        odds: List<BaseOdd>,
        selectedOdds: Set<Int> = emptySet(),
        count: Int = 5,
        previousValueSelector: (Double) -> Boolean,
        valueHighlighted: Boolean = false,
        animatedChanges: Boolean = true,
    ): OddMatrixState {
        val buttonOdds = odds
            .take(count)
            .map { odd ->
                buildOddState(odd, odd.tipId?.let { it.toInt() in selectedOdds } ?: false, previousValueSelector, valueHighlighted, animatedChanges)
            }.toImmutableList()

        return OddMatrixState(
            persistentListOf(buttonOdds),
            null,
        )
    }

    /**
     * columnNumber only decides whether the list is split; the chunk width is always 2 or 3.
     * Example with columnNumber 3: 4 items give 2+2 because 4 is even and not divisible by 3, 5
     * items give 3+2, 6 items give 3+3, and 3 or fewer stay as one row.
     */
    private fun <T> List<T>.splitIntoRows(
        columnNumber: Int,
        chunkedRows: MutableList<List<T>>,
    ) {
        if (size > columnNumber) {
            when {
                size % 3 != 0 && size % 2 == 0 -> {
                    val rowThird = chunked(2)
                    chunkedRows.addAll(rowThird)
                }
                else -> {
                    val chunk = chunked(3)
                    chunkedRows.addAll(chunk)
                }
            }
        } else {
            chunkedRows.add(this)
        }
    }

    companion object {
        // Values of LiveOdd.state
        private const val LIVE_ODD_STATE_INCREASED = 1
        private const val LIVE_ODD_STATE_DECREASED = 2
    }

    /**
     * A closed odd is treated as value 0.0, so it falls below MINIMUM_ODD_VALUE and shows as
     * locked with an empty value text. Its bet params then carry 0.0. The previous value is always
     * formatted, whatever the odd's state.
     */
    private fun buildOddState(
        odd: BaseOdd,
        selected: Boolean,
        previousValueVisible: (Double) -> Boolean,
        valueHighlighted: Boolean = false,
        animatedChanges: Boolean = true,
    ): OddButtonContent.OddButtonState {
        val value = if (odd.isOpen) odd.value else 0.0
        // Example: 1.00 fails this check and locks the button, while 1.01 passes.
        val hasValue = value >= MINIMUM_ODD_VALUE
        // The selector lambda is called twice with the same previousValue, once for the change
        // direction and once for visibility. The read-only icon shows only on locked odds that are
        // not read-only. An odd without a tipId gets oddId -1 in its bet params.
        return OddButtonContent.OddButtonState(
            /* id = */ odd.id.orEmpty(),
            /* title = */ getOddName(odd),
            /* previousOddValue = */ numberFormat.formatDecimal(odd.previousValue, FractionDigits.TWO, /* alwaysShowDecimal = */ true),
            /* value = */ if (hasValue) numberFormat.formatDecimal(value, FractionDigits.TWO, /* alwaysShowDecimal = */ true) else "",
            /* change = */ getOddChange(odd, previousValueVisible(odd.previousValue)),
            /* selected = */ selected,
            /* disabled = */ odd.isSupporting || odd.isRelated || odd.isDisabled || odd.readOnly || !odd.isOpen,
            /* lockedOdd = */ !hasValue,
            /* readOnlyIcon = */ !hasValue && !odd.readOnly,
            /* previousValueVisible = */ previousValueVisible(odd.previousValue),
            /* valueHighlighted = */ valueHighlighted,
            /* betParams = */ OddBetParams(
                /* oddId = */ odd.tipId?.toInt() ?: -1,
                /* name = */ getOddName(odd),
                /* value = */ value,
                /* info = */ odd.info,
                /* marketId = */ odd.marketId.orEmpty(),
            ),
            /* updateTimestamp = */ getOddTimestamp(odd),
            /* topOdd = */ odd.isTop == true,
            /* animatedChanges = */ animatedChanges,
        )
    }

    /**
     * A capacity hint only; iterables that are not collections fall back to the given default.
     */
    private fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int = if (this is Collection<*>) size else default

    /**
     * Pairs items by position and pads the shorter side with nulls, so the result is as long as
     * the longer input. Example: [a, b, c] zipped with [x] gives (a, x), (b, null), (c, null).
     */
    fun <T, R> Iterable<T>.zipLongest(other: Iterable<R>): List<Pair<T?, R?>> {
        val first = iterator()
        val second = other.iterator()
        // Preallocates room for the longer input; an input that is not a collection counts as 10.
        val result = ArrayList<Pair<T?, R?>>(maxOf(collectionSizeOrDefault(10), other.collectionSizeOrDefault(10)))
        while (first.hasNext() && second.hasNext()) {
            result.add(first.next() to second.next())
        }
        // If one list has more remaining items, add them with `null` as the pair value
        while (first.hasNext()) {
            result.add(first.next() to null)
        }
        while (second.hasNext()) {
            result.add(null to second.next())
        }
        return result
    }
}

/**
 * Open odds whose value is below this threshold are shown locked, with no value text.
 */
private const val MINIMUM_ODD_VALUE = 1.01
