/*
 * Keeps the slip's state in private fields filled by setters, and buildModels turns it into Epoxy
 * models with ids built from that state. The constructor's callbacks and settings are handed into
 * the models unchanged. No setter requests a model build, so after changing state the caller has
 * to request one before the rows change. A missing or empty ticket produces no rows at all.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail

import android.text.Editable
import android.text.TextWatcher
import app.jalvedor.JalvedorEnhancementInfo
import app.ticket.adapters.LiveTicketControlsHolderModel
import app.ticket.adapters.PointsControlHolderModel
import app.ticket.adapters.PrematchTicketControlsModel
import app.ticket.adapters.TicketAkoItemModel
import app.ticket.adapters.TicketAvailableJalvedorEnhancementModel
import app.ticket.adapters.TicketDepositModel
import app.ticket.adapters.TicketMessageHolderModel
import app.ticket.adapters.TicketModeHolderModel
import app.ticket.adapters.TicketSystemBasicHolderModel
import app.ticket.adapters.TicketSystemItemModel
import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.EditTextSelect
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import fortuna.core.config.data.Bonus
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketSource

/**
 * Builds the rows of the legacy bet slip from its ticket: its mode (simple or system) with the clear
 * button, one row a selection, a system's combinations to mark, the stake with the
 * totals and the potential win, the available jalvedor enhancement, the ticket's message, and the
 * sending options of its kind (changes handling for live tickets, championship and points for the
 * others).
 */
