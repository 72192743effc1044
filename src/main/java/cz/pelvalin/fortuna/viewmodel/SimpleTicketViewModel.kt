/*
 * Turns the selected ticket kind into a stream of per-kind ticket data read from the repositories.
 * Three outputs are derived from that stream: a floating-button state with formatted totals and
 * mode icons, an enabled flag, and an HTML message text. The kind is held in kindState, and
 * refreshTrigger is combined with it. Bumping the trigger re-emits the current kind even when it
 * is unchanged, which restarts every flatMapLatest chain. updateTicketKind and message share
 * selectedKind so the message can be held back for one emission after the kind changes.
 */
package cz.pelvalin.fortuna.viewmodel

import android.text.Html
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.usecases.RefreshRepositoriesUseCase
import app.jalvedor.JalvedorFabState
import app.brand.BrandProvider
import app.core.MatchComparators
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter
import app.home.RepositoryRegistry
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class SimpleTicketViewModel (
    appDispatchers: DispatcherProvider,
    private val configuration: Configuration?,
    private val translations: TranslationsRepository,
    private val strings: LocalisationManager,
    loadBrand: BrandProvider,
    private val numberFormat: NumberFormatter,
    private val combinedEnabled: Boolean,
    private val refreshRepositories: RefreshRepositoriesUseCase,
    private val getRepositories: RepositoryRegistry,
) : ScopedViewModel(appDispatchers) {

    val brand: Brand = loadBrand.brand
    val repositories = getRepositories.repositories

    /**
     * Holds the kind as it was before the last updateTicketKind call; message compares it with the
     * current kind and then overwrites it.
     */
    private var selectedKind: TicketKind? = null

    private val kindState = MutableStateFlow<TicketKind?>(null)
    private val refreshTrigger = MutableStateFlow(0)
    /**
     * A MutableStateFlow ignores a value equal to its current one, so re-selecting the same kind
     * would not re-emit; a change in the trigger always does.
     */
    private val kindFlow: Flow<TicketKind?> = combine(kindState, refreshTrigger) { kind, _ -> kind }

    val currentKind: TicketKind?
        get() = kindState.value

    // ticket data of the selected kind, shared by [ticketsData] and [message]
    val ticketData: Flow<Map<TicketKind, TicketData?>?> = kindFlow.flatMapLatest { kind ->
        when {
            // EGAMES is always read from its own repository, whatever combinedEnabled is.
            kind != null && kind == TicketKind.EGAMES ->
                (repositories[TicketKind.EGAMES]?.observeJalvedorItems()
                    ?.map { mapOf(TicketKind.EGAMES to it) }) ?: flow { emit(null) }
            // With combined tickets disabled, the COMBINED choice merges LIVE and MAIN. There is
            // data only if a LIVE repository exists; a missing MAIN repository contributes a null
            // value.
            !combinedEnabled && kind == TicketKind.COMBINED -> {
                val live = repositories[TicketKind.LIVE]?.observeJalvedorItems()
                if (live != null) {
                    val main = repositories[TicketKind.MAIN]?.observeJalvedorItems()
                    combine(live, main ?: flowOf(null)) { l, m ->
                        mapOf(TicketKind.LIVE to l, TicketKind.MAIN to m)
                    }
                } else {
                    flow { emit(null) }
                }
            }
            // With combined tickets enabled, any non-null kind other than EGAMES reads the
            // COMBINED repository. A null kind yields a single null.
            combinedEnabled ->
                (kind?.let { repositories[TicketKind.COMBINED]?.observeJalvedorItems()?.map { mapOf(TicketKind.COMBINED to it) } })
                    ?: flow { emit(null) }
            else -> (kind?.let { k -> repositories[k]?.observeJalvedorItems()?.map { mapOf(k to it) } })
                ?: flow { emit(null) }
        }
    }

    /**
     * A null map gives a null fab state; otherwise each kind whose ticket is missing or empty
     * stays null in the state.
     */
    val ticketsData = ticketData.mapLatest { map ->
        if (map == null) return@mapLatest null

        // Filters out both absent and empty tickets, so a kind with no items produces no Ticket
        // card.
        fun nonEmpty(kind: TicketKind): Ticket? = map[kind]?.ticket?.takeIf { !it.isEmpty() }

        fun iconFor(kind: TicketKind): Int? = iconForMode(map[kind]?.ticket?.mode)

        fun makeTicket2(t: Ticket?, kind: TicketKind): JalvedorFabState.Ticket? = t?.let {
            JalvedorFabState.Ticket(
                modeIcon = iconFor(kind),
                itemsCount = it.itemsCount,
                totalOdd = numberFormat.formatDecimal(it.totalOddsValue ?: 0.0, FractionDigits.TWO, true),
                totalBet = numberFormat.formatDecimal(it.totalBetValue ?: 0.0, FractionDigits.TWO, true),
                totalWin = numberFormat.formatDecimal(it.totalWin ?: 0.0, FractionDigits.TWO, true)
            )
        }

        val live = makeTicket2(nonEmpty(TicketKind.LIVE), TicketKind.LIVE)
        val main = makeTicket2(nonEmpty(TicketKind.MAIN), TicketKind.MAIN)
        val egames = makeTicket2(nonEmpty(TicketKind.EGAMES), TicketKind.EGAMES)
        // The combined card is built without a mode icon.
        val combined = nonEmpty(TicketKind.COMBINED)?.let { ticket ->
            JalvedorFabState.Ticket(
                modeIcon = null,
                itemsCount = ticket.itemsCount,
                totalOdd = numberFormat.formatDecimal(ticket.totalOddsValue ?: 0.0, FractionDigits.TWO, true),
                totalBet = numberFormat.formatDecimal(ticket.totalBetValue ?: 0.0, FractionDigits.TWO, true),
                totalWin = numberFormat.formatDecimal(ticket.totalWin ?: 0.0, FractionDigits.TWO, true)
            )
        }

        JalvedorFabState(
            prematchTicket = main,
            liveTicket = live,
            esportsTicket = egames,
            combinedTicket = combined,
            pagesTitles = listOf(
                strings.get(StringKey.TICKET_FAB_KIND_LIVE),
                strings.get(StringKey.TICKET_FAB_KIND_PREMATCH)
            ),
            totalOddsTranslation = strings.get(StringKey.TICKET_FAB_TOTAL_ODD),
            totalBetTranslation = strings.get(StringKey.TICKET_FAB_STAKE),
            totalWinTranslation = strings.get(StringKey.TICKET_FAB_POTENTIAL_WIN)
        )
    }

    /**
     * Emits the inverse of the selected kind's processing flag. A null kind or a missing
     * repository gives false.
     */
    val enabledFlow = kindFlow.flatMapLatest { kind ->
        kind?.let { repositories[it]?.observeProcessing()?.map { processing -> !processing } } ?: flowOf(false)
    }

    val message = ticketData.mapLatest { map ->
        // pick best available data
        var last: TicketData? = map?.values?.firstOrNull { it?.messages != null }
        val selected = try {
            currentKind
        } catch (e: Exception) {
            last?.ticket?.kind
        }
        if (map != null) {
            val data = map[selected]
            if (data != null) last = data
        }

        val result = last?.buildMessageText(translations)

        var text: CharSequence? = null
        val kind = currentKind
        if (kind != null) {
            // Text is shown only when the kind matches the one before the last switch. For
            // example, with MAIN shown, switching to LIVE stores MAIN in selectedKind. The next
            // emission sees LIVE, so it yields null and stores LIVE; later emissions show LIVE's
            // text. Empty tickets never show text.
            if (selectedKind == null || kind == selectedKind) {
                if (last?.ticket?.isEmpty() == false) text = Html.fromHtml(result?.toString())
            }
            selectedKind = kind
        }
        text
    }

    /**
     * Appends one translated line per message, separated by <br/>, in the order set by
     * ticketMessageComparator. Only ids listed in BETSYS_MESSAGES_FOR_OFFER are kept.
     */
    fun TicketData.buildMessageText(translations: TranslationsRepository): CharSequence {
        val b = StringBuilder()
        messages?.sortedWith(MatchComparators.ticketMessageComparator)?.forEach { message ->
            val errorId = message.betSysId ?: message.errorItemId
            if (errorId == null || !TicketData.BETSYS_MESSAGES_FOR_OFFER.contains(errorId.toInt())) return@forEach
            if (b.isNotEmpty()) b.append("<br/>")
            val params = message.transformParams()
            // Limit codes pass every transformed parameter to the quantity format unchanged.
            if (TicketData.BETSYS_MESSAGES_LIMITS.contains(errorId.toInt())) {
                b.append(
                    translations.formatQuantity("betsys.invoker.errorcode", errorId.toInt(), *(params as Array<out Any>))
                )
            } else if (params.isNotEmpty()) {
                // A first parameter of "0" or one that does not parse as a number selects the
                // cannot-bet text; "50" selects the can-bet text with 50.
                val isLimitsPositive = try {
                    params[0]?.toFloat() != 0f
                } catch (e: NumberFormatException) {
                    false
                }
                val limit = if (isLimitsPositive) translations.format("ticket.error.limits.canbet", params[0].toString()) else translations.get("ticket.error.limits.cannotbet")
                b.append(translations.formatQuantity("betsys.invoker.errorcode", errorId.toInt(), limit))
            } else {
                b.append(translations.getQuantity("betsys.invoker.errorcode", errorId.toInt()))
            }
        }
        return b
    }

    /**
     * When forced, the repositories are refreshed before the trigger is bumped. The inner launch
     * is a child coroutine, so the returned job completes only after the bump.
     */
    fun refresh(isForced: Boolean): Job = viewModelScope.launch(Dispatchers.IO) {
        if (isForced) refreshRepositories()
        launch {
            refreshTrigger.value++
        }
    }

    fun updateTicketKind(kind: TicketKind?) {
        // Stores the outgoing kind before changing it so that message can detect the switch.
        selectedKind = currentKind
        launch {
            kindState.value = kind
        }
    }

    /**
     * Maps a ticket mode to its inverted icon; a null or unlisted mode gives no icon.
     */
    fun iconForMode(mode: TicketMode?): Int? = when (mode) {
        TicketMode.SIMPLE -> R.drawable.ic_ticket_mode_simple_inversed
        TicketMode.SYSTEM -> R.drawable.ic_ticket_mode_system_inversed
        // When simple mode is enabled, SOLO and AKO share the simple icon.
        TicketMode.SOLO -> if (isSimpleEnabled()) R.drawable.ic_ticket_mode_simple_inversed else R.drawable.ic_ticket_mode_solo_inversed
        TicketMode.AKO -> if (isSimpleEnabled()) R.drawable.ic_ticket_mode_simple_inversed else R.drawable.ic_ticket_mode_ako_inversed
        TicketMode.EXPERT -> R.drawable.ic_ticket_mode_expert_inversed
        TicketMode.PROFI -> R.drawable.ic_ticket_mode_profi_inversed
        // The site check picks the variant icon for the same mode.
        TicketMode.FALC -> if (LocalConfig.isSite("CZ")) R.drawable.ic_ticket_mode_falc_inversed else R.drawable.ic_ticket_mode_domino_inversed
        TicketMode.BACK_PASSING -> if (LocalConfig.isSite("CZ") || LocalConfig.isSite("SK")) R.drawable.ic_ticket_mode_maladomu_inversed else R.drawable.ic_ticket_mode_luckylooser_inversed
        TicketMode.COMBI -> R.drawable.ic_ticket_mode_maxicombi_inversed
        else -> null
    }

    /**
     * A missing configuration or ticket section counts as disabled.
     */
    fun isSimpleEnabled(): Boolean = configuration?.ticket?.simpleEnabled ?: false

}
