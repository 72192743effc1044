/*
 * Shows the user's tickets in a swipe-refreshable list, with a filter in the toolbar and
 * placeholder views for the loading, empty and error states. The view model pushes tickets, page
 * states, footer states, the current filter and placeholder ids through LiveData observers set up
 * in onViewCreated. User actions go back to it: swipe or retry calls loadTickets, the filter
 * dialog calls saveFilter, and a row position opens the detail screen. onStart applies the filter
 * passed in the arguments, onResume reloads, and onDestroyView resets the filter and detaches the
 * list. The filter item's visibility follows isUserLoggedIn, collected once per view lifecycle.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.collectLatestWithLifecycle
import cz.pelvalin.fortuna.fragments.account.MultipleTicketDetailFragment
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.fragments.dialog.BettingHistoryFilterDialog
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.delayOnLifecycle
import cz.pelvalin.fortuna.viewholders.NotLoggedClientOverlay
import cz.pelvalin.fortuna.viewmodel.TicketListViewModel
import melnotro.callbacks3.IndexListener
import melnotro.viewbinding.BettingHistoryBinding as FragmentTicketListBinding
import melnotro.tickets.TicketListAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.RecyclerViewUtils
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class TicketListFragment : ToolbarFragment(R.layout.fragment_ticket_list), SwipeRefreshLayout.OnRefreshListener, IndexListener, BettingHistoryFilterDialog.FilterListener {

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: TicketListAdapter

    override val ticketKind: TicketKind? = null
    override val translationKey: String = "bettinghistory.title"
    override val webMessageSource: Nothing? = null
    private val analyticsScreen: String = "ticketHistory"

    private val binding by viewBinding(FragmentTicketListBinding::bind)

    private val viewModel by viewModel<TicketListViewModel> {
        // The last parameter is the filterKey argument, or "ticketHistory" when no key was passed.
        parametersOf(30, true, false, arguments?.getString("filterKey") ?: analyticsScreen)
    }

    /**
     * Resolved lazily on first read, while dualCurrencyEnabled below is resolved from Koin when
     * the fragment is constructed.
     */
    private val isJalvedorCancellationEnabled: Boolean by inject(named("feature_jalvedor_cancellation"))

    private val dualCurrencyEnabled: Boolean = get(named("feature_dual_currency_second_phase"))

    // swipe-to-refresh callback, also used by the retry button
    override fun onRefresh() {
        // Both flags are true here. The swipe spinner is only cleared when the tickets observer
        // next fires.
        viewModel.loadTickets(force = true, pull = true)
    }

    override fun popBackStack() {
        // Scrolls the list to the top instead of popping anything. The tickets observer also calls
        // it.
        RecyclerViewUtils.scrollToTop(binding.bettingHistoryRecyclerView)
    }

    /**
     * Shows the plain icon when no filter is set or the filter equals the view model's default,
     * and the "on" icon otherwise.
     */
    private fun updateFilterIcon(filterItem: MenuItem, filter: BettingHistoryFilter?) {
        filterItem.setIcon(
            if (filter == null || filter == viewModel.getDefaultFilter()) {
                R.drawable.ic_ab_filter
            } else {
                R.drawable.ic_ab_filter_on
            }
        )
    }

    override fun onPositionChanged(position: Int) {
        Analytics.logEvent("jalvedor_detail_open")
        val filter = viewModel.getFilter()
        // Passes the tapped position together with the current filter and filterKey, so the detail
        // screen gets the same list context.
        navigate(MultipleTicketDetailFragment.newInstance(position, filter, arguments?.getString("filterKey")), null)
    }

    private fun showFilterDialog() {
        fragmentManager?.run {
            val tag = TicketListFragment::class.java.name
            // Looking up the dialog by tag stops repeated filter clicks from stacking several
            // dialogs.
            val dialog = findFragmentByTag(tag)
            if (dialog == null) {
                BettingHistoryFilterDialog
                    .newInstance(
                        viewModel.getFilter() ?: viewModel.getDefaultFilter(),
                        viewModel.isSimpleEnabled(),
                        viewModel.getTicketFilterModes(),
                        isJalvedorCancellationEnabled
                    )
                    .apply {
                        // Targeting this fragment lets the dialog reach onFilterSelected. The
                        // request code is 1.
                        setTargetFragment(this@TicketListFragment, 1)
                    }
                    .show(this, tag)
            }
        }
    }

    // placeholder states: 0 = loading, 1 = list, 2 = empty, -1 = error
    private fun updatePlaceholder(placeholderId: Int) {

        // The spinner shows only while loading and the list is still hidden, so reloading over a
        // visible list shows no spinner.
        if (placeholderId == 0 && !binding.bettingHistoryRecyclerView.isVisible){
            binding.bettingHistoryProgress.show()
        }else{
            binding.bettingHistoryProgress.hide()
        }

        // Both the empty state (2) and the error state (-1) use the same layout. The pageEvents
        // observer picks its title.
        binding.layoutBettingHistoryEmpty.isVisible = placeholderId == 2 || placeholderId == -1

        // Runs after 300 ms and reads the list's visibility at that moment. For example, if the
        // list is visible and the state is 0, it stays visible; with state 2 or -1 it becomes
        // hidden.
        binding.bettingHistoryRecyclerView.delayOnLifecycle(300L) { binding.bettingHistoryRecyclerView.isVisible = placeholderId == 1 || (binding.bettingHistoryRecyclerView.isVisible && placeholderId == 0) }

    }

    private fun openTutorialOrNavigation() {
        // Shows the filter tutorial only when the list has items and the user is an adult.
        // Otherwise it hides the tutorial button.
        if (adapter.itemCount > 0 && userViewModel.isAdult) {
            (activity as NavigationActivity).showTutorial("TUTORIAL_FILTER")
        } else {
            (activity as NavigationActivity).hideTutorialButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreenView(activity, analyticsScreen)
        Analytics.logEvent("jalvedor_history")
        // Takes the fragment itself as its first argument and the translations repository for
        // texts.
        adapter = TicketListAdapter(this, viewModel.isSimpleEnabled(), translationsRepository)

        // setup header texts
        translationsRepository.run {
            binding.bettingHistoryHeader.bettingHistoryState.text = get("bettinghistory.state")
            // With dual currency on, the stake and returns headers use the keys without a
            // currency.
            binding.bettingHistoryHeader.bettingHistoryStake.text = if (dualCurrencyEnabled) get("bettinghistory.stake.no_currency") else get("bettinghistory.stake")
            binding.bettingHistoryHeader.bettingHistoryReturns.text = if (dualCurrencyEnabled) get("bettinghistory.returns.no_currency") else get("bettinghistory.returns")
            binding.bettingHistoryHeader.bettingHistoryType.text = get("bettinghistory.type")
            binding.bettingHistoryHeader.bettingHistoryDate.text = get("bettinghistory.date")
            binding.txtEmptyMessage.text = get("bettinghistory.empty.message")
            binding.btnEmptyAction.text = get("bettinghistory.empty.retry")
            binding.btnEmptyAction.setOnClickListener {
                onRefresh()
            }
        }

        binding.run {
            bettingHistoryRecyclerView.layoutManager = LinearLayoutManager(context)
            bettingHistoryRecyclerView.adapter = adapter
            bettingHistorySwipeRefreshLayout.setOnRefreshListener(this@TicketListFragment)
        }

        viewModel.run {
            tickets.observe(viewLifecycleOwner) {
                // Any emission ends the swipe-refresh animation, whether the list is empty or not.
                binding.bettingHistorySwipeRefreshLayout.setRefreshing(false)
                adapter.submitList(it)

                // Despite its name, this holds the ticket count, and it is 0 for a null or empty
                // list.
                val isTicketListEmpty = if (it.isNullOrEmpty()) 0 else it.size
                binding.bettingHistoryRecyclerView.isVisible = isTicketListEmpty > 0
                // Only a non-empty list hides the spinner here. An empty result leaves it to
                // updatePlaceholder.
                if (isTicketListEmpty > 0) binding.bettingHistoryProgress.isVisible = false
                openTutorialOrNavigation()
                (binding.bettingHistoryRecyclerView.layoutManager as? LinearLayoutManager)?.takeIf {
                    // Scrolls to the top only when the first item is already the first visible
                    // one, so a user scrolled down keeps their place.
                    it.findFirstVisibleItemPosition() == 0
                }?.let {
                    // The scroll goes through delayOnLifecycle with a zero delay rather than
                    // running directly inside the observer.
                    binding.bettingHistoryRecyclerView.delayOnLifecycle(0L) { popBackStack() }
                }
            }

            pageEvents.observe(viewLifecycleOwner) {
                // Non-adults get no placeholder or title changes from page events.
                if (userViewModel.isAdult){
                    it?.let { updatePlaceholder(it) }
                    // Only state 2 gets the empty title; every other value, including null and 0,
                    // sets the error title.
                    binding.txtEmptyTitle.text =  if (it != null && it == 2) translationsRepository.get("bettinghistory.empty") else translationsRepository.get("bettinghistory.error")
                }
            }

            statusLiveData.observe(viewLifecycleOwner) { state ->
                state?.let(adapter::setFooterState)
            }

            getFilterLiveData().observe(viewLifecycleOwner) { filter ->
                toolbarMenu?.findItem(R.id.action_filter)?.let { filterItem ->
                    updateFilterIcon(filterItem, filter)
                }
            }

            positionData.observe(viewLifecycleOwner) { placeholderId ->
                updatePlaceholder(placeholderId!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(
            object : NotLoggedClientOverlay(this, "placeholder.login.tickets", userViewModel) {
                override fun updateOverlay() {
                    super.updateOverlay()
                    openTutorialOrNavigation()
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.toolbar_filter, menu)
        // Sets the icon for the filter current at creation. Later changes arrive through the
        // getFilterLiveData observer.
        menu.findItem(R.id.action_filter)?.let { filterItem ->
            updateFilterIcon(filterItem, viewModel.getFilter())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the "placedTicket" key triggers selectFilter; any other key, or none, does nothing.
        arguments?.getString("filterKey")?.let { filterKey ->
            when (filterKey) {
                "placedTicket" -> viewModel.selectFilter(filterKey)
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the listeners and the adapter drops the references from the adapter and list to
        // this fragment once its view is gone.
        adapter.setListener(null)

        binding.bettingHistorySwipeRefreshLayout.setOnRefreshListener(null)
        binding.bettingHistoryRecyclerView.adapter = null

        // Re-enables action bar show/hide animation only when persistentData asks for it.
        if (persistentData.shouldRestoreActionBar()) (activity as AppCompatActivity).supportActionBar?.setShowHideAnimationEnabled(true)

        // The filter is cleared with every destroyed view. onStart applies the argument filter
        // again when the fragment restarts.
        viewModel.resetFilter()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_filter) {
            Analytics.logEvent("jalvedor_history_filter_click")
            showFilterDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Holds the view lifecycle the login collector was started for, so repeated
     * onPrepareOptionsMenu calls start one collector per view.
     */
    private var loginCollectorOwner: LifecycleOwner? = null
    /**
     * The latest prepared menu, which the collector updates when the login state changes.
     */
    private var preparedMenu: Menu? = null
    /**
     * Last login state received. It stays null until the first emission and is then applied to
     * every newly prepared menu.
     */
    private var userLoggedIn: Boolean? = null

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        preparedMenu = menu
        // Assumes the menu contains action_filter; without it findItem returns null and this
        // throws.
        userLoggedIn?.let { menu.findItem(R.id.action_filter).isVisible = it }
        if (loginCollectorOwner !== viewLifecycleOwner) {
            loginCollectorOwner = viewLifecycleOwner
            viewModel.isUserLoggedIn.collectLatestWithLifecycle(viewLifecycleOwner) {
                userLoggedIn = it
                preparedMenu?.findItem(R.id.action_filter)?.isVisible = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        openTutorialOrNavigation()
        // Forces a reload on every resume and asks for the list position to be restored.
        viewModel.loadTickets(force = true, pull = false, restorePosition = true)
        setChatScreen(ScreenName.TICKETS)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the filter from the arguments replaces the one left by
        // resetFilter.
        arguments?.getParcelable<BettingHistoryFilter?>("filter")?.let { filter ->
            viewModel.saveFilter(filter)
        }
    }

    override fun onFilterSelected(filter: BettingHistoryFilter) {
        // Called by the filter dialog. The new filter reaches the toolbar icon through
        // getFilterLiveData.
        viewModel.saveFilter(filter)
    }

    companion object {

        /**
         * Both arguments may be null, and null values are stored in the Bundle as they are.
         */
        fun newInstance(filter: BettingHistoryFilter? = null, filterKey: String? = null) = TicketListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("filter", filter)
                putString("filterKey", filterKey)
            }
        }
    }
}
