/*
 * Shows and drives one bet ticket, whose kind comes from the fragment arguments and must be set in
 * onCreate before the Koin view model is first read, because that kind is one of its factory
 * parameters. Flows and LiveData from TicketViewModel feed a TicketDetailController, which builds
 * the RecyclerView content, while the sending-state flow picks which result panel (accepted,
 * rejected, error, OTP error) is visible and opens the restricted or unresolved dialogs. Every
 * user action from the list rows comes back through the function references handed to the
 * controller, and the footer and panel buttons come back through one shared TicketListener. Paying
 * with credit runs through NuveiCashierViewModel: its URL opens a web view with request code 667,
 * and onActivityResult then accepts the ticket with the returned transaction id.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.adapters.ticketdetail.TicketDetailController
import cz.pelvalin.fortuna.collectLatestWithLifecycle
import cz.pelvalin.fortuna.fragments.TicketsFragment
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.BetInfoDialog
import cz.pelvalin.fortuna.fragments.dialog.FullScreenLoadingDialog
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchDetailFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TicketInteractionHelper
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.view.RestrictedSendingPresenter
import cz.pelvalin.fortuna.view.RestrictedTicketDialog
import cz.pelvalin.fortuna.viewholders.ticket.TicketFooterControls
import cz.pelvalin.fortuna.viewmodel.NuveiCashierViewModel
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import cz.pelvalin.fortuna.widgets.EditTextSelect
import cz.pelvalin.fortuna.widgets.FtnToast
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import melnotro.jalvedor3.SendingState
import melnotro.callback2.TicketListener
import melnotro.etnlog.Logger2
import app.navigation.Navigator
import melnotro.ticket.OtpErrorBinder
import melnotro.ticket.SameTicketBinder
import melnotro.ticket.TicketErrorBinder
import melnotro.ticket.TicketSendingBinder
import app.core.TextFormatter
import melnotro.extensions.scrollToTop
import melnotro.viewbinding.TicketFragmentBinding
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.compose.theme.AppTheme
import fortuna.core.config.data.Configuration
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketSource
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions", "TooManyProperties")
class TicketFragment :
    ViewBindingFragment<TicketFragmentBinding>() {
    /**
     * newInstance stores the kind's enum name under "ticketKind-enum"; onCreate reads it back with
     * valueOf and onSaveInstanceState writes the same key, so all three places must use the same
     * string.
     */
    companion object {
        fun newInstance(ticketKind: TicketKind): TicketFragment {
            return TicketFragment().apply {
                arguments =
                    bundleOf(
                        "ticketKind-enum" to ticketKind.name,
                    )
            }
        }
    }

    /**
     * The panel that applyViewState makes visible; viewState keeps the last one applied, and
     * clearTicketIfNotShown reads it.
     */
    enum class ViewState {
        DATA,
        EMPTY,
        ERROR,
        ACCEPTED,
        REJECTED,
        UNRESOLVED,
        RESTRICTED,
        OTP_ERROR,
    }

    /**
     * Set in onCreate from the arguments or the saved state; any read before that, including the
     * first access to ticketViewModel, throws because the property is uninitialised.
     */
    internal lateinit var ticketKind: TicketKind
    /**
     * Created on first access with the parameters (ticketKind, false), so it depends on ticketKind
     * already being set.
     */
    private val ticketViewModel: TicketViewModel by viewModel { parametersOf(ticketKind, false) }
    private val userViewModel by viewModel<UserViewModel>()
    private val nuveiViewModel by inject<NuveiCashierViewModel>()
    private val translations by inject<TranslationsRepository>()
    private val configuration by inject<Configuration>()
    private val persistentData by inject<PersistentData>()
    private val evlaFenRepository by inject<EvlaFenConfigurationRepository>()
    /**
     * Loaded once per fragment instance on first read; onViewCreated and applyViewState both use
     * isEnabled to choose between the classic accepted view and the Compose accepted view.
     */
    private val evlaFenConfiguration by lazy { evlaFenRepository.load() }

    /**
     * Null when the parent is not a TicketsFragment, in which case every refreshTicketFragments
     * call in the listener is skipped by the safe call.
     */
    internal val ticketsFragment: TicketsFragment?
        get() = parentFragment as? TicketsFragment

    /**
     * The result-panel binders are created in onViewCreated before any collector that calls
     * handleSendingState is launched, so the lateinit fields are set before they are used.
     */
    private lateinit var rejectedState: TicketSendingBinder

    private lateinit var errorState: TicketErrorBinder

    private lateinit var acceptedState: SameTicketBinder

    private lateinit var otpErrorState: OtpErrorBinder

    private lateinit var footerControls: TicketFooterControls

    /**
     * Holds the dialog opened for the unresolved sending state; removeLoadingDialog clears it as
     * soon as any other state arrives.
     */
    private var loadingDialog: FullScreenLoadingDialog? = null

    /**
     * Holds the restricted-sending dialog so that removeRestrictedDialog can remove it after the
     * user answers or when an IDLE state arrives.
     */
    private var restrictedDialog: RestrictedTicketDialog? = null

    /**
     * Latest ticket snapshot from observeTicket; the analytics calls, the footer rebinding and the
     * IDLE case of handleSendingState read the ticket and its mode from here.
     */
    private var ticketData: TicketData? = null
    private var betBuilderLegMap: Map<*, *>? = null
    private var ticketDetailController: TicketDetailController? = null
    /**
     * Stays null until the first ticket emission, then becomes false; clearTicketIfNotShown only
     * checks that it is not true, so null and false are treated the same.
     */
    private var isProcessing: Boolean? = null
    private var payWithCreditEnabled: Boolean = false
    /**
     * Filled from the ticketId of an ACCEPTED sending state.
     */
    internal var ticketId: String? = null
    private var viewState: ViewState = ViewState.EMPTY

    private fun setTicketMode(mode: TicketMode) {
        ticketViewModel.setMode(mode)
        Analytics.logTicketEvent("ticket_mode_changed", mode, ticketKind)
    }

    /**
     * The getter builds a new listener object on every read, so onViewCreated reads it once into a
     * local and every binder and the Compose content share that one instance.
     */
    private val buttonsListener: TicketListener
        get() =
            object : TicketListener {
                // Launches in the view's lifecycle scope and calls onPrepareClick, which starts
                // its own coroutine to collect the prepare flow.
                override fun onShow() {
                    viewLifecycleOwner.lifecycleScope.launch {
                        this@TicketFragment.onPrepareClick()
                    }
                }

                // Refreshes the sibling ticket fragments, asks the view model to copy the ticket
                // with this id, and then finishes the hosting activity.
                override fun onMessage(ticketId: String) {
                    ticketsFragment?.refreshTicketFragments()
                    ticketViewModel.copyTicket(ticketId)
                    activity?.finish()
                }

                override fun onTicketsRequested() {
                    ticketViewModel.acceptChanges()
                }

                // Sibling fragments are refreshed only when the flag is true, but the activity is
                // finished in both cases.
                override fun onFocusChanged(arg: Boolean) {
                    if (arg) {
                        ticketsFragment?.refreshTicketFragments()
                    }
                    activity?.finish()
                }

                // Refreshes siblings and finishes the activity, then opens the ticket history URI
                // with the context that is still attached.
                override fun onHide() {
                    ticketsFragment?.refreshTicketFragments()
                    activity?.finish()
                    context?.let { Navigation.launchUri(it, Navigation.ticketHistoryUri, null) }
                }

                // There are two paths. When credit payment is possible and the user is adult, the
                // current total pay value is logged and used to request a payment URL; if that
                // value is null, nothing happens at all. Otherwise acceptTicket(false) is called
                // directly, and a false result opens the user activity.
                override fun onOpen() {
                    Logger2.info("TICKET", "On send button clicked, kind = $ticketKind, quickbet = false")
                    if (ticketViewModel.canPayWithCredit() && userViewModel.isAdult) {
                        ticketViewModel.getTotalPayValue().value?.let {
                            Analytics.logEvent("otp_click")
                            val mode = ticketData?.ticket?.mode
                            // With no ticket the item list is empty, so the three analytics arrays
                            // are sent empty instead of null.
                            val items = ticketData?.ticket?.items.orEmpty()
                            Analytics.logEvent(
                                "jalvedor_placed",
                                bundleOf(
                                    "product" to ticketKind.name.lowercase(),
                                    "jalvedor_type" to mode?.name?.lowercase(),
                                    "bet_amount" to ticketData?.ticket?.totalPayValue,
                                    "sport_event_id" to items.mapNotNull { it.eventId }.toTypedArray(),
                                    "sport_name" to items.mapNotNull { it.sport }.toTypedArray(),
                                    "bet_odds" to items.mapNotNull { it.selectedOdd?.value }.toTypedArray(),
                                ),
                            )
                            // When the view model has no ticket id, return@let skips the URL
                            // request, but the two analytics events have already been logged. The
                            // URL arrives later through nuveiUrlFlow, which is observed in
                            // onViewCreated.
                            nuveiViewModel.getNuveiUrl(ticketViewModel.getTicketId() ?: return@let, it.toString(), ticketKind)
                        }
                    } else {
                        // Each tap adds a new observer to the LiveData that acceptTicket returns,
                        // tied to the view lifecycle.
                        ticketViewModel
                            .acceptTicket(false)
                            .observe(viewLifecycleOwner) { success ->
                                if (!success) {
                                    activity?.let { Navigation.openUserActivity(it, null, null) }
                                }
                            }
                    }
                }

                override fun onClose() {
                    context?.let { Navigation.openRegistration(it) }
                }
            }

    /**
     * Clears the ticket locally through the view model, with no dialog and no analytics event,
     * unlike the positive button of showDeleteDialog.
     */
    fun clearPrepared() {
        ticketViewModel.clearTicketLocally()
    }

    /**
     * Removes the dialog with a transaction on the activity's fragment manager and clears the
     * field, so a missing dialog or a detached activity makes this a no-op.
     */
    private fun removeRestrictedDialog() {
        val dialog = restrictedDialog ?: return
        activity?.supportFragmentManager?.beginTransaction()?.remove(dialog)?.commit()
        restrictedDialog = null
    }

    /**
     * Clearing the field lets showUnresolvedDialog create a fresh dialog the next time an
     * unresolved state arrives.
     */
    private fun removeLoadingDialog() {
        val dialog = loadingDialog ?: return
        activity?.supportFragmentManager?.beginTransaction()?.remove(dialog)?.commit()
        loadingDialog = null
    }

    private fun getRateChangeMessage(
        result: TicketData,
        translations: TranslationsRepository,
    ) = result.ticket?.takeUnless { it.userAuthorized }?.run {
        if (isSimple) {
            val newRate = countTotalOddsValue() ?: 0.0
            translations.format(
                "ticket.message.ratechange.dot",
                TextFormatter.formatAmountSpaced(result.acceptedRate, true, true),
                TextFormatter.formatAmountSpaced(newRate, true, true),
            )
        } else {
            translations.get("ticket.message.undefinedchange")
        }
    }

    private fun buildErrorText(
        result: TicketData,
        context: Context,
        excluded: IntArray = intArrayOf(),
    ) = TicketInteractionHelper.buildErrorTextExcluding(
        context,
        result.messages,
        intArrayOf(365) + excluded,
    )

    /**
     * Clears the ticket unless its data is shown or it is being processed.
     */
    fun clearTicketIfNotShown() {
        // For example, when the empty panel is shown and isProcessing is still null, the ticket is
        // cleared; while the DATA panel is shown, or while isProcessing is true, it is kept.
        if (viewState != ViewState.DATA && isProcessing != true) {
            ticketViewModel.clearTicket()
        }
    }

    private fun onBetSumChanged(
        amount: Double,
        itemIndex: Int,
    ) {
        ticketViewModel.changeBetSumGroup(amount, itemIndex)
    }

    private fun onJalvedorEnhancementClick(groupId: String) {
        ticketViewModel.activateJalvedorEnhancement(groupId)
    }

    private fun onTicketSourceChanged(source: TicketSource) {
        ticketViewModel.changeTicketSource(source)
    }

    /**
     * The event is logged with the ticket's current mode before the new championship flag is sent
     * to the view model.
     */
    private fun onChampionshipChanged(active: Boolean) {
        val mode = ticketData?.ticket?.mode
        Analytics.logTicketEvent("ticket_championship", mode, ticketKind, value = active)
        ticketViewModel.setChampionship(active)
    }

    /**
     * In SYSTEM mode the event is logged as a system fix with a boolean that is true only for the
     * value "A" (for example "A" gives true and "B" gives false); in other modes the raw value is
     * logged. The rebuild then redraws the list with the changed group.
     */
    private fun onChangeBetGroup(
        index: Int,
        itemIndex: Int,
        value: String,
    ) {
        val ticket = ticketData?.ticket
        if (ticket?.mode == TicketMode.SYSTEM) {
            Analytics.logTicketEvent(
                "ticket_system_fix",
                ticketKind = ticketKind,
                value = (value == "A"),
            )
        } else {
            Analytics.logTicketEvent(
                "ticket_group_changed",
                ticket?.mode,
                ticketKind,
                value,
            )
        }
        ticketViewModel.changeBetGroup(value, index, itemIndex)
        ticketDetailController?.requestModelBuild()
    }

    /**
     * Only the positive button clears the ticket and logs the two removal events; the negative
     * button just dismisses the dialog. Nothing is shown when the fragment has no context.
     */
    private fun showDeleteDialog() {
        context?.let { context ->
            FtnAlertDialog.Builder(context, R.style.BaseDialog)
                .setTitle(translations.get("ticket.prepared.dialog.delete.title"))
                .setMessage(translations.get("ticket.prepared.dialog.delete"))
                .setPositiveButton(translations.get("login.dialog.ok")) { _, _ ->
                    ticketViewModel.clearTicket()
                    Analytics.logTicketEvent("ticket_cleared", ticketKind = ticketKind)
                    Analytics.logEvent("jalvedor_remove_jalvedor")
                }
                .setNegativeButton(translations.get("bettinghistory.dialog.cancel")) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .show()
        }
    }

    private fun onCombinationChanged(
        amount: Double,
        item: Int,
    ) {
        ticketViewModel.changeCombination(amount, item)
    }

    /**
     * Logs and forwards the kind that the controller passes in, not this fragment's ticketKind.
     */
    private fun onCombinationMarked(
        kind: TicketKind,
        groupIndex: Int,
        checked: Boolean,
    ) {
        Analytics.logTicketEvent(
            "ticket_system_combination",
            ticketKind = kind,
            value = checked,
            combination = groupIndex,
        )
        ticketViewModel.markCombination(kind, groupIndex, checked)
    }

    /**
     * Needs a fragment manager, a loaded ticket and a context; if any of them is missing, nothing
     * is shown. Null combinations become an empty list, and the flag passed is true only when
     * totalBetValue is exactly 0.0.
     */
    private fun showCombinationsInfo() {
        val fm = fragmentManager ?: return
        val ticket = ticketData?.ticket ?: return
        context ?: return
        val combinations = ticket.combinations ?: emptyList()
        BetInfoDialog.newInstance(
            ArrayList(combinations),
            ticket.totalBetValue == 0.0,
            ticket.getCurrencyName(translations),
        ).show(fm, "fragment_alert")
    }

    /**
     * Works as a toggle on the controller's closedGroups set: remove returns true when the id was
     * already there, which reopens the group; otherwise the id is added, which closes it. The list
     * is rebuilt in both cases. The !! throws if the controller or its set is null.
     */
    private fun toggleGroup(groupId: String) {
        if (ticketDetailController?.closedGroups!!.remove(groupId)) {
            ticketDetailController?.requestModelBuild()
        } else {
            ticketDetailController?.closedGroups!!.add(groupId)
            ticketDetailController?.requestModelBuild()
        }
    }

    /**
     * groupId wins over eventId. A group id opens a prematch or match detail for MAIN and a live
     * detail for LIVE, while other kinds open nothing. An event id alone always opens a live
     * detail. isNewDesign picks the newer or older fragment in each case, and navigation only
     * happens when the activity is a Navigator.
     */
    private fun openDetail(
        groupId: String?,
        eventId: Int?,
        kind: TicketKind?,
        sportName: String?,
    ) {
        val fragment: NavigationFragment? =
            if (groupId != null) {
                when (kind) {
                    TicketKind.MAIN -> {
                        if (persistentData.isNewDesign()) {
                            PrematchDetailFragment.newInstance(groupId, sportName, null)
                        } else {
                            MatchDetailFragment.newInstance(groupId, sportName, null)
                        }
                    }

                    TicketKind.LIVE -> {
                        if (persistentData.isNewDesign()) {
                            LiveDetailContainerFragment.newInstanceFromEventId(groupId, sportName)
                        } else {
                            LiveDetailFragment.newInstance(groupId, sportName)
                        }
                    }

                    else -> null
                }
            } else if (eventId != null) {
                if (persistentData.isNewDesign()) {
                    LiveDetailContainerFragment.newInstance(sportName, eventId)
                } else {
                    LiveDetailFragment.newInstance(sportName, eventId)
                }
            } else {
                null
            }
        if (fragment != null) (activity as? Navigator)?.navigate(fragment, null)
    }

    private fun onPayLoyaltyChanged(enabled: Boolean) {
        val mode = ticketData?.ticket?.mode
        Analytics.logTicketEvent("ticket_pay_loyalty", mode, ticketKind, value = enabled)
        ticketViewModel.setPointsPayment(enabled)
    }

    /**
     * collectLatest rebuilds the list on each emission of the prepare flow and cancels the
     * previous rebuild block when a new value arrives.
     */
    private fun onPrepareClick() {
        viewLifecycleOwner.lifecycleScope.launch {
            val mode = ticketData?.ticket?.mode
            Analytics.logTicketEvent("ticket_prapared", mode, ticketKind)
            ticketViewModel.prepare().collectLatest {
                ticketDetailController?.requestModelBuild()
            }
        }
    }

    /**
     * Nothing is removed unless both the market id and the item id are present.
     */
    private fun onRemoveBet(
        marketId: Int?,
        itemId: Int?,
    ) {
        if (marketId != null && itemId != null) {
            ticketViewModel.removeBet(marketId, itemId)
        }
    }

    /**
     * The type is set on the controller as well as on the view model, so the row shows the new
     * choice without waiting for the next sum emission.
     */
    private fun onChangesHandlingChanged(value: ChangesHandlingType) {
        val mode = ticketData?.ticket?.mode
        Analytics.logTicketEvent("ticket_accept_changes", mode, changesType = value)
        ticketViewModel.setChangesHandling(value)
        ticketDetailController?.setChangesHandlingType(value)
    }

    private fun enableExclusive() {
        ticketViewModel.setExclusive(true)
    }

    private fun disableExclusive() {
        ticketViewModel.setExclusive(false)
    }

    /**
     * Handles only request code 667, the code used when the payment web view is started. It also
     * needs the transaction info from the Nuvei view model. The deposit is logged as successful
     * only for RESULT_OK; on success the ticket is accepted with that transaction id, a delayed
     * toast is shown when the ticket is not userAuthorized, and the user cache is cleared.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        if (requestCode == 667) {
            val info = nuveiViewModel.transactionInfo
            if (info != null) {
                val success =
                    resultCode == Activity.RESULT_OK
                Analytics.logOtpDeposit(success, info.deposit, info.transactionId)
                if (success) {
                    ticketViewModel
                        .acceptTicket(true, info.transactionId)
                        .observe(viewLifecycleOwner) { success ->
                            if (!success) {
                                activity?.let { Navigation.openUserActivity(it, null, null) }
                            }
                        }
                    val ti = ticketData?.ticket
                    if (ti != null && !ti.userAuthorized) {
                        // show toast if odds not accepted
                        showOtpSuccessToastDelayed()
                    }
                    userViewModel.clearCache()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state is preferred because onSaveInstanceState writes the same key. A missing
        // key throws at !!, and an unknown name throws in valueOf.
        val arguments = savedInstanceState ?: requireArguments()
        ticketKind = TicketKind.valueOf(arguments.getString("ticketKind-enum")!!)
    }

    /**
     * Discards changes and clears selections in the view model before the view is torn down.
     */
    override fun onDestroyView() {
        with(ticketViewModel) {
            discardChanges()
            clearSelections()
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ticketKind-enum", ticketKind.name)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.emptyTicketView.emptyInfoTextview.text = translations.get("ticket.empty.info")
        binding.emptyTicketView.emptyInfo2Textview.text = translations.get("ticket.empty.info2")

        // Moves focus to the root container, away from any focused field, before asking the view
        // model to refresh.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.rootContainer.requestFocus()
            ticketViewModel.refresh()
        }

        // Reads the getter once so that all state binders, the footer and the Compose content get
        // the same listener object.
        val buttonsListener = this.buttonsListener

        // ticket states
        rejectedState = TicketSendingBinder(binding.rejectedTicketView, buttonsListener, translations)
        errorState = TicketErrorBinder(binding.errorTicketView, buttonsListener, translations)
        acceptedState = SameTicketBinder(binding.acceptedTicketView, "1", buttonsListener, translations)

        // The Compose view is only given content when the configuration is enabled; applyViewState
        // uses the same flag to decide which accepted view to show.
        if (evlaFenConfiguration.isEnabled) {
            binding.acceptedTicketComposeView.apply {
                // Disposes the composition with the view lifecycle, not the fragment's, so the
                // content does not outlive the destroyed view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
                )

                setContent {
                    AppTheme(persistentData.isDarkThemeEnabled, ticketViewModel.getBrand()) {
                        TicketAcceptedContent(this@TicketFragment, buttonsListener)
                    }
                }
            }
        }

        otpErrorState = OtpErrorBinder(binding.otpErrorTicketView, buttonsListener, translations)

        footerControls = TicketFooterControls(binding.controlsLayout, buttonsListener, translations)

        // Opening the spinner turns the exclusive flag on in the view model, and closing it turns
        // the flag off again.
        val onSpinnerEventsListener =
            object : ListenableSpinner.OnSpinnerEventsListener {
                override fun onSpinnerClosed() {
                    ticketViewModel.setExclusive(false)
                }

                override fun onSpinnerOpened() {
                    ticketViewModel.setExclusive(true)
                }
            }

        val keyboardListener =
            object : EditTextSelect.KeyboardListener {
                override fun onFocusGained(view: View) {
                    ticketViewModel.bindKeyboardView(view)
                }

                override fun onHideKeyboard(windowToken: IBinder) {
                    ticketViewModel.showKeyboard(windowToken)
                }
            }

        // Each row action comes back as a function reference to this fragment. The pay-with-credit
        // value is read once at this moment, while championship activity is passed as a lambda so
        // it is read each time it is needed. A missing ticket configuration leaves the
        // potential-winning flag at true.
        ticketDetailController =
            TicketDetailController(
                ::showDeleteDialog,
                ::setTicketMode,
                onSpinnerEventsListener,
                ::onChangeBetGroup,
                ::onJalvedorEnhancementClick,
                ::toggleGroup,
                ::showCombinationsInfo,
                ::onBetSumChanged,
                ::onChampionshipChanged,
                ::onCombinationChanged,
                ::onPayLoyaltyChanged,
                ::onPrepareClick,
                ::onRemoveBet,
                ::onChangesHandlingChanged,
                ::enableExclusive,
                ::disableExclusive,
                ::onBetAmountChanged,
                ::openDetail,
                ::onCombinationMarked,
                keyboardListener,
                translations,
                ticketViewModel.getPayWithCredit().value,
                ticketViewModel.getChampionshipAvailable(),
                { ticketViewModel.isChampionshipActive() },
                ::onTicketSourceChanged,
                {},
                configuration.ticket?.bonuses,
                ::setAdvancedSystemView,
                configuration.ticket?.potentialWinningWithoutBonusVisible ?: true,
                configuration.ticket?.isPointsVisible,
                configuration.ticket?.payWithPointsExcludedKinds,
            )
        ticketDetailController?.isRetailTicketEnabled = ticketViewModel.isRetailEnabled()

        // When no seekbar values are configured, a single step of 0.0 is used.
        ticketDetailController?.setSeekBarSteps(configuration.ticketSeekbarValues ?: arrayOf(0.0))
        binding.scrolledContentRecyclerView.adapter = ticketDetailController?.adapter
        ticketDetailController?.setChangesHandlingType(ticketViewModel.getChangesHandling())
        ticketDetailController?.requestModelBuild()
        // Item animations are turned off for this list.
        binding.scrolledContentRecyclerView.itemAnimator = null
        binding.scrolledContentRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Posting runs the check after the current layout pass; the shadow is visible only
                // while the list can still scroll down. bindingOrNull is used because the view may
                // be destroyed before the posted block runs.
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    recyclerView.post {
                        bindingOrNull?.ticketRecycleShadow?.visibility =
                            if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
                    }
                }
            },
        )
        binding.scrolledContentRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    // When the user starts dragging, the list's window token is passed with 0 to
                    // showKeyboard; nothing is done if the list has no window token.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        recyclerView.windowToken?.let {
                            ticketViewModel.showKeyboard(it, 0)
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            },
        )

        // Each new sum re-reads the changes-handling type from the view model and rebuilds the
        // list.
        viewLifecycleOwner.lifecycleScope.launch {
            ticketViewModel.getSumFlow().collectLatest {
                ticketDetailController?.setChangesHandlingType(ticketViewModel.getChangesHandling())
                ticketDetailController?.requestModelBuild()
            }
        }

        // Resets the view model state before the observers below are attached.
        ticketViewModel.resetJalvedor()
        ticketViewModel.getErrorLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                ticketDetailController?.setMessage(it)
                ticketDetailController?.requestModelBuild()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every sending-state event goes through handleSendingState;
            // collectLatestWithLifecycle ties the collection to the view lifecycle.
            ticketViewModel.getSendingStateFlow().collectLatestWithLifecycle(viewLifecycleOwner) {
                handleSendingState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each ticket emission stores the snapshot and marks processing as finished. A null or
            // empty ticket shows the empty panel, and any other ticket shows DATA. The footer and
            // the list are then rebound with the new ticket.
            ticketViewModel.observeTicket().collectLatest { data ->
                ticketData = data
                isProcessing = false
                val ticket = data?.ticket
                applyViewState(if (ticket == null || ticket.isEmpty()) ViewState.EMPTY else ViewState.DATA)
                footerControls.bind(
                    ticket,
                    userViewModel.isAdult,
                    payWithCreditEnabled,
                    ticketViewModel.canPayWithCredit(),
                )
                ticketDetailController?.setTicket(ticket)
                ticketDetailController?.requestModelBuild()
            }
        }

        // The total pay value is passed to the controller as the user deposit, and the list is
        // rebuilt.
        ticketViewModel.getTotalPayValue().observe(viewLifecycleOwner) {
            ticketDetailController?.setUserDeposit(it)
            ticketDetailController?.requestModelBuild()
        }

        // Rebinds the footer with the last stored ticket whenever the pay-with-credit value
        // changes, so the send controls follow that setting.
        ticketViewModel.getPayWithCredit().asLiveData().observe(viewLifecycleOwner) {
            footerControls.bind(
                ticketData?.ticket,
                userViewModel.isAdult,
                payWithCreditEnabled,
                ticketViewModel.canPayWithCredit(),
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ticketViewModel.getEnhancementFlow().collectLatest { enhancementState ->
                if (enhancementState != null) {
                    ticketDetailController?.setJalvedorEnhancement(enhancementState)
                    ticketDetailController?.requestModelBuild()
                }
            }
        }

        // Opens the enhancement detail for each event; a null event throws at !!.
        ticketViewModel.enhancementEvent.observe(viewLifecycleOwner) {
            (activity as? Navigator)?.navigate(JalvedorEnhancementDetailFragment.newInstance(it!!), null)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ticketViewModel.getTicketFlow().collectLatest {
                ticketDetailController?.requestModelBuild()
            }
        }

        // Called only after all the collectors and observers above have been attached.
        ticketViewModel.resolvePendingTask(ticketKind)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, and restarts the collection each
            // time it returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ticketViewModel.simulationLock.collect {
                    ticketDetailController?.setSimulated(it)
                }
            }
        }

        // Points and balance are read once when the view is created; they are not observed
        // afterwards.
        ticketDetailController?.setPoints(userViewModel.ageLimit)
        ticketDetailController?.setBalance(userViewModel.balance)

        // The footer controls are hidden while the keyboard is visible and shown again when it
        // closes.
        ticketViewModel.getKeyboardState().observe(viewLifecycleOwner) { visible ->
            footerControls.setControlsVisible(!visible)
        }

        // A null flag throws at !!; any other value switches the advanced system view and rebuilds
        // the list.
        ticketViewModel.getPersistentState().observe(viewLifecycleOwner) {
            ticketDetailController?.setAdvancedSystemViewEnabled(it!!)
            ticketDetailController?.requestModelBuild()
        }

        // Each non-null URL opens the web view with request code 667, which onActivityResult
        // matches to finish the credit payment.
        nuveiViewModel.nuveiUrlFlow.asLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                Navigation.startWebView(
                    this@TicketFragment,
                    WebViewFragment.createUrlArgs(it, 2),
                    667,
                )
            }
        }

        // Shows each payment error as a toast while the activity is attached; a null message
        // throws at !!.
        nuveiViewModel.errorFlow.asLiveData().observe(viewLifecycleOwner) {
            activity?.let { activity ->
                FtnToast.create(
                    activity,
                    it!!,
                ).display()
            }
        }
    }

    /**
     * Posts to the refresh layout so the toast is shown after the current frame. It is displayed
     * over that layout for 5000 ms, and nothing happens if the activity is gone by then.
     */
    private fun showOtpSuccessToastDelayed() {
        binding.swipeRefreshLayout.post {
            val activity = activity ?: return@post
            FtnToast.create(
                activity,
                translations.get("ticket.otp.payment.success"),
                ContextCompat.getColor(activity, R.color.white) to
                    ContextCompat.getColor(activity, R.color.otpDepositInfoToast),
            ).display(
                binding.swipeRefreshLayout,
                duration = 5000,
            )
        }
    }

    /**
     * Scrolls the list to the top only when the requested kind matches this fragment's kind; the
     * view must exist, because binding is read first.
     */
    fun scrollToTopIfSameKind(kind: TicketKind) {
        val recyclerView = binding.scrolledContentRecyclerView
        if (ticketKind == kind) {
            recyclerView.scrollToTop()
        }
    }

    /**
     * Handles one sending-state event in four passes: the unresolved dialog, the alert and
     * message, the panel mapping, and per-state work. For example, "AUTO_CANCELLED" removes the
     * loading dialog, shows the REJECTED panel, enables send when credit payment is off, and calls
     * showCancelled(true). States missing from the panel mapping, such as RESTRICTED and the
     * unresolved one, keep the current panel.
     */
    private fun handleSendingState(event: SendingState?) {
        if (event?.state == "UNRESSOLVED") {
            // Confirm, resolve and accept actions share one message key, cancel has its own, and
            // any other action passes null to the dialog.
            val message =
                when (event.action) {
                    "CONFIRM", "RESOLVE", "ACCEPT" -> "ticket.sending.unresolved"
                    "CANCEL" -> "ticket.sending.cancelling"
                    else -> null
                }
            showUnresolvedDialog(message)
            footerControls.setSendEnabled(false)
        } else {
            removeLoadingDialog()
        }

        // An alert flag opens the registration-finish dialog while a context is attached.
        if (event?.alert == true) {
            context?.let { AlertDialogFactory.showRegistrationFinishDialog(it) }
        }

        // A non-blank message is shown in the list together with the event's ticket, and
        // ACCEPT_OTP also shows the delayed payment-success toast.
        if (!event?.message.isNullOrBlank()) {
            if (event?.action == "ACCEPT_OTP") {
                showOtpSuccessToastDelayed()
            }
            ticketDetailController?.setTicket(event?.ticket)
            ticketDetailController?.setMessage(event?.message.toString())
            ticketDetailController?.requestModelBuild()
        }

        val newState =
            when (event?.state) {
                "IDLE" -> {
                    // IDLE shows DATA only when the stored ticket exists and is not empty; a null
                    // ticket gives EMPTY.
                    if (ticketData?.ticket?.isEmpty() == false) ViewState.DATA else ViewState.EMPTY
                }
                "ACCEPTED" -> {
                    ViewState.ACCEPTED
                }
                "CANCELLED" -> {
                    ViewState.REJECTED
                }
                "OTP_ERROR" -> {
                    ViewState.OTP_ERROR
                }
                "AUTO_CANCELLED", "REJECTED" -> {
                    ViewState.REJECTED
                }
                "ERROR" -> {
                    ViewState.ERROR
                }

                else -> null
            }
        if (newState != null) {
            applyViewState(newState)
            // Sending is enabled for every mapped panel except EMPTY, unless pay-with-credit is
            // on; for example, ERROR with pay-with-credit off enables it.
            footerControls.setSendEnabled(newState != ViewState.EMPTY && !payWithCreditEnabled)
        }

        when (event?.state) {
            "ACCEPTED" -> {
                // Keeps the accepted ticket id and passes the event's ticket and id to the
                // accepted panel's prepare button.
                ticketId = event.ticketId
                acceptedState.updatePrepareButton(event.ticket, true, event.ticketId)
            }

            "REJECTED" -> {
                rejectedState.showRejected()
            }

            "CANCELLED" -> {
                rejectedState.showCancelled(false)
            }

            "AUTO_CANCELLED" -> {
                rejectedState.showCancelled(true)
            }

            "OTP_ERROR" -> {
                otpErrorState.setInfoText(ticketViewModel.getErrorMessage(event))
            }

            "ERROR" -> {
                context?.let {
                    Analytics.logEvent("ticket_failed")
                }
            }

            "IDLE" -> {
                removeRestrictedDialog()
            }

            "RESTRICTED" -> {
                // The countdown falls back to 15 when it is not configured. A missing
                // transactionId throws at !!, and a missing ticket gives a value of 0.0.
                val countdown = configuration.restrictedTicketCountdown ?: 15
                val transactionId = event.transactionId!!
                val value = event.ticket?.totalPayValue ?: 0.0
                showRestrictedDialog(
                    value,
                    countdown,
                    object : RestrictedSendingPresenter.RestrictedSendingListener {
                        // The user's answer cancels the transaction with the accepted flag, while
                        // a dismissal confirms it instead; both then remove the dialog.
                        override fun onResult(accepted: Boolean) {
                            ticketViewModel.cancel(transactionId, accepted)
                            removeRestrictedDialog()
                        }

                        override fun onDismiss() {
                            ticketViewModel.confirm(transactionId)
                            removeRestrictedDialog()
                        }
                    },
                )
            }
        }
    }

    /**
     * Logs the toggle for this ticket kind and stores it as the view model's persistent flag,
     * which comes back through getPersistentState to the controller.
     */
    private fun setAdvancedSystemView(isChecked: Boolean) {
        val ticketKind = ticketKind
        Analytics.logTicketEvent("ticket_system_advanced", ticketKind = ticketKind, value = isChecked)
        ticketViewModel.setPersistentFlag(isChecked)
    }

    /**
     * The check is skipped when the amount equals the stored totalPayValue; when no ticket is
     * loaded, the comparison with null is false, so the amount is still set. The seekbar is
     * disabled before the new value is sent.
     */
    private fun onBetAmountChanged(value: Double) {
        // nothing to do when the stake is unchanged
        if (value == ticketData?.ticket?.totalPayValue) {
            return
        }
        val ticket = ticketData?.ticket

        Analytics.logTicketEvent("ticket_set_amount", ticket?.mode, ticketKind, betAmount = value)
        Analytics.logEvent("jalvedor_bet_amount_changed")
        ticketDetailController?.setEnableSeekbar(false)

        ticketViewModel.setBetValue(value)
    }

    /**
     * At most one panel is visible at a time: swipe content for DATA, the empty view for EMPTY,
     * and one result view each for REJECTED, ERROR and OTP_ERROR. ACCEPTED shows either the
     * classic or the Compose view depending on the configuration flag. The state is recorded for
     * clearTicketIfNotShown.
     */
    private fun applyViewState(state: ViewState) {
        binding.swipeRefreshLayout.visibility = if (state == ViewState.DATA) View.VISIBLE else View.GONE
        binding.emptyTicketView.root.visibility = if (state == ViewState.EMPTY) View.VISIBLE else View.GONE
        binding.rejectedTicketView.root.visibility = if (state == ViewState.REJECTED) View.VISIBLE else View.GONE
        binding.errorTicketView.root.visibility = if (state == ViewState.ERROR) View.VISIBLE else View.GONE
        binding.otpErrorTicketView.root.visibility = if (state == ViewState.OTP_ERROR) View.VISIBLE else View.GONE
        binding.acceptedTicketView.root.visibility =
            if (state == ViewState.ACCEPTED && !evlaFenConfiguration.isEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.acceptedTicketComposeView.visibility =
            if (state == ViewState.ACCEPTED && evlaFenConfiguration.isEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        viewState = state
    }

    // region Dialogs
    private fun showRestrictedDialog(
        value: Double,
        countdown: Int,
        listener: RestrictedSendingPresenter.RestrictedSendingListener,
    ) {
        // Reuses a dialog already registered under the tag, for example one restored after
        // recreation, or else creates and shows a new one. The listener is set on it either way,
        // so a reused dialog calls this fragment's new listener.
        val activity = activity ?: return
        val tag = "dialog-restricted"
        val fm = activity.supportFragmentManager
        val fragment =
            fm.findFragmentByTag(tag) as? RestrictedTicketDialog
                ?: RestrictedTicketDialog
                    .newInstance(
                        value,
                        countdown,
                        context?.let {
                            // The currency name is empty when there is no context or no loaded
                            // ticket.
                            ticketData?.ticket?.getCurrencyName(translations).orEmpty()
                        }.orEmpty(),
                    ).also {
                        it.show(fm, tag)
                    }
        restrictedDialog = fragment
        fragment.setState(listener)
    }

    /**
     * Creates a dialog only when none is registered under the tag and none is held in
     * loadingDialog. If one is already registered, only its message is updated: the translation of
     * the key, or an empty string for a null or empty key.
     */
    private fun showUnresolvedDialog(text: String?) {
        val activity = activity ?: return
        val tag = "dialog-unresolved"
        val fm = activity.supportFragmentManager
        val fragment = fm.findFragmentByTag(tag) as? FullScreenLoadingDialog
        if (fragment == null) {
            if (loadingDialog == null) {
                val dialog = FullScreenLoadingDialog.newInstance(text)
                dialog.showWithTag(fm, tag)
                loadingDialog = dialog
            }
        } else {
            fragment.setMessage(if (text.isNullOrEmpty()) "" else translations.get(text))
        }
    }

    /**
     * The base class calls this to inflate the view binding for this fragment.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> TicketFragmentBinding =
        TicketFragmentBinding::inflate

// endregion
}
