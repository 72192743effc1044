/*
 * Runs the quick-bet dialog on a TicketViewModel created with the ticket kind and true. On first
 * creation, addBetExclusively puts the single odd from the arguments into the ticket. Three
 * collectors on the view lifecycle then render ticket data, react to sending states and forward
 * the simulation lock. setState shows the view that matches a state and hides the other seven, and
 * handleSendingState maps each sending state to one of those views and sets the error text. The
 * footer buttons and the stake holder reach the view model through buttonsListener and
 * stakeListener.
 */
package cz.pelvalin.fortuna.fragments.ticket

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.core.TextFormatter
import cz.pelvalin.fortuna.adapters.ticket.BaseQuickbetHolder
import cz.pelvalin.fortuna.adapters.ticket.QuickbetDepositInputHolder
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TicketInteractionHelper
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewholders.ticket.TicketFooterControls
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.ticket.data.TicketKind
import melnotro.callback2.TicketListener
import melnotro.jalvedor.spinner.ChangesHandlingAdapter
import melnotro.jalvedor3.SendingState
import melnotro.viewbinding.QuickBetFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/**
 * The quick bet: one odd on its own ticket (the kind's quick-bet channel), its stake and potential
 * win, sent at once. A long tap on an odd opens it over the current screen.
 */
class QuickBetFragment : DialogFragment() {

    companion object factory {
        private const val ARG_KIND = "ticketKind-enum"
        private const val ARG_TIP_ID = "tipId"
        private const val ARG_INFO = "info"
        private const val ARG_VALUE = "value"
        private const val ARG_MATCH_INFO = "matchInfo"

        /**
         * The kind is stored by name and restored with valueOf in onCreate. The match info keys
         * are turned into strings and copied into a HashMap so the bundle keeps them as
         * Serializable; a null map becomes empty.
         */
        fun newInstance(
            kind: TicketKind,
            tipId: Int,
            info: Int,
            value: Double,
            matchInfoMap: Map<*, *>?,
        ) = QuickBetFragment().apply {
            arguments = bundleOf(
                ARG_KIND to kind.name,
                ARG_TIP_ID to tipId,
                ARG_INFO to info,
                ARG_VALUE to value,
                ARG_MATCH_INFO to HashMap(matchInfoMap.orEmpty().mapKeys { it.key.toString() }),
            )
        }
    }

    /**
     * Set in onCreateView; bindingOrNull checks it for callers that may run earlier.
     */
    internal lateinit var binding: QuickBetFragmentBinding
    /**
     * Must be set before ticketViewModel is first read, because its parameters use it.
     */
    internal lateinit var ticketKind: TicketKind
    internal lateinit var ticketFooterControls: TicketFooterControls
    /**
     * handleSendingState reads it: only a ticket known to be non-empty brings back the data view.
     */
    internal var ticketData: TicketData? = null
    internal var isPending: Boolean = false

    /**
     * Lazily created; a read before onCreate fails on the uninitialised ticketKind.
     */
    private val ticketViewModel: TicketViewModel by fetchTicketViewModel(parameters = { parametersOf(ticketKind, true) })
    internal val userViewModel: UserViewModel by fetchUserViewModel()
    internal val translationsRepository: TranslationsRepository by getInjector()

    /**
     * Gives internal callers the private view model.
     */
    internal fun requireTicketViewModel(): TicketViewModel = ticketViewModel

    private val buttonsListener = object : TicketListener {
        // onOpen and onShow both go to acceptClick.
        override fun onOpen() = acceptClick()

        override fun onShow() = acceptClick()

        override fun onTicketsRequested() {
            ticketViewModel.acceptChanges()
        }

        // Any focus change closes the dialog, whatever its argument.
        override fun onFocusChanged(arg: Boolean) = dismiss()

        // Closes the dialog, then opens ticket history if the fragment still has a context.
        override fun onHide() {
            dismiss()
            context?.let { Navigation.launchUri(it, Navigation.ticketHistoryUri, null) }
        }

        override fun onMessage(ticketId: String) = dismiss()

        // Opens registration and leaves the dialog open.
        override fun onClose() {
            context?.let { Navigation.openRegistration(it) }
        }
    }

