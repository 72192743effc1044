/*
 * Shows a tab strip over a ViewPager for one sport. The first tab is always a fixed default entry,
 * and the other tabs come from filter lists that the view model publishes. onCreate reads the
 * sport and the starting filter id from the arguments. onViewCreated builds the adapter and then
 * subscribes to the title and filter lists. selectedFilterId holds a pending tab to select. It is
 * set from the arguments, from saved state or in onStop, and it is used up the next time a list is
 * applied.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.prematch.response.FilterItem
import cz.pelvalin.fortuna.viewmodel.FilterLeaguesViewModel
import melnotro.adapters.FilterPagerAdapter
import app.core.FragmentFactory
import app.navhost.NavHostFragment
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FilterLeaguesFragment : ToolbarFragment(cz.pelvalin.fortuna.pl.R.layout.fragment_filters) {

    companion object Factory {
        /**
         * The bundle keys must match the ones read in onCreate and in the viewModel parameters. A
         * missing "sportid" makes onCreate throw.
         */
        fun newInstance(
            sportId: String,
            sportName: String?,
            filterId: String?,
        ): FilterLeaguesFragment =
            FilterLeaguesFragment().apply {
                arguments = bundleOf(
                    "sportid" to sportId,
                    "filterId" to filterId,
                    "sportName" to sportName,
                )
            }
    }

    /**
     * Placeholder for the first tab. FilterPageFactory compares ids against this item's id to
     * choose LeaguesFragment. Its name stays empty until onResume translates it.
     */
    private val defaultFilter = FilterItem(
        "defaultLeaguesFilter",
        "",
        "",
        Int.MIN_VALUE
    )
    override val ticketKind: TicketKind = TicketKind.MAIN

    private val messageSource = WebMessageSource.PREMATCH
    private val trackingName: String? = null

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: FilterPagerAdapter? = null
    private lateinit var sportId: String
    private var sportName: String? = null

    /**
     * Pending filter to select. selectSavedFilter clears it after one attempt, so a selection is
     * restored only once per setting.
     */
    private var selectedFilterId: String? = null

    override val translationKey: String? get() = trackingName

    override val webMessageSource: WebMessageSource? get() = messageSource

    private val viewModel: FilterLeaguesViewModel by viewModel { parametersOf(requireArguments().getString("sportid")) }

    /**
     * Copies the input so the caller's list is not changed. For example, [A, B] becomes [default,
     * A, B], and null becomes [default].
     */
    private fun withDefaultFilter(list: List<FilterItem>?): List<FilterItem> {
        val items = list?.let { ArrayList(it) } ?: ArrayList()
        items.add(0, defaultFilter)
        return items
    }

    /**
     * max clamps a negative index to the first tab, and a missing adapter also gives 0. The id is
     * cleared even when no id was pending.
     */
    private fun selectSavedFilter(animate: Boolean) {
        selectedFilterId?.let { id ->
            val index = max(0, pagerAdapter?.indexOfFilter(id) ?: 0)
            viewPager?.setCurrentItem(index, animate)
        }
        selectedFilterId = null
    }

    private fun navigateTo(odds: String?) {
        setToolbarTitle(odds)
    }

    private fun setFilterItems(items: List<FilterItem>?) {
        pagerAdapter?.setFilters(withDefaultFilter(items))
        selectSavedFilter(false)
    }

    /**
     * Does nothing until the adapter exists and a list arrives. The saved tab is restored, with
     * animation, only when at most the default tab was present before.
     */
    private fun setFilterItemsWithTabIds(items: List<FilterItem>?) {
        val oldSize = pagerAdapter?.count ?: return
        items ?: return

        pagerAdapter?.setFilters(withDefaultFilter(items))

        if (oldSize <= 1) selectSavedFilter(true)

        // Give every tab view the same resource id so it can be looked up by id
        val lastTabIndex = tabLayout?.tabCount ?: 0
        // Visits indices 0 through tabCount inclusive, so with 3 tabs it runs 0, 1, 2, 3. The safe
        // calls skip the index past the end, which has no tab.
        var index = 0
        while (index >= 0) {
            val tab = tabLayout?.getTabAt(index)
            tab?.view?.id = resources.getIdentifier("tab_filter", "id", context?.packageName)
            if (index == lastTabIndex) break
            index += 1
        }
    }

    /**
     * Builds the page for each FilterItem. The default id gets LeaguesFragment, and every other id
     * gets LeaguesFilteredMatchesFragment. The two newInstance calls take sportName and the id in
     * different orders. Data that is not a FilterItem throws on the cast.
     */
    inner class FilterPageFactory : FragmentFactory {
        override fun createFragment(data: Any): Fragment {
            val filter = data as FilterItem
            return when (filter.id) {
                defaultFilter.id -> LeaguesFragment.newInstance(sportId, sportName, filter.id)
                else -> LeaguesFilteredMatchesFragment.newInstance(sportId, filter.id, sportName)
            }
        }
    }

    /**
     * Passes the visible tab's filter id to every child fragment that implements TitleListener. It
     * does nothing once the view is gone.
     */
    override fun popBackStack() {
        val currentItem = viewPager?.currentItem ?: return
        val filterId = pagerAdapter?.getFilterItem(currentItem)?.id

        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is NavHostFragment.TitleListener)
                fragment.setTitle(filterId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        sportId = args.getString("sportid") ?: throw IllegalArgumentException("Sport is required to be passed through bundle...")
        selectedFilterId = args.getString("filterId")
        sportName = args.getString("sportName")
        // Saved state overrides the argument, so after recreation the last viewed tab wins over
        // the initial filterId.
        savedInstanceState?.let {
            selectedFilterId = it.getString("lastLeagueFilterSaved")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(cz.pelvalin.fortuna.pl.R.menu.toolbar_main_search, menu)
        menu
            .findItem(cz.pelvalin.fortuna.pl.R.id.action_search)
            ?.setOnMenuItemClickListener {
                onSearchMenuItemClick(it)
            }
    }

    private fun onSearchMenuItemClick(menuItem: MenuItem): Boolean {
        navigate(SearchFragment("prematchLeagues"), null)
        // Returning true marks the menu click as handled.
        return true;
    }

    /**
     * Detaches the adapter before dropping the references. The nulled fields let onStop and
     * onSaveInstanceState detect that no view exists.
     */
    override fun onDestroyView() {
        viewPager?.adapter = null
        pagerAdapter = null
        tabLayout = null
        viewPager = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The default tab's text is set again on each resume. Tab 0 is updated only when tabs
        // already exist.
        defaultFilter.name = translationsRepository.translate("prematch.leagues")
        with(tabLayout) {
            if (this != null && tabCount > 0) {
                getTabAt(0)?.text = defaultFilter.name
            }
        }
        setChatScreen(ScreenName.FILTER_LEAGUES)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val pagerAdapterInner = pagerAdapter
        val viewPagerCurrentPosition = viewPager
        // With a live view, the visible tab's id is saved, and nothing is saved if that tab has no
        // id. Otherwise the pending id is kept.
        if (pagerAdapterInner != null && viewPagerCurrentPosition != null) {
            pagerAdapterInner.getFilterItem(viewPagerCurrentPosition.currentItem)?.id?.let {
                outState.putString("lastLeagueFilterSaved", it)
            }
            return
        }
        outState.putString("lastLeagueFilterSaved", selectedFilterId)
    }

    override fun onStop() {
        super.onStop()
        val pagerAdapterInner = pagerAdapter ?: return
        val viewPagerCurrentPosition = viewPager ?: return
        // Remembers the visible tab so the next list applied through setFilterItems or
        // setFilterItemsWithTabIds can select it again.
        pagerAdapterInner.getFilterItem(viewPagerCurrentPosition.currentItem)?.let { filterItem ->
            selectedFilterId = filterItem.id
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(cz.pelvalin.fortuna.pl.R.id.filters_tablayout)
        viewPager = view.findViewById(cz.pelvalin.fortuna.pl.R.id.viewPager_content)

        // The adapter must exist before the observers are registered, because both list handlers
        // write into it. The !! throws if the layout lacks the pager id.
        pagerAdapter = FilterPagerAdapter(childFragmentManager, FilterPageFactory())
        viewPager!!.adapter = pagerAdapter

        viewModel.title.observe(viewLifecycleOwner) { navigateTo(it) }
        // A leagues update always replaces the tabs and selects without animation. A filters
        // update goes through the guarded path above.
        viewModel.leagues.observe(viewLifecycleOwner) { setFilterItems(it) }
        viewModel.filters.observe(viewLifecycleOwner) { setFilterItemsWithTabIds(it) }
    }
}