class TicketDetailController(
    private val onClearClicked: () -> Unit,
    private val onModeSelected: (TicketMode) -> Unit,
    private val spinnerEventsListener: ListenableSpinner.OnSpinnerEventsListener,
    private val onChangeBetGroup: (Int, Int, String) -> Unit,
    private val onJalvedorEnhancementClick: (String) -> Unit,
    private val onGroupClicked: (String) -> Unit,
    private val onCombinationsInfoClicked: () -> Unit,
    private val onBetSumChanged: (Double, Int) -> Unit,
    private val onChampionshipChanged: (Boolean) -> Unit,
    private val onCombinationChanged: (Double, Int) -> Unit,
    private val onPayLoyaltyChanged: (Boolean) -> Unit,
    private val onPrepareClick: () -> Unit,
    private val onRemoveBet: (Int?, Int?) -> Unit,
    private val onChangesHandlingChanged: (ChangesHandlingType) -> Unit,
    private val onStartEditing: () -> Unit,
    private val onStopEditing: () -> Unit,
    private val onBetAmountChanged: (Double) -> Unit,
    private val onOpenDetail: (String?, Int?, TicketKind?, String?) -> Unit,
    private val onCombinationMarked: (TicketKind, Int, Boolean) -> Unit,
    private val keyboardListener: EditTextSelect.KeyboardListener,
    private val translations: TranslationsRepository,
    private val payWithCreditAllowed: Boolean,
    private val championshipAvailable: Array<String>,
    private val isChampionshipActive: () -> Boolean,
    private val onTicketSourceChanged: (TicketSource) -> Unit,
    private val onDepositClicked: () -> Unit,
    private val bonuses: Array<Bonus>?,
    private val onAdvancedSystemViewChanged: (Boolean) -> Unit,
    private val potentialWinningWithoutBonusVisible: Boolean,
    private val isPointsVisible: Boolean?,
    private val payWithPointsExcludedKinds: Array<String>?,
) : EpoxyController() {

    /**
     * Ids of the bet groups the user has folded.
     */
    val closedGroups: MutableSet<String> = mutableSetOf()

    // Shows the ticket source on the mode row and is also passed to the prematch controls.
    var isRetailTicketEnabled: Boolean = false

    // Held between builds; buildModels reads it and returns early while it is null.
    private var ticket: Ticket? = null
    private var message: String? = null
    private var changesHandlingType: ChangesHandlingType = ChangesHandlingType.NONE
    // One step of 0.0 until setSeekBarSteps supplies the configured ones.
    private var seekBarSteps: Array<Double> = arrayOf(0.0)
    private var seekBarEnabled = true
    // A simulated slip gets a disabled slider and controls set as not logged in.
    private var simulated = false
    private var userDeposit: Double? = null
    private var balance: Double? = null
    private var points: Int = 0
    private var advancedSystemView = false
    // Only the first entry becomes a row.
    private var jalvedorEnhancements: List<JalvedorEnhancementInfo>? = null

    private val depositTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) = Unit
    }

    fun setTicket(ticket: Ticket?) {
        this.ticket = ticket
        // A new ticket answers the last stake change, so the slider takes input again.
        seekBarEnabled = true
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setChangesHandlingType(type: ChangesHandlingType) {
        changesHandlingType = type
    }

    fun setSeekBarSteps(steps: Array<Double>) {
        seekBarSteps = steps
    }

    // A false value lasts until the next setTicket turns the slider back on.
    fun setEnableSeekbar(enabled: Boolean) {
        seekBarEnabled = enabled
    }

    fun setSimulated(simulated: Boolean) {
        this.simulated = simulated
    }

    fun setUserDeposit(deposit: Double?) {
        userDeposit = deposit
    }

    fun setBalance(balance: Double?) {
        this.balance = balance
    }

    fun setPoints(points: Int) {
        this.points = points
    }

    fun setAdvancedSystemViewEnabled(enabled: Boolean) {
        advancedSystemView = enabled
    }

    fun setJalvedorEnhancement(enhancements: List<JalvedorEnhancementInfo>?) {
        jalvedorEnhancements = enhancements
    }

    override fun buildModels() {
        // Neither a missing nor an empty ticket gets rows, not even the mode row with the clear
        // button.
        val ticket = ticket ?: return
        if (ticket.isEmpty()) return
        // The kind may be null; such a ticket then gets the prematch controls and no championship.
        val kind = ticket.kind

        // A new id when the modes or the mode change, so the spinner is bound to them anew.
        TicketModeHolderModel(onClearClicked, onModeSelected, spinnerEventsListener, translations, false, onTicketSourceChanged)
            .apply {
                modes = ticket.availableMode
                mode = ticket.mode
                sourceVisible = isRetailTicketEnabled
                source = ticket.sourceType
            }
            .id("mode", ticket.availableMode.toString(), ticket.mode.toString())
            .addTo(this)

        // The item id joins position and selected id, so a different selection at the same
        // position, e.g. "item", "2", "123", becomes a new model.
        ticket.items.orEmpty().forEachIndexed { index, item ->
            if (ticket.mode == TicketMode.SYSTEM) {
                // System rows also pass group changes on through onChangeBetGroup.
                TicketSystemItemModel(
                    { group: Int, itemIndex: Int, value: String -> onChangeBetGroup(group, itemIndex, value) },
                    { marketId: Int?, itemId: Any? -> onRemoveBet(marketId, itemId as Int?) },
                    { groupId: String?, eventId: Int?, itemKind: TicketKind?, sport: Any? -> onOpenDetail(groupId, eventId, itemKind, sport as String?) },
                    translations,
                )
                    .ticketItem(item)
                    .ticketKind(kind)
                    .id("item", index.toString(), item.selectedId.toString())
                    .addTo(this)
            } else {
                TicketAkoItemModel(
                    translations,
                    { marketId: Int?, itemId: Any? -> onRemoveBet(marketId, itemId as Int?) },
                    { groupId: String?, eventId: Int?, itemKind: TicketKind?, sport: Any? -> onOpenDetail(groupId, eventId, itemKind, sport as String?) },
                )
                    .ticketItem(item)
                    .ticketKind(kind)
                    .id("item", index.toString(), item.selectedId.toString())
                    .addTo(this)
            }
        }

        // The combinations row needs both the SYSTEM mode and bet infos on the ticket.
        if (ticket.mode == TicketMode.SYSTEM) {
            ticket.betInfos?.let { betInfos ->
                TicketSystemBasicHolderModel(onCombinationMarked)
                    .setBetInfos(betInfos)
                    .setKind(kind)
                    .id("combinations")
                    .addTo(this)
            }
        }

        // The slider is enabled only while seekBarEnabled holds and the slip is not simulated:
        // after setEnableSeekbar(false) it stays disabled until setTicket.
        TicketDepositModel(onStartEditing, onStopEditing, keyboardListener, onBetAmountChanged, translations, potentialWinningWithoutBonusVisible)
            .ticket(ticket)
            .type(ticket.mode)
            .seekBarSteps(seekBarSteps)
            .balance(balance)
            .userDeposit(userDeposit)
            .depositLoggingTextWatcher(depositTextWatcher)
            .enableSeekBar(seekBarEnabled && !simulated)
            .id("deposit")
            .addTo(this)

        // The id carries the enhancement's systemName, so a different first enhancement is bound
        // as a new model.
        jalvedorEnhancements?.firstOrNull()?.let { enhancement ->
            TicketAvailableJalvedorEnhancementModel(translations, onJalvedorEnhancementClick)
                .jalvedorEnhancementInfo(enhancement)
                .ticketCurrencyCode(ticket.currency)
                .ticketTotalWin(ticket.totalWin)
                .id("enhancement", enhancement.systemName)
                .addTo(this)
        }

        // A blank message, such as "  ", adds no row.
        message?.takeIf { it.isNotBlank() }?.let {
            TicketMessageHolderModel()
                .setMessage(it)
                .id("message")
                .addTo(this)
        }

        // isPointsVisible must be exactly true, and a null excluded list excludes nothing: visible
        // true with excluded ["LIVE"] and kind LIVE gives false.
        val pointsEnabled = isPointsVisible == true && payWithPointsExcludedKinds?.contains(kind?.name) != true
        // isChampionshipActive runs only when the kind's name is listed, and a null kind is never
        // listed.
        val championshipVisible = kind?.name in championshipAvailable && isChampionshipActive()
        // Only LIVE tickets get the changes-handling controls; every other kind, including null,
        // gets the prematch ones.
        if (kind == TicketKind.LIVE) {
            LiveTicketControlsHolderModel(
                translations,
                onChangesHandlingChanged,
                spinnerEventsListener,
                onPayLoyaltyChanged,
                onChampionshipChanged,
                pointsEnabled,
                championshipVisible,
            )
                .setChangesHandlingType(changesHandlingType)
                .setTicket2(ticket)
                .setPoints(points)
                .setLogged(!simulated)
                .id("controls")
                .addTo(this)
        } else {
            PrematchTicketControlsModel(
                translations,
                onPrepareClick,
                onChampionshipChanged,
                onPayLoyaltyChanged,
                pointsEnabled,
                championshipVisible,
                isRetailTicketEnabled,
            )
                .setTicket(ticket)
                .setPoints(points)
                .setLogged(!simulated)
                .id("controls")
                .addTo(this)
        }
        // The points row also needs paying with credit allowed, so points enabled alone does not
        // show it.
        if (pointsEnabled && payWithCreditAllowed) {
            PointsControlHolderModel(translations, onPayLoyaltyChanged)
                .setTicket(ticket)
                .setPoints(points)
                .id("points")
                .addTo(this)
        }
    }
}
