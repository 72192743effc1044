/*
 * Builds a tab strip over a ViewPager whose pages FilterFragmentFactory creates from the
 * FilterItem list that AnalysesViewModel publishes. The adapter starts empty and is filled
 * whenever the live data delivers a non-null list that differs from the one it holds. After the
 * observer is set up, the view model is asked to refresh. The pager and adapter fields are only
 * set between onViewCreated and onDestroyView.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.prematch.response.FilterItem
import cz.pelvalin.fortuna.pl.R
import melnotro.adapters.FilterPagerAdapter
import app.core.FragmentFactory
import app.navhost.NavHostFragment
import app.viewmodel.AnalysesViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The analyses screen of the `analyses` link: one tab per time filter the repository offers for the
 * analysed events ("all" first), each tab an AnalysesFragment for its filter id.
 */
class FilterAnalysesFragment : ToolbarFragment(R.layout.fragment_filters) {

    companion object {
        fun newInstance() = FilterAnalysesFragment()
    }

    override val ticketKind = TicketKind.MAIN

    override val translationKey: String = "match.analyses"

    override val webMessageSource = WebMessageSource.PREMATCH

    private val viewModel: AnalysesViewModel by viewModel()

    private var filterViewPager: ViewPager? = null
    private var pagerAdapter: FilterPagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filterTabLayout = view.findViewById<TabLayout>(R.id.filters_tablayout)
        filterViewPager = view.findViewById(R.id.viewPager_content)

        val pagerAdapter = FilterPagerAdapter(childFragmentManager, FilterFragmentFactory())
        this.pagerAdapter = pagerAdapter
        filterViewPager?.adapter = pagerAdapter

        // An unchecked cast to List<FilterItem>; a list of another element type would only fail
        // later, when its items are used.
        @Suppress("UNCHECKED_CAST")
        (viewModel.dataLiveData as androidx.lifecycle.LiveData<List<FilterItem>>).observe(viewLifecycleOwner) { filters ->
            if (filters != null && pagerAdapter.filters != filters) {
                pagerAdapter.setFilters(filters)
                // Every tab present at this moment gets the same view id, looked up by name at
                // runtime.
                for (index in 0 until filterTabLayout.tabCount) {
                    filterTabLayout.getTabAt(index)?.view?.id =
                        resources.getIdentifier("tab_filter", "id", context?.packageName)
                }
            }
        }
        // the analyses are fetched when the screen opens; the tabs' lists read the same cache
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.FILTER_ANALYSES)
    }

    override fun popBackStack() {
        // Resolves the shown page's filter id. With no pager, no adapter or no item, it returns
        // without doing anything.
        val filterId = filterViewPager?.currentItem?.let { pagerAdapter?.getFilterItem(it)?.id } ?: return
        // Each child fragment that implements TitleListener receives the filter id as its title.
        childFragmentManager.fragments
            .filterIsInstance(NavHostFragment.TitleListener::class.java)
            .forEach { it.setTitle(filterId) }
    }

    class FilterFragmentFactory : FragmentFactory {
        /**
         * baseId must be a FilterItem; anything else throws ClassCastException.
         */
        override fun createFragment(baseId: Any): Fragment = AnalysesFragment.newInstance((baseId as FilterItem).id)
    }

    override fun onDestroyView() {
        // Both belong to the destroyed view. Until a new view is created, popBackStack returns
        // early.
        pagerAdapter = null
        filterViewPager = null
        super.onDestroyView()
    }
}
