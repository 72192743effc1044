/*
 * Lists the user's tickets in a paged list, lets them select one or more, and hands the selection
 * back to the hosting activity as a result. onCreate reads the arguments and builds the adapter;
 * the view model is created lazily and takes those arguments as parameters. onViewCreated binds
 * the header texts, the adapter and the listeners, then subscribes to the view model's live data.
 * A selection change goes from the adapter's IndexListener to the view model, which sends a Triple
 * back through emptyStateData. updateSelectedTicket applies that Triple to the rows and to the
 * picker button, and onDestroyView undoes the subscriptions and the selection.
 */
package cz.pelvalin.fortuna.fragments.forum

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import melnotro.viewbinding.TicketListBinding as FragmentTicketPickerBinding
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.fragments.dialog.BettingHistoryFilterDialog
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.observers.CommonUserEventObserver
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewholders.NotLoggedClientOverlay
import cz.pelvalin.fortuna.viewmodel.TicketListViewModel

import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.user.domain.UserEventType

import melnotro.callbacks3.IndexListener
import melnotro.tickets.TicketListAdapter
import app.core.RecyclerViewUtils

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class TicketPickerFragment : ToolbarMenuFragment(R.layout.fragment_ticket_picker), BettingHistoryFilterDialog.FilterListener, KoinComponent {

    companion object {

        /**
         * The bundle is read in onCreate under "filterRepository" and "singleTicketBundle". A null
         * bundle falls back to "default" and false.
         */
        fun newInstance(args: Bundle?): TicketPickerFragment = TicketPickerFragment().apply {
            arguments = args
        }
    }

    private lateinit var adapter: TicketListAdapter
    /**
     * Must be assigned before ticketListViewModel is first read, because the view model's
     * parameter block uses it and an unset lateinit throws.
     */
    private lateinit var parentFragment: String
    private var singleTicket: Boolean? = null
    /**
     * Index of the selected row in single-ticket mode. It is cleared when a different list
     * instance is submitted and in onDestroyView, so it never points into an older list.
     */
    private var selectedPosition: Int? = null
    private var screenTag: String? = null

    /**
     * The block runs on first access, which is the adapter construction in onCreate, after
     * parentFragment and singleTicket are set. For example, "forum" becomes "ticketPicker" and
     * "contactForm" becomes "ticketClaim". Any other value, including the "default" fallback,
     * becomes "default".
     */
    private val ticketListViewModel: TicketListViewModel by viewModel {
        parametersOf(30, true, singleTicket, when (parentFragment) {
            "forum" -> "ticketPicker"
            "contactForm" -> "ticketClaim"
            else -> "default"
        })
    }

    /**
     * get resolves this flag once, when the fragment is constructed. The inject below resolves
     * only on first use, in onOptionsItemSelected.
     */
    private val dualCurrencyEnabled: Boolean = get(named("feature_dual_currency_second_phase"))

    private val jalvedorCancellationEnabled: Boolean by inject(named("feature_jalvedor_cancellation"))

    private val binding: FragmentTicketPickerBinding by viewBinding(FragmentTicketPickerBinding::bind)

    /**
     * Pull-to-refresh reloads the tickets. The spinner is turned off in submitPagedList when the
     * next list arrives.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        ticketListViewModel.loadTickets(true, true)
    }

    private val clickListener = View.OnClickListener {
        returnSelectedTickets(it)
    }

    override val ticketKind: TicketKind? = null

    override val translationKey: String? = null

    fun getScreenTag() = screenTag

    override val webMessageSource: Nothing? get() {
        return null
    }

    /**
     * Only scrolls the ticket list back to the top; no fragment transaction happens here.
     */
    override fun popBackStack() {
        RecyclerViewUtils.scrollToTop(binding.ticketRecyclerView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // request code 1 belongs to the filter dialog opened from the options menu
        if (requestCode == 1) {
            // Any result other than 10 or 101 closes the screen. If the fragment is visible it
            // navigates back, otherwise it finishes the whole activity.
            if (resultCode != 10 && resultCode != 101) {
                if (isVisible) {
                    navigateBack()
                } else {
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives "default", which the view model parameters also map to
        // "default".
        parentFragment = arguments?.getString("filterRepository") ?: "default"
        singleTicket = arguments?.getBoolean("singleTicketBundle", false) ?: false

        setToolbarTitle(
            if (singleTicket == true) {
                translationsRepository.translate("fusion.contactform.ticketpicker")
            } else {
                translationsRepository.translate("ticket.picker.toolbar")
            },
        )

        // The adapter is created in onCreate, so it outlives view recreation and is reattached in
        // each onViewCreated. The listener looks the item up in currentList, so a callback needs a
        // submitted list with a loaded item at that position.
        adapter = TicketListAdapter(
            object : IndexListener {
                override fun onPositionChanged(position: Int) {
                    adapter.currentList!![position]!!.let {
                        ticketListViewModel.updateTicket(it, position)
                    }
                }
            },
            ticketListViewModel.isSimpleEnabled(),
            translationsRepository,
        )

        // The overlay observes the fragment lifecycle and uses the "placeholder.login.tickets"
        // key.
        lifecycle.addObserver(NotLoggedClientOverlay(this, "placeholder.login.tickets", userViewModel))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_filter, menu)
        // Sets the initial icon from the saved filter. Later changes arrive through
        // applyFilterToMenu.
        menu.findItem(R.id.action_filter)?.let { updateFilterIcon(it, ticketListViewModel.getFilter()) }
    }

    /**
     * The "on" icon appears only when a filter exists and differs from the default. A null filter
     * or the default filter shows the plain icon.
     */
    private fun updateFilterIcon(item: MenuItem, filter: BettingHistoryFilter?) = item.setIcon(
        if (filter != null && filter != ticketListViewModel.getDefaultFilter()) R.drawable.ic_ab_filter_on else R.drawable.ic_ab_filter,
    )

    private fun applyFilterToMenu(filter: BettingHistoryFilter?) {
        toolbarMenu?.findItem(R.id.action_filter)?.let { updateFilterIcon(it, filter) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The adapter is released here rather than in onDestroyView because it is owned by the
        // fragment, not the view.
        adapter.setListener(null)
    }

    override fun onDestroyView() {
        binding.swipeRefreshTickets.setOnRefreshListener(null)
        binding.ticketPickerButton.setOnClickListener(null)
        ticketListViewModel.tickets.removeObservers(this)
        ticketListViewModel.pageEvents.removeObservers(this)
        ticketListViewModel.statusLiveData.removeObservers(this)
        // Clearing the tickets and deselecting every row means a recreated view starts with
        // nothing selected.
        ticketListViewModel.clearTickets()
        adapter.currentList?.filter { it.isSelected }?.forEach { it.isSelected = false }
        selectedPosition = null
        ticketListViewModel.emptyStateData.removeObservers(this)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return if (itemId == R.id.action_filter) {
            val fragmentManager = fragmentManager
            if (fragmentManager != null) {
                // The class name is used as the dialog tag, so a second tap while the dialog is
                // showing opens nothing new.
                val tag = TicketPickerFragment::class.java.name
                if (fragmentManager.findFragmentByTag(tag) == null) {
                    // Opens with the saved filter, or with the default filter when none has been
                    // saved.
                    val dialog = BettingHistoryFilterDialog.newInstance(
                        ticketListViewModel.getFilter() ?: ticketListViewModel.getDefaultFilter(),
                        ticketListViewModel.isSimpleEnabled(),
                        ticketListViewModel.getTicketFilterModes(),
                        jalvedorCancellationEnabled,
                    )
                    // Request code 1 routes the dialog's result to the requestCode check in
                    // onActivityResult.
                    dialog.setTargetFragment(this, 1)
                    dialog.show(fragmentManager, tag)
                }
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first display.
        userViewModel.markOnboardingComplete()
        setChatScreen(ScreenName.TICKET_PICKER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            headerLabel.text = translationsRepository.translate(
                if (singleTicket == true) "ticket.single.picker.info" else "ticket.picker.info",
            )

            bettingHistoryHeader.bettingHistoryState.text = translationsRepository.translate("bettinghistory.state")
            // With dual currency on, the stake and returns headers use the keys without a
            // currency.
            bettingHistoryHeader.bettingHistoryStake.text = if (dualCurrencyEnabled) {
                translationsRepository.translate("bettinghistory.stake.no_currency")
            } else {
                translationsRepository.translate("bettinghistory.stake")
            }
            bettingHistoryHeader.bettingHistoryReturns.text = if (dualCurrencyEnabled) {
                translationsRepository.translate("bettinghistory.returns.no_currency")
            } else {
                translationsRepository.translate("bettinghistory.returns")
            }
            bettingHistoryHeader.bettingHistoryType.text = translationsRepository.translate("bettinghistory.type")
            bettingHistoryHeader.bettingHistoryDate.text = translationsRepository.translate("bettinghistory.date")

            binding.emptyText.text = translationsRepository.translate("bettinghistory.empty")

            ticketRecyclerView.layoutManager = LinearLayoutManager(context)
            ticketRecyclerView.adapter = adapter
            swipeRefreshTickets.setOnRefreshListener(refreshListener)
            // The button stays hidden until updateSelectedTicket gets a mode of -1 or 1.
            ticketPickerButton.hide()
            ticketPickerButton.setOnClickListener(clickListener)
        }

        Analytics.logScreenView(activity, "ticketPicker")

        // Each observer is bound to the view lifecycle, so it stops when the view is destroyed.
        ticketListViewModel.tickets.observe(viewLifecycleOwner) { submitPagedList(it) }
        ticketListViewModel.pageEvents.observe(viewLifecycleOwner) { showStatus(it) }
        ticketListViewModel.statusLiveData.observe(viewLifecycleOwner) { highlightItem(it) }
        ticketListViewModel.emptyStateData.observe(viewLifecycleOwner) { updateSelectedTicket(it) }
        ticketListViewModel.getFilterLiveData().observe(viewLifecycleOwner) { applyFilterToMenu(it) }
    }

    /**
     * Applies the filter chosen in the filter dialog.
     */
    override fun onFilterSelected(filter: BettingHistoryFilter) {
        // The saved filter comes back through getFilterLiveData, which updates the toolbar icon.
        ticketListViewModel.saveFilter(filter)
    }

    override fun createUserEventObserver(): CommonUserEventObserver = object : CommonUserEventObserver(this) {
        override fun onUserEvent(event: UserRepository.UserEvent) {
            when (event.type) {

                UserEventType.NOT_LOGGED -> {
                    // When both the terms URL and the terms version are present, the base observer
                    // handles the event. Otherwise an error dialog is shown, and a betsysId of 51
                    // also triggers a session refresh.
                    if (event.tcUrl != null && event.tcVersion != null) {
                        super.onUserEvent(event)
                    } else {
                        showErrorDialog(event.betsysId, event.timeToLogin, event.message)
                        if (event.betsysId != null && event.betsysId == 51) {
                            userViewModel.refreshSession()
                        }
                    }
                }

                UserEventType.NOT_REFRESHED, UserEventType.LOGGED_OUT -> {
                    // If the user is still logged in, data sharing is switched off. Otherwise an
                    // error dialog shows only the event message.
                    if (userViewModel.isLoggedIn) {
                        userViewModel.setDataSharing(false)
                    } else {
                        showErrorDialog(null, null, event.message)
                    }
                }

                else -> super.onUserEvent(event)
            }
        }
    }

    private fun submitPagedList(list: PagedList<TicketPreview>?) {
        binding.swipeRefreshTickets.isRefreshing = false
        // A new list invalidates the stored single-mode selection index.
        if (list !== adapter.currentList) {
            selectedPosition = null
        }
        adapter.submitList(list)
    }

    private fun showStatus(status: Int?) {
        status?.let { updateLoadingState(it) }

        // Only status 2 shows the empty message. Every other value, including null, sets the error
        // text; for 0 or 1 that text is hidden by updateLoadingState.
        binding.emptyText.text = when (status) {
            2 -> translationsRepository.translate("bettinghistory.empty")
            else -> translationsRepository.translate("bettinghistory.error")
        }
    }

    private fun highlightItem(newState: Int?) {
        // A null state leaves the footer unchanged.
        newState?.let { adapter.setFooterState(it) }
    }

    // 0 = loading, 1 = list shown, 2 = empty
    private fun updateLoadingState(state: Int) {
        with(binding) {
            loadingProgressBar.visibility = if (state == 0) View.VISIBLE else View.GONE
            emptyText.visibility = if (state == 2) View.VISIBLE else View.GONE
            ticketRecyclerView.visibility = if (state == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * first is the row index, second is the new selected flag, and third chooses the button
     * behaviour. For example, in single mode with selectedPosition 3 and data (5, true, 1): row 3
     * is deselected, the position becomes 5, row 5 is selected, and the button shows a count of 1.
     */
    private fun updateSelectedTicket(data: Triple<Int, Boolean, Int>?) {
        data ?: return

        if (singleTicket == true) {
            selectedPosition?.let {
                // The stored position must still index the current list. onDestroyView and a new
                // list submission reset it to null for this reason.
                adapter.currentList!![it]!!.isSelected = false
            }
            // The full refresh redraws the row that was just deselected, whose index has no
            // separate notifyItemChanged call.
            selectedPosition = data.first
            adapter.notifyDataSetChanged()
        }

        adapter.currentList!![data.first]!!.let {
            it.isSelected = data.second
            adapter.notifyItemChanged(data.first)
        }

        // -1 shows the button and 0 hides it. 1 styles and shows it. Any other value, for example
        // 4, only updates the count without changing visibility.
        when (data.third) {
            -1 -> binding.ticketPickerButton.show()
            0 -> binding.ticketPickerButton.hide()
            1 -> {
                binding.ticketPickerButton.setCount(data.third)
                binding.ticketPickerButton.setCounterTextColor(R.color.brand)

                if (listOf("CZ", "PL", "RO", "SK").map { it.lowercase() }.contains("pl")) {
                    // A light theme gets the black badge with ic_send; a dark theme gets the white
                    // badge with ic_send_white.
                    if (!persistentData.isDarkThemeEnabled) {
                        binding.ticketPickerButton.setCounterBadgeColor(R.color.ftn_black)
                        binding.ticketPickerButton.setImageResource(R.drawable.ic_send)
                    } else {
                        binding.ticketPickerButton.setCounterBadgeColor(R.color.ftn_white)
                        binding.ticketPickerButton.setImageResource(R.drawable.ic_send_white)
                    }
                }

                binding.ticketPickerButton.show()
            }
            else -> binding.ticketPickerButton.setCount(data.third)
        }
    }

    /**
     * The selected tickets go back under the "tickets" extra with RESULT_OK, and the activity
     * finishes. With no activity attached, only a warning is logged and no result is delivered.
     */
    private fun returnSelectedTickets(view: View) {
        val intent = Intent()
        intent.putParcelableArrayListExtra("tickets", ticketListViewModel.getSelectedTickets())

        activity?.apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        } ?: run {
            Log.w("TicketPickerFragment", "Unable to deliver result to activity. Activity is null.")
        }
    }
}