    private val stakeListener = object : BaseQuickbetHolder.Listener {
        override fun onQuickBetSelected(value: Double) {
            ticketViewModel.setBetValue(value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the kind argument is missing or is not an enum name.
        ticketKind = TicketKind.valueOf(requireArguments().getString(ARG_KIND)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuickBetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.quickbetTitleTextview.text = translationsRepository.get("ticket.quickbet")
        ticketFooterControls = TicketFooterControls(binding.quickbetControlButtons, buttonsListener, translationsRepository)
        val depositInputHolder = QuickbetDepositInputHolder(
            binding.quickbetDeposit.root,
            stakeListener,
            userViewModel,
            translationsRepository,
        )
        val changesHandlingAdapter = ChangesHandlingAdapter(requireContext(), translationsRepository, false)
        binding.sendingOptionsSpinner.adapter = changesHandlingAdapter
        // The spinner starts on the view model's current changes handling.
        binding.sendingOptionsSpinner.setSelection(changesHandlingAdapter.getPosition(ticketViewModel.getChangesHandling()))
        binding.sendingOptionsSpinner.onItemSelectedListener = ChangesHandlingSelectionListener(changesHandlingAdapter, this)
        // Changes handling is offered only for live tickets.
        binding.sendingOptionsHolder.visibility = if (ticketKind == TicketKind.LIVE) View.VISIBLE else View.GONE
        // The loading view stays until ticket data moves the dialog on.
        setState(TicketFragment.ViewState.EMPTY)

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a bind that is still running when a newer ticket arrives.
            ticketViewModel.observeTicket().collectLatest { data ->
                bindTicketData(data, binding.layoutItems, depositInputHolder)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ticketViewModel.getSendingStateFlow().collectLatest { state ->
                state?.let { onTicketState(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ticketViewModel.simulationLock.collectLatest { this@QuickBetFragment(it) }
        }

        // Done only on a fresh creation, so a restored dialog does not add the bet a second time.
        if (savedInstanceState == null) {
            val arguments = requireArguments()
            // Matches the HashMap that newInstance wrote; if the key is missing, the result is
            // null.
            @Suppress("UNCHECKED_CAST")
            ticketViewModel.addBetExclusively(
                arguments.getDouble(ARG_VALUE),
                arguments.getInt(ARG_TIP_ID),
                arguments.getInt(ARG_INFO),
                arguments.getSerializable(ARG_MATCH_INFO) as Map<String, Any>?,
                ticketKind,
            )
        }
    }

    /**
     * Shows one state's views: the ticket, its loading, or the outcome of sending it.
     */
    internal fun setState(state: TicketFragment.ViewState) {
        // Example: ACCEPTED shows only viewAcceptedTicket, and EMPTY shows only the loading view.
        binding.viewData.visibility = visibleIf(state == TicketFragment.ViewState.DATA)
        binding.viewLoadingTicket.root.visibility = visibleIf(state == TicketFragment.ViewState.EMPTY)
        binding.viewAcceptedTicket.root.visibility = visibleIf(state == TicketFragment.ViewState.ACCEPTED)
        binding.viewErrorTicket.root.visibility = visibleIf(state == TicketFragment.ViewState.ERROR)
        binding.viewRejectedTicket.root.visibility = visibleIf(state == TicketFragment.ViewState.REJECTED)
        binding.viewOtpErrorTicket.root.visibility = visibleIf(state == TicketFragment.ViewState.OTP_ERROR)
        binding.viewUnresolved.visibility = visibleIf(state == TicketFragment.ViewState.UNRESOLVED)
        binding.viewRestrictedTicket.root.visibility = visibleIf(state == TicketFragment.ViewState.RESTRICTED)
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    internal fun handleSendingState(event: SendingState) {
        // Any state not listed brings back the data view only when ticketData holds a non-empty
        // ticket; otherwise the views stay as they are.
        when (event.state) {
            SendingState.STATE_UNRESOLVED -> setState(TicketFragment.ViewState.UNRESOLVED)
            SendingState.STATE_ACCEPTED -> setState(TicketFragment.ViewState.ACCEPTED)
            // Rejected, cancelled and auto-cancelled share the rejected view.
            SendingState.STATE_REJECTED, SendingState.STATE_CANCELLED, SendingState.STATE_AUTO_CANCELLED ->
                setState(TicketFragment.ViewState.REJECTED)
            SendingState.STATE_OTP_ERROR -> setState(TicketFragment.ViewState.OTP_ERROR)
            SendingState.STATE_ERROR -> setState(TicketFragment.ViewState.ERROR)
            SendingState.STATE_RESTRICTED -> setState(TicketFragment.ViewState.RESTRICTED)
            else -> if (ticketData?.ticket?.isEmpty() == false) setState(TicketFragment.ViewState.DATA)
        }
        // Runs for every state, so a state without a message hides the error line.
        applyErrorMessage(event.message?.toString())
    }

    internal fun applyErrorMessage(message: String?) {
        binding.errormessageTextview.text = message
        // Blank text counts as no message, so "  " hides the view.
        binding.errormessageTextview.visibility = if (message.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    internal fun requestOtpToast() {
        activity?.let { FtnToast.create(it, translationsRepository.get("ticket.otp.payment.success")).display() }
    }

    /**
     * These return null before onCreateView instead of throwing on the lateinit binding.
     */
    internal fun getExtrachargeLabelTextView(): TextView? = bindingOrNull()?.extrachargeLabelTextview

    internal fun getExtrachargeValueTextView(): TextView? = bindingOrNull()?.extrachargeValueTextview

    internal fun getExtrachargeCurrencyLabel(): TextView? = bindingOrNull()?.extrachargeCurrencyLabel

    /**
     * Lets the getters above work before the binding exists.
     */
    private fun bindingOrNull(): QuickBetFragmentBinding? = if (::binding.isInitialized) binding else null

    /**
     * The ticket's messages as text, without the codes given.
     */
    internal fun TicketData.buildTicketText(context: Context, excluded: IntArray): String =
        TicketInteractionHelper.buildErrorTextExcluding(context, messages, intArrayOf(365) + excluded).toString()

    /**
     * For a ticket whose odds changed since the user accepted them, the message naming the change.
     */
    internal fun TicketData.rateChangeMessage(translations: TranslationsRepository): String? =
        ticket?.takeUnless { it.userAuthorized }?.run {
            // Applies only to a ticket that is not userAuthorized; otherwise, or with no ticket,
            // the result is null. A simple ticket names the accepted rate and the current total
            // odds, with a missing total shown as 0.0. Any other ticket gets the generic change
            // text.
            if (isSimple) {
                translations.format(
                    "ticket.message.ratechange.dot",
                    TextFormatter.formatAmountSpaced(acceptedRate, true, true),
                    TextFormatter.formatAmountSpaced(countTotalOddsValue() ?: 0.0, true, true),
                )
            } else {
                translations.get("ticket.message.undefinedchange")
            }
        }
}
