/*
 * Turns one Jalvedor domain object into the UserTicketState shown for a ticket, with
 * toUserTicketState as the only public entry point. That method builds three parts: an optional
 * user row, the ticket body and an optional copy action, plus a click action that opens the
 * ticket. The ticket body brings together formatted inspirations, an opportunities count, a type
 * label, sport icons, a progress state, and stake, odds and cash-out values. Click lambdas capture
 * the jalvedor and call the navigation and analytics controllers only when invoked. The only
 * shared state is the lazily loaded flag setting, so one instance can be reused for many tickets.
 */
package fortuna.feature.evlaFen.presentation

import fortuna.core.currency.domain.Currency
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.Country
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import melnotro.dv.EvlaFenAnalyticsController
import melnotro.evlafen.EvlaFenNavigationController
import app.evlafen.LabeledValue
import app.evlafen.StatePercentages
import app.evlafen.JalvedorExtensions.hasCashOutOption
import app.brand.BrandRepository
import app.currency.CurrencyFormatter
import melnotro.format.DateFormatter
import melnotro.image.KeyIndexResolver
import melnotro.inspirations.InspirationMapper
import melnotro.jalvedor.JalvedorLegItems
import melnotro.items.ItemListFactory
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter
import melnotro.resources.CountryFlags
import melnotro.results.TopBettor
import melnotro.evlafen.CopyState
import melnotro.evlafen.TicketState
import melnotro.evlafen.UserState
import melnotro.evlafen.UserTicketState
import java.util.Locale
import kotlin.math.round

