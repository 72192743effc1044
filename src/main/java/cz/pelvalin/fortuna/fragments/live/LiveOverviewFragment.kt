/*
 * Shows a pager of live-event tabs keyed by sport type, filled from the view model's overview live
 * data through a LiveOverviewPagerAdapter that is built once in loadContent and reused afterwards.
 * The pager reference, tab mediator and touch/page listeners are set up in onStart and torn down
 * in onStop and onDestroyView, so the pager is only usable between onStart and onStop. The
 * selected sport is recorded on pause and in saved state, then applied once to the next arriving
 * model to reselect that tab. Per-tab scroll offsets travel the same way through
 * verticalOffsetState into a newly created adapter.
 */
package cz.pelvalin.fortuna.fragments.live

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import cz.pelvalin.fortuna.databinding.FragmentLiveOverviewBinding
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.live.overview.TabModel
import cz.pelvalin.fortuna.onPageSelected
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.viewmodel.LiveOverviewViewModel
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.chat.model.ScreenName
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.live.detail.LiveOverviewPagerAdapter
import melnotro.tabs2.LiveOverviewTabMediator
import melnotro.tabs2.ProgressDelayHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveOverviewFragment : BaseOverviewFragment(R.layout.fragment_live_overview) {

    fun createViewModel() = viewModel
    override val viewModel: LiveOverviewViewModel by viewModel()

    private val binding by viewBinding(FragmentLiveOverviewBinding::bind)
    override val translationKey = "live.overview.title"

    /**
     * Assigned only in setupViewPager, called from onStart; touching it earlier throws because it
     * is lateinit.
     */
    private lateinit var viewPager: ViewPager
    private var tabMediator: LiveOverviewTabMediator? = null
    private var adapter: LiveOverviewPagerAdapter? = null

    /**
     * Filled from saved state in onViewCreated or from the adapter in onStop, but read only when
     * the adapter is first constructed.
     */
    private var verticalOffsetState: Bundle? = null
    /**
     * One-shot tab request: selectTabFor consumes it and sets it back to null once it has been
     * applied.
     */
    private var lastSelectedSport: String? = null
    private var userTouched = false
    /**
     * Starts true and is set true again on every pause, so only the first model after creation or
     * resume moves the pager to a tab.
     */
    private var needsTabsUpdate = true

    override val screenName: ScreenName
        get() = ScreenName.LIVE_OVERVIEW

    override val analyticsScreen: String
        get() = "liveEvents"

    override fun onTicketData(ticket: TicketData) {
        adapter?.updateTicket(ticket)
    }

    override fun loadContent() {
        // The adapter survives later calls, so the remembered sport, scroll states and competition
        // passed here only take effect on the first load.
        if (adapter == null) {
            adapter = LiveOverviewPagerAdapter(
                ConfigurationManager.configuration?.liveLocale, verticalOffsetState, lastSelectedSport,
                arguments?.getString(KEY_SELECTED_COMPETITION), translationsRepository, getPageHolderListener()
            )
        }

        viewPager.adapter = adapter

        if (adapter?.count == 0) {
            getErrorCallback()?.show()
        }

        adapter?.refreshHolders()
    }

    override fun popBackStack() {
        // Reload displayed tab
        adapter?.reloadTab(viewPager.currentItem)

        // Refresh other loaded tabs
        adapter?.refreshLoadedPages()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over the arguments given to newInstance.
        lastSelectedSport = if (savedInstanceState != null) {
            savedInstanceState.getString(KEY_LAST_SELECTED_LIVE_SPORT)
        } else {
            arguments?.getString(KEY_LAST_SELECTED_LIVE_SPORT)
        }
    }

    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Cleared so a stale touch from before the pause cannot mark the next page change as
        // user-driven.
        userTouched = false

        needsTabsUpdate = true

        // Remember the currently selected sport
        saveSelectedSport()

        // Reset error progress
        getErrorCallback()?.reset()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        lastSelectedSport?.let {
            outState.putString(KEY_LAST_SELECTED_LIVE_SPORT, it)
        }

        adapter?.let {
            outState.putBundle(VERTICAL_OFFSET, it.saveScrollStates())
        }
    }

    override fun onStart() {
        super.onStart()

        viewModel.onStarted()
        setupViewPager()
        addViewPagerListeners()
    }

    override fun onStop() {
        super.onStop()

        viewModel.onStopped()
        removeViewPagerListeners()
        // Captured here so a later adapter construction can restore each tab's scroll position.
        verticalOffsetState = adapter?.saveScrollStates()
        adapter?.resumeHolders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setErrorCallback(ProgressDelayHelper(binding.progressbar))

        binding.swipeRefreshLayout.setOnRefreshListener(::refresh)

        if (savedInstanceState != null) {
            verticalOffsetState = savedInstanceState.getBundle(VERTICAL_OFFSET)
        }

        // A model that arrives while the adapter is still null is dropped; no tab selection
        // happens and needsTabsUpdate stays true.
        viewModel.overviewLiveData.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.swipeRefreshLayout.isEnabled = true
                adapter?.apply {
                    setModel(model)
                    getErrorCallback()?.decrement()

                    if (needsTabsUpdate) {
                        selectTabFor(model.createTabsSnapshot())
                        needsTabsUpdate = false
                    }
                }
            }
        }
    }

    override fun onRefreshRequested() {
        viewModel.resetFilters()
    }

    private fun addViewPagerListeners() {
        // Returning false lets the pager still consume the event. Pull-to-refresh is disabled
        // while a finger is down and re-enabled on ACTION_UP or ACTION_CANCEL, so horizontal
        // swipes do not trigger a refresh.
        viewPager.setOnTouchListener { _, event ->
            userTouched = true
            binding.swipeRefreshLayout.isEnabled = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
            false
        }

        // Only page changes that follow a touch refresh the loaded pages; programmatic jumps from
        // selectTabFor leave userTouched false.
        viewPager.onPageSelected {
            if (userTouched) {
                adapter?.refreshLoadedPages()
            }
            userTouched = false
        }
    }

    private fun removeViewPagerListeners() {
        viewPager.clearOnPageChangeListeners()
        viewPager.setOnTouchListener(null)
    }

    private fun selectTabFor(tabs: List<TabModel>) {
        // Example: no remembered sport, pager on index 0, empty favourites and tabs of size 3
        // gives lastSelectedSport = tabs[1].type, and the pager moves to index 1.
        val insteadOfFavorites =
            lastSelectedSport == null && viewPager.currentItem == 0 && viewModel.hasEmptyFavorites()

        if (insteadOfFavorites && tabs.size > 1) {
            // We don't have LiveSport, try to show 1st tab instead of favorites
            lastSelectedSport = tabs[1].type
        }

        val sportType = lastSelectedSport

        if (sportType != null) {
            val pageIndex = indexOfTab(sportType, tabs)

            // When the sport no longer has a tab (index -1), the pager stays where it is; either
            // way the request is cleared below, so it is never retried.
            if (pageIndex != -1) {
                if (pageIndex != viewPager.currentItem) {
                    // Posted so the page change runs after the adapter update in the current pass;
                    // false skips the scroll animation.
                    viewPager.post { viewPager.setCurrentItem(pageIndex, false) }
                }
            }
            lastSelectedSport = null
        }
    }

    private fun saveSelectedSport() {
        // Before the first load there is no adapter, and the previously remembered sport is kept.
        if (adapter != null) {
            lastSelectedSport = adapter?.tabTypeAt(viewPager.currentItem)
        }
    }

    private fun setupViewPager() {
        viewPager = binding.viewPagerContent
        // onStart can run again without onDestroyView, so the previous mediator is detached before
        // a new one replaces it.
        tabMediator?.detach()
        tabMediator = LiveOverviewTabMediator(viewPager, binding.filtersTablayout) {
            adapter?.refreshLoadedPages()
        }
    }

    /**
     * Returns the first matching position, or -1 when tabs is null or has no tab of that type.
     */
    fun indexOfTab(type: String?, tabs: List<TabModel>?): Int {
        return tabs?.indexOfFirst { it.type == type } ?: -1
    }

    companion object {

        private const val KEY_LAST_SELECTED_LIVE_SPORT = "lastSelectedLiveSport"
        private const val KEY_SELECTED_COMPETITION = "selectedCompetition"

        fun newInstance(
            lastSelectedLiveSport: String? = null,
            selectedCompetition: String? = null
        ) =
            LiveOverviewFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_LAST_SELECTED_LIVE_SPORT, lastSelectedLiveSport)
                    putString(KEY_SELECTED_COMPETITION, selectedCompetition)
                }
            }

        private const val VERTICAL_OFFSET = "verticalOffset"
    }
}
