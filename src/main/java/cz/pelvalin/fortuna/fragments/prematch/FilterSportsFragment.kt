/*
 * Shows prematch sport filters as tabs over a ViewPager. Its pages come from
 * FilterFragmentFactory: the default filter id gets SportsFragment, and any other id gets
 * SportFilteredMatchesFragment. The filter list arrives through viewModel.filters; each emission
 * updates the adapter and, only once, jumps to a remembered filter id. That id is read in onCreate
 * and taken again from the current page in onPause and onSaveInstanceState. View references are
 * cleared in onDestroyView, so later callbacks null-check them.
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
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.viewmodel.PrematchSportsViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import melnotro.adapters.FilterPagerAdapter
import app.core.FragmentFactory
import app.navhost.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterSportsFragment : ToolbarFragment(R.layout.fragment_filters) {

    companion object {
        /**
         * A null filterId is stored as null, and if no saved state exists either, no page jump
         * happens.
         */
        fun newInstance(filterId: String?) =
            FilterSportsFragment().apply {
                arguments = bundleOf("filterId" to filterId)
            }
    }

    override val ticketKind = TicketKind.MAIN

    override val translationKey: String = "prematch.sports"

    override val webMessageSource = WebMessageSource.PREMATCH

    val viewModel: PrematchSportsViewModel by viewModel()

    private var filterTabLayout: TabLayout? = null
    private var filterViewPager: ViewPager? = null
    private var pagerAdapter: FilterPagerAdapter? = null
    private var selectedFilterId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the argument, so after recreation the last viewed
        // filter returns instead of the initial one.
        selectedFilterId = savedInstanceState?.getString(LAST_SPORTS_FILTER_SAVED)
            ?: arguments?.getString("filterId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterTabLayout = view.findViewById(R.id.filters_tablayout)
        filterViewPager = view.findViewById(R.id.viewPager_content)

        val pagerAdapter = FilterPagerAdapter(
            childFragmentManager,
            FilterFragmentFactory(DEFAULT_SPORTS_FILTER)
        )
        // Kept in a field so the observer, lifecycle callbacks and popBackStack can reach the
        // adapter created for this view.
        this.pagerAdapter = pagerAdapter
        filterViewPager?.adapter = pagerAdapter

        viewModel.filters.observe(viewLifecycleOwner, { filters ->
            val pagerAdapter = this.pagerAdapter
            if (filters != null && pagerAdapter != null) {
                // Assigns only when the new list differs by equals, so an equal re-emission leaves
                // the pages as they are.
                if (pagerAdapter.filters != filters) {
                    pagerAdapter.filters = filters
                }
                // Restore the remembered filter once, then forget it
                selectedFilterId?.let {
                    // Any negative index from indexOfFilter is raised to 0, so an unknown id opens
                    // the first tab.
                    val position = pagerAdapter.indexOfFilter(it).coerceAtLeast(0)
                    filterViewPager?.setCurrentItem(position, false)
                }
                // Cleared even when the id was not found, so later emissions never move the tab
                // the user chose.
                selectedFilterId = null
                // Give every tab view the "tab_filter" resource id
                val tabCount = filterTabLayout?.tabCount ?: 0
                for (index in 0..tabCount) {
                    // The id is looked up by resource name within the app's own package.
                    filterTabLayout?.getTabAt(index)?.view?.id =
                        resources.getIdentifier("tab_filter", "id", context?.packageName)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Remembers the visible filter so the next filters emission after returning restores the
        // same page.
        pagerAdapter?.let { pagerAdapter ->
            filterViewPager?.let { filterViewPager ->
                selectedFilterId = pagerAdapter.getFilterItem(filterViewPager.currentItem)?.id
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first tab's label is replaced with the default filter name on every resume.
        filterTabLayout?.getTabAt(0)?.text = viewModel.getDefaultFilterName()
        setChatScreen(ScreenName.FILTER_SPORTS)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val pagerAdapter = pagerAdapter
        val filterViewPager = filterViewPager
        // When the view is gone, falls back to the id captured in onPause or not yet consumed.
        val filterId = if (pagerAdapter != null && filterViewPager != null) {
            pagerAdapter.getFilterItem(filterViewPager.currentItem)?.id
        } else {
            selectedFilterId
        }
        filterId?.let {
            outState.putString(LAST_SPORTS_FILTER_SAVED, it)
        }
    }

    override fun popBackStack() {
        pagerAdapter?.let { pagerAdapter ->
            filterViewPager?.let { filterViewPager ->
                val filterId = pagerAdapter.getFilterItem(filterViewPager.currentItem)?.id
                // Passes the current filter id as the title to each child fragment implementing
                // TitleListener.
                childFragmentManager.fragments
                    .filterIsInstance(NavHostFragment.TitleListener::class.java)
                    .forEach {
                        it.setTitle(filterId)
                    }
            }
        }
    }

    class FilterFragmentFactory(private val defaultFilterId: String) : FragmentFactory {

        /**
         * baseId must be a FilterItem; any other type makes the cast throw ClassCastException.
         */
        override fun createFragment(baseId: Any): Fragment = baseId.let { it as FilterItem }.let { filter ->
            when (filter.id) {
                defaultFilterId -> SportsFragment.newInstance(filter.id)
                else -> SportFilteredMatchesFragment.newInstance(filter.id, null)
            }
        }
    }

    override fun onDestroyView() {
        // Dropping these lets the destroyed views be released while the fragment itself survives
        // on the back stack.
        pagerAdapter = null
        filterTabLayout = null
        filterViewPager = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.toolbar_main_search, menu)

        // The listener returns true from onSearchMenuItemClick, so the click counts as handled
        // after opening the search screen.
        menu.findItem(R.id.action_search)?.setOnMenuItemClickListener {
            onSearchMenuItemClick(it)
        }
    }

    private fun onSearchMenuItemClick(item: MenuItem): Boolean {
        navigate(SearchFragment("prematchSports"), null)
        return true
    }
}

/**
 * Bundle key under which onSaveInstanceState stores the visible filter id and onCreate reads it
 * back.
 */
private const val LAST_SPORTS_FILTER_SAVED = "lastSportFilterSaved"

/**
 * Compared with FilterItem.id in the factory; only a match yields SportsFragment.
 */
private const val DEFAULT_SPORTS_FILTER = "defaultSportsFilter"
