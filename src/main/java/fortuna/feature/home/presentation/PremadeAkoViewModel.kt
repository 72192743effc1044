/*
 * Turns the premade accumulator data from an observed stream into one list state for a home-screen
 * widget, and passes taps on its odds to a home data source. The init block collects the observer
 * for the ViewModel's lifetime. An error resets the state, while a success maps each DTO into a
 * PremadeAkoState with a localised title, a formatted date, formatted odds and a selected flag
 * read from the jalvedor repository. A tap toggles the odd through the delegate and then re-reads
 * the selected flag of every item; a long tap opens quick bet and leaves the state alone.
 */
package fortuna.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.generated.api.model.WidgetPremadeAkoDto
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.OddAnalytics
import fortuna.core.odds.data.SupportGroup
import fortuna.feature.home.data.PrematchAkoDataResult
import melnotro.format.DateFormatter
import home.domain.HomeDataSource
import home.domain.PremadeAkoObserver
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter
import melnotro.odds2.OddBetParams
import melnotro.state.PremadeAkoListState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Keeps a single state for the widget; callers pass back items taken from that state to
 * onOddClicked and onOddLongClicked.
 */
internal class PremadeAkoViewModel(
    private val oddClickDelegate: HomeDataSource,
    private val observePrematchAko: PremadeAkoObserver,
    private val jalvedorRepository: JalvedorRepository,
    private val strings: LocalisationManager,
    private val dateTimeFormatter: DateFormatter,
    private val numberFormatter: NumberFormatter,
) : ViewModel() {
    /**
     * Only this class writes to this flow; outside code sees it read-only through state.
     */
    private val mutableState: MutableStateFlow<PremadeAkoListState> =
        MutableStateFlow(PremadeAkoListState())
    val state: StateFlow<PremadeAkoListState> = mutableState

    init {
        viewModelScope.launch {
            // The collection runs until viewModelScope is cancelled, and each success emission
            // replaces the whole list rather than merging into it.
            observePrematchAko.observePremadeAko().collect { result ->
                when (result) {
                    is PrematchAkoDataResult.Error -> {
                        // On error the state goes back to the no-argument default, so any list
                        // shown before is dropped, not kept.
                        mutableState.value = PremadeAkoListState()
                    }

                    is PrematchAkoDataResult.Success -> {
                        // Both localised strings are looked up again on every success emission, so
                        // a text change shows on the next emission.
                        val title = strings.get(StringKey.HOMEPAGE_PREMADE_AKO_TITLE)
                        val list =
                            result.data.map {
                                // The selected flag is taken from the jalvedor only here and after
                                // a tap in this widget. Jalvedor changes made elsewhere show up on
                                // the next emission.
                                PremadeAkoState(
                                    it.eventName.orEmpty(),
                                    it.longName,
                                    when (it.color) {
                                            // Each DTO colour maps one-to-one to the same-named UI
                                            // colour; because this when is used as a value, a
                                            // colour with no branch would not compile.
                                            WidgetPremadeAkoDto.Color.RED -> {
                                                PremadeAkoState.Color.RED
                                            }

                                            WidgetPremadeAkoDto.Color.GREEN -> {
                                                PremadeAkoState.Color.GREEN
                                            }

                                            WidgetPremadeAkoDto.Color.ORANGE -> {
                                                PremadeAkoState.Color.ORANGE
                                            }

                                            WidgetPremadeAkoDto.Color.DARK -> {
                                                PremadeAkoState.Color.DARK
                                            }

                                            WidgetPremadeAkoDto.Color.BLUE -> {
                                                PremadeAkoState.Color.BLUE
                                            }

                                            WidgetPremadeAkoDto.Color.PURPLE -> {
                                                PremadeAkoState.Color.PURPLE
                                            }
                                        },
                                        formatDateTime(
                                            it.eventDateTimeLong,
                                        ),
                                        jalvedorRepository.hasBet(it.selectionId.toInt()),
                                    strings.get(StringKey.PREMADE_AKO_ODDBOOSTER_TITLE),
                                    formatOdd(it.value),
                                    formatOdd(it.customValue),
                                    it.supportGroup,
                                    it.supportGroupEx,
                                    it.marketId,
                                    it.eventId,
                                    it.info,
                                    it.selectionId.toInt(),
                                )
                            }
                        // Only this success path passes true as the first argument; the error path
                        // falls back to the default state.
                        mutableState.value =
                            PremadeAkoListState(
                                true,
                                title,
                                list,
                            )
                    }
                }
            }
        }
    }

    /**
     * The epoch milliseconds become a Joda DateTime in the default time zone before full
     * formatting.
     */
    private fun formatDateTime(miliseconds: Long): String {
        return dateTimeFormatter.formatFull(DateTime(miliseconds))
    }

    /**
     * Used for both the current and the previous odd, each asked for with two fraction digits.
     */
    private fun formatOdd(value: Double): String {
        return numberFormatter.formatDecimal(value, FractionDigits.TWO, true)
    }

    /**
     * Builds bet params and a market item from the tapped UI item, toggles the odd, then refreshes
     * the selected flags in the current list.
     */
    fun onOddClicked(premadeAko: PremadeAkoState) {
        viewModelScope.launch {
            val oddBetParams =
                OddBetParams(
                    premadeAko.selectionId,
                    premadeAko.eventName,
                    premadeAko.value.toDouble(),
                    premadeAko.info,
                    premadeAko.marketId,
                )
            // Missing support groups become SupportGroup objects with an empty market list, not
            // null. This call comes before the flag refresh in the same coroutine, so hasBet is
            // read only after it returns.
            oddClickDelegate.toggleOdd(
                oddBetParams,
                MarketItem(
                    marketid = premadeAko.marketId,
                    nameMarket = premadeAko.eventName,
                    info = premadeAko.info,
                    description = premadeAko.description,
                    supportGroup = SupportGroup(premadeAko.supportGroup?.markets.orEmpty()),
                    supportGroupEx = SupportGroup(premadeAko.supportGroupEx?.markets.orEmpty()),
                    eventId = premadeAko.eventId,
                ),
                OddAnalytics(from = "premade_ako"),
            )
            // Each item is copied with only its selected flag read again from the repository, so
            // the change also shows on any other item with the same selection. The title and
            // visibility are kept.
            mutableState.value.let {
                val newList =
                    it.premadeAkos.map { oldItem ->
                        oldItem.copy(oldItem.eventName, oldItem.description, oldItem.color, oldItem.date, jalvedorRepository.hasBet(oldItem.selectionId), oldItem.oddBoosterText, oldItem.value, oldItem.previousValue, oldItem.supportGroup, oldItem.supportGroupEx, oldItem.marketId, oldItem.eventId, oldItem.info, oldItem.selectionId)
                    }
                mutableState.value = it.copy(it.isWidgetVisible, it.title, newList)
            }
        }
    }

    /**
     * Sends the same params and market item as a tap, but with no analytics source and no state
     * refresh afterwards.
     */
    fun onOddLongClicked(premadeAko: PremadeAkoState) {
        viewModelScope.launch {
            val oddBetParams =
                OddBetParams(
                    premadeAko.selectionId,
                    premadeAko.eventName,
                    premadeAko.value.toDouble(),
                    premadeAko.info,
                    premadeAko.marketId,
                )
            oddClickDelegate.openQuickBet(
                oddBetParams,
                MarketItem(
                    marketid = premadeAko.marketId,
                    nameMarket = premadeAko.eventName,
                    info = premadeAko.info,
                    description = premadeAko.description,
                    supportGroup = SupportGroup(premadeAko.supportGroup?.markets.orEmpty()),
                    supportGroupEx = SupportGroup(premadeAko.supportGroupEx?.markets.orEmpty()),
                    eventId = premadeAko.eventId,
                ),
            )
        }
    }
}