class JalvedorStateMapper(
    private val numberFormat: NumberFormatter,
    private val loadConfiguration: EvlaFenConfigurationRepository,
    private val currencyFormat: CurrencyFormatter,
    private val string: LocalisationManager,
    private val dateTimeFormat: DateFormatter,
    private val sportIconProvider: KeyIndexResolver,
    private val evlaFenNavigationController: EvlaFenNavigationController,
    private val evlaFenAnalyticsController: EvlaFenAnalyticsController,
    private val brandRepository: BrandRepository,
    private val mapInspirations: InspirationMapper
) {
    /**
     * Read from the configuration repository on first access and cached for the life of this
     * mapper. It is reached only from createUserState, so the load happens on the first mapping
     * with showUser set.
     */
    private val isFlagVisible by lazy { loadConfiguration.load().isFlagVisible }
    /**
     * Counts above this cap are shown with the surplus string and the cap itself, so 12 legs
     * display as 10.
     */
    private val maxOpportunities = 10

    private val jalvedorTypeLabels = mapOf(
        Jalvedor.JalvedorType.SOLO to StringKey.TICKET_ARENA_JALVEDOR_TYPE_SOLO,
        Jalvedor.JalvedorType.AKO to StringKey.TICKET_ARENA_JALVEDOR_TYPE_AKO,
        Jalvedor.JalvedorType.SIMPLE to StringKey.TICKET_ARENA_JALVEDOR_TYPE_AKO,
        Jalvedor.JalvedorType.EXPERT to StringKey.TICKET_ARENA_JALVEDOR_TYPE_EXPERT,
        Jalvedor.JalvedorType.GROUP_COMBI to StringKey.TICKET_ARENA_JALVEDOR_TYPE_GROUP_COMBI,
        Jalvedor.JalvedorType.LEG_COMBI to StringKey.TICKET_ARENA_JALVEDOR_TYPE_LEG_COMBI,
        Jalvedor.JalvedorType.FALC to StringKey.TICKET_ARENA_JALVEDOR_TYPE_FALC,
        Jalvedor.JalvedorType.LUCKY_LOSER to StringKey.TICKET_ARENA_JALVEDOR_TYPE_LUCKY_LOSER,
        Jalvedor.JalvedorType.PROFI to StringKey.TICKET_ARENA_JALVEDOR_TYPE_PROFI,
        Jalvedor.JalvedorType.GOAL_LINE to StringKey.TICKET_ARENA_JALVEDOR_TYPE_GOAL_LINE,
        Jalvedor.JalvedorType.TOTALIZER to StringKey.TICKET_ARENA_JALVEDOR_TYPE_TOTALIZER,
        Jalvedor.JalvedorType.MAXI_LOTTERY to StringKey.TICKET_ARENA_JALVEDOR_TYPE_MAXI_LOTTERY
    )

    object UnknownThirdLabelException : Exception()

    /**
     * Arguments are positional, so their order must follow the TicketState constructor. The ticket
     * inspirations count is passed both as the plural quantity and, through mapInspirations, as
     * the displayed text.
     */
    private fun createTicketState(
        jalvedor: Jalvedor,
        maxLegs: Int,
        showTitle: Boolean
    ) = TicketState(
        jalvedor.jalvedorId.value,
        string.formatQuantity(
            StringKey.TICKET_ARENA_TICKET_INSPIRATIONS,
            jalvedor.ticketInspirations,
            mapInspirations.map(jalvedor.ticketInspirations, true)
        ),
        formatOpportunities(jalvedor.legCount),
        getJalvedorTypeLabel(jalvedor.jalvedorType),
        createLegItems(jalvedor, maxLegs),
        createLegProgress(jalvedor),
        createTopStake(jalvedor),
        createTopOdds(jalvedor),
        createTopCashout(jalvedor),
        showTitle
    )

    /**
     * Returns null when showUser is false, which leaves the card without a user row. The avatar is
     * always the default one, and the flag is dropped when the configuration hides flags.
     */
    private fun createUserState(
        jalvedor: Jalvedor,
        showUser: Boolean,
        showInspirations: Boolean,
        origin: EvlaFenOrigin?
    ): UserState? {
        return if (showUser) {
            val countryFlag = getCountryFlagResId(jalvedor.userCountry)
            val username = jalvedor.username

            UserState(
                countryFlag.takeIf { isFlagVisible },
                CountryFlags.DEFAULT_AVATAR,
                username,
                string.formatQuantity(
                    StringKey.TICKET_ARENA_USER_INSPIRATIONS,
                    jalvedor.userInspirations,
                    mapInspirations.map(jalvedor.userInspirations, showInspirations)
                ),
                true,
                {
                    // Built inside the click lambda, so brandRepository.load() and the country
                    // conversion run on every click, not at mapping time.
                    val topBettor = TopBettor(
                        username,
                        brandRepository.load(),
                        jalvedor.userCountry.toCountry(),
                        0, jalvedor.userInspirations, 0
                    )
                    evlaFenNavigationController.navigateToUser(topBettor, origin)
                    // Navigation always happens, even with a null origin. The profile-open event
                    // is logged only when an origin was given.
                    origin?.let { evlaFenAnalyticsController.logEvlaFenOpenProfile(it) }
                }
            )
        } else null
    }

    /**
     * The CopyState and its uppercased text are always built, then discarded by takeIf, which
     * yields null when showCopy is false.
     */
    private fun createCopyState(
        jalvedor: Jalvedor,
        showCopy: Boolean,
        onCopyClicked: () -> Unit
    ): CopyState? {
        val copyText = string.get(StringKey.TICKET_ARENA_COPY)
            .uppercase(Locale.ROOT)

        return CopyState(
            copyText,
            {
                // The caller's callback runs before navigation, so its side effect completes
                // before the copy screen is opened.
                onCopyClicked()
                evlaFenNavigationController.navigateToCopy(jalvedor.jalvedorId.value)
            }
        ).takeIf { showCopy }
    }

    /**
     * hasCashOutOption picks the text: playing-time text when true, otherwise the potential
     * winning formatted in the ticket currency.
     */
    private fun formatTicketValue(jalvedor: Jalvedor): String {
        return if (hasCashOutOption(jalvedor)) {
            formatPlayingTime(jalvedor.playingTime)
        } else {
            formatCurrency(jalvedor.potentialWinning, jalvedor.currency)
        }
    }

    private fun formatOdds(value: Double): String {
        return numberFormat.formatDecimal(value, FractionDigits.TWO, true)
    }

    private fun formatCurrency(value: Double, currency: Currency): String {
        return currencyFormat.formatWithCurrency(
            value,
            currency,
            FractionDigits.TWO,
            true
        )
    }

    /**
     * Examples: count 12 uses the surplus key with 10; count 10 or 0 uses the regular key with
     * that same count. In each case one number fills both the quantity and the argument slot.
     */
    private fun formatOpportunities(count: Int): String {
        return if (count > maxOpportunities) {
            string.formatQuantity(
                StringKey.TICKET_ARENA_OPPORTUNITIES_SURPLUS,
                maxOpportunities,
                maxOpportunities
            )
        } else {
            string.formatQuantity(
                StringKey.TICKET_ARENA_OPPORTUNITIES,
                count,
                count
            )
        }
    }

    /**
     * Types absent from jalvedorTypeLabels yield an empty string rather than failing. SIMPLE shares
     * the AKO label.
     */
    private fun getJalvedorTypeLabel(type: Jalvedor.JalvedorType): String {
        // Uppercasing with Locale.ROOT keeps the label independent of the device locale, for
        // example the Turkish dotted and dotless i.
        return jalvedorTypeLabels[type]
            ?.let { string.get(it).uppercase(Locale.ROOT) }
            .orEmpty()
    }

    /**
     * This when has no else branch, so adding a Day value fails compilation until a key is added
     * here.
     */
    private fun getPlayingUntilKey(day: Jalvedor.PlayingTime.Until.Day): StringKey {
        return when (day) {
            Jalvedor.PlayingTime.Until.Day.MONDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_MONDAY
            Jalvedor.PlayingTime.Until.Day.TUESDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_TUESDAY
            Jalvedor.PlayingTime.Until.Day.WEDNESDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_WEDNESDAY
            Jalvedor.PlayingTime.Until.Day.THURSDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_THURSDAY
            Jalvedor.PlayingTime.Until.Day.FRIDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_FRIDAY
            Jalvedor.PlayingTime.Until.Day.SATURDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_SATURDAY
            Jalvedor.PlayingTime.Until.Day.SUNDAY -> StringKey.TICKET_ARENA_PLAYING_UNTIL_SUNDAY
        }
    }

    /**
     * On dates go through the long date format, Until uses the per-day key, and any subtype not
     * listed falls through to else.
     */
    private fun formatPlayingTime(time: Jalvedor.PlayingTime): String {
        return when (time) {
            is Jalvedor.PlayingTime.On -> dateTimeFormat.formatLong(time.date)
            is Jalvedor.PlayingTime.Finished -> string.get(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_TODAY)
            is Jalvedor.PlayingTime.Pending -> string.get(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_TOMORROW)
            is Jalvedor.PlayingTime.Until -> string.get(getPlayingUntilKey(time.day))
            is Jalvedor.PlayingTime.Unlimited -> string.get(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_IN_ONE_HOUR)
            else -> string.get(StringKey.TICKET_ARENA_FILTER_PLAYING_TIME_IN_THREE_HOURS)
        }
    }

    // Each non-empty bar gets at least 10%; together both bars are scaled down to at most 90%.
    private fun calculateBarPercentages(
        winningSelections: Int,
        losingSelections: Int,
        remainingSelections: Int
    ): StatePercentages {
        // Division happens only when its count is positive, so total is then at least 1. With no
        // winning or losing legs, both bars stay 0.
        val total = winningSelections + losingSelections + remainingSelections

        var winningPercentage = 0f
        var losingPercentage = 0f

        // Example 1: winning 1 and remaining 19 give 0.05, which rounds to 0.05 and is raised to
        // 0.1. Example 2: winning 9 and losing 1 give 0.9 and 0.1. Together that is 1.0, so both
        // are scaled by 0.9 and rerounded to 0.8 and 0.1.
        if (winningSelections > 0) {
            val winningFraction = winningSelections.toFloat() / total
            winningPercentage = winningFraction.roundToStep(0.05f).coerceAtLeast(0.1f)
        }

        if (losingSelections > 0) {
            val losingFraction = losingSelections.toFloat() / total
            losingPercentage = losingFraction.roundToStep(0.05f).coerceAtLeast(0.1f)
        }

        val combined = winningPercentage + losingPercentage
        if (combined > 0.9f) {
            val fraction = 0.9f / combined
            // The 10% floor is not reapplied after scaling. Only the rounding to 5% steps is
            // repeated.
            winningPercentage = (winningPercentage * fraction).roundToStep(0.05f)
            losingPercentage = (losingPercentage * fraction).roundToStep(0.05f)
        }

        return StatePercentages(
            winningPercentage,
            losingPercentage
        )
    }

    /**
     * Snaps to the nearest multiple of step. kotlin.math.round rounds exact halves to the even
     * integer.
     */
    private fun Float.roundToStep(step: Float): Float = round(this / step) * step

    /**
     * Icons are counted per distinct category, not per leg, and legs with a null category are
     * skipped. Example: categories A, B, A, C, D with maxLegs 3 become A, B, C, then a helper
     * icon, for four items. With maxLegs 0, only the helper icon appears if any category exists.
     */
    private fun createLegItems(jalvedor: Jalvedor, maxLegs: Int): JalvedorLegItems {
        val categories = jalvedor.legs.mapNotNull { it.categoryName }.distinct()

        val visible = categories.take(maxLegs).map { category ->
            ArenaIcon.SportIcon(sportIconProvider.lookupIndex(category))
        }

        val icons = buildList {
            addAll(visible)
            if (categories.size > maxLegs) {
                add(ArenaIcon.HelperIcon(CountryFlags.HELPER_ICON))
            }
        }

        return ItemListFactory.create(icons)
    }


    private fun createLegProgress(jalvedor: Jalvedor): ArenaState {
        // The four listed statuses map to fixed singleton states without looking at the legs.
        // Every other status builds bar percentages from leg results.
        return when (jalvedor.status) {
            is Jalvedor.JalvedorStatus.Lost -> ArenaState.LoadingState.INSTANCE
            is Jalvedor.JalvedorStatus.Cancelled -> ArenaState.EmptyState.INSTANCE
            is Jalvedor.JalvedorStatus.Won -> ArenaState.IdleState.INSTANCE
            is Jalvedor.JalvedorStatus.Void -> ArenaState.ErrorState.INSTANCE
            else -> {
                // Legs with a result outside these three values are not counted, so they do not
                // enlarge the total used for the percentages.
                val winning = jalvedor.legs.count { it.legResult == Jalvedor.LegResult.WINNING }
                val losing = jalvedor.legs.count { it.legResult == Jalvedor.LegResult.LOSING }
                val waiting = jalvedor.legs.count { it.legResult == Jalvedor.LegResult.WAITING }

                val percentages = calculateBarPercentages(winning, losing, waiting)

                ArenaState.WaitingState(
                    percentages.winning,
                    percentages.losing
                )
            }
        }
    }

    /**
     * Odds are shown with two fraction digits through formatOdds.
     */
    private fun createTopOdds(jalvedor: Jalvedor) = LabeledValue(
        string.get(StringKey.TICKET_ARENA_TOP_ODDS_TITLE),
        formatOdds(jalvedor.odds)
    )

    /**
     * Stake is formatted in the ticket's own currency, just as the potential winning is.
     */
    private fun createTopStake(jalvedor: Jalvedor) = LabeledValue(
        string.get(StringKey.TICKET_ARENA_TOP_STAKE_TITLE),
        formatCurrency(jalvedor.stake, jalvedor.currency)
    )

    /**
     * A Lost jalvedor with a non-zero potential winning gets the possible-cash-out title. With zero
     * it falls back to the plain cash-out title. Adding a status without a branch here will not
     * compile.
     */
    private fun createTopCashout(jalvedor: Jalvedor) = LabeledValue(
        string.get(
            when (jalvedor.status) {
                is Jalvedor.JalvedorStatus.Cancelled,
                is Jalvedor.JalvedorStatus.Won,
                is Jalvedor.JalvedorStatus.Void,
                is Jalvedor.JalvedorStatus.Waiting -> StringKey.TICKET_ARENA_TOP_CASHOUT_TITLE

                is Jalvedor.JalvedorStatus.Lost -> if (jalvedor.potentialWinning != 0.0)
                    // The comparison is against exactly 0.0, so any non-zero amount, however
                    // small, selects this title.
                    StringKey.TICKET_ARENA_TOP_POSSIBLE_CASHOUT_TITLE
                else
                    StringKey.TICKET_ARENA_TOP_CASHOUT_TITLE

                else -> StringKey.TICKET_ARENA_FILTER_JALVEDOR_LAST_LEG_START_TIME
            }
        ),
        formatTicketValue(jalvedor)
    )

    /**
     * Adding a Jalvedor.Country value breaks this mapping and getCountryFlagResId until both cover
     * it.
     */
    private fun Jalvedor.Country.toCountry(): Country = when (this) {
        Jalvedor.Country.CROATIA -> Country.HR
        Jalvedor.Country.CZECHIA -> Country.CZ
        Jalvedor.Country.POLAND -> Country.PL
        Jalvedor.Country.ROMANIA -> Country.RO
        Jalvedor.Country.SLOVAKIA -> Country.SK
    }

    /**
     * The flag resource computed here is still discarded by createUserState when isFlagVisible is
     * false.
     */
    private fun getCountryFlagResId(country: Jalvedor.Country): Int = when (country) {
        Jalvedor.Country.CROATIA -> CountryFlags.CROATIA
        Jalvedor.Country.CZECHIA -> CountryFlags.CZECHIA
        Jalvedor.Country.POLAND -> CountryFlags.POLAND
        Jalvedor.Country.ROMANIA -> CountryFlags.ROMANIA
        Jalvedor.Country.SLOVAKIA -> CountryFlags.SLOVAKIA
    }

    /**
     * The parts are built eagerly, in argument order: user, ticket, copy. The defaults give three
     * visible sport categories, a ticket title, shown inspirations and a no-op copy callback.
     */
    fun toUserTicketState(
        jalvedor: Jalvedor,
        showUser: Boolean,
        showCopy: Boolean,
        maxLegs: Int = MAX_VISIBLE_LEGS,
        origin: EvlaFenOrigin? = null,
        showTicketTitle: Boolean = true,
        showInspirations: Boolean = true,
        onCopyClicked: () -> Unit = {}
    ): UserTicketState = UserTicketState(
        createUserState(jalvedor, showUser, showInspirations, origin),
        createTicketState(jalvedor, maxLegs, showTicketTitle),
        createCopyState(jalvedor, showCopy, onCopyClicked),
        {
            // showUserInfo is the inverse of showUser, so the ticket screen shows user details
            // only when this card left them out. The hashcode property is passed, not Kotlin's
            // hashCode().
            evlaFenNavigationController.navigateToTicket(
                jalvedorId = jalvedor.jalvedorId.value,
                hashCode = jalvedor.hashcode,
                showUserInfo = !showUser
            )
        }
    )

    companion object {
        // Default limit on distinct sport categories shown with icons before the helper icon is
        // appended.
        private const val MAX_VISIBLE_LEGS = 3
    }
}
