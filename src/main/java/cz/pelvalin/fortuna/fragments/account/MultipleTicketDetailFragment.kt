/*
 * Shows a swipeable pager of ticket detail pages, one child fragment per ticket, fed from a paged
 * ticket list in TicketListViewModel. onViewCreated reads the start position and filter from
 * arguments and sizes the first load so it covers that position. It then wires the pager and
 * adapter, and jumps to the position each time the list arrives. The toolbar title follows the
 * ticket id of the page shown, and is refreshed from page-change callbacks, onResume and
 * onConfirm. ticketPosition is shared state: it is set from arguments, overwritten on each swipe
 * and reused whenever the list is emitted again.
 */
package cz.pelvalin.fortuna.fragments.account

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.TicketListViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.callbacks3.ActionListener
import melnotro.tickets.TicketPagerAdapter
import melnotro.viewbinding.PagerBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Multiple ticket detail swipeable
 */
class MultipleTicketDetailFragment : ToolbarFragment(R.layout.fragment_multiple_ticket_detail),
    ActionListener {

    override val ticketKind = TicketKind.MAIN
    override val translationKey: String? = null
    override val webMessageSource = null

    private val binding by viewBinding(PagerBinding::bind)
    private lateinit var pageAdapter: TicketPagerAdapter
    private lateinit var viewModel: TicketListViewModel

    private var ticketPosition: Int = 0
    private var ticketDetailUrl: String? = null
    private var title: String? = null
    private var filter: BettingHistoryFilter? = null

    private val screenName = "ticketDetail"

    private fun createPageChangeListener() =
        object : ViewPager.OnPageChangeListener {
            // Fires repeatedly during a drag and passes the left-hand visible page, so the title
            // tracks the page while swiping, not only after it settles.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                updateTitle(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Remembered so that a later list emission restores the page the user swiped to,
                // rather than the one from arguments.
                ticketPosition = position
                updateTitle(position)
                Analytics.logEvent("ticket_detail_swiped")
            }
        }

    private fun updateTitle(idx: Int) {
        // The adapter may not hold a fragment for this index yet, or it may be of another type;
        // either case gives an empty title.
        val f = pageAdapter.getFragment(idx) as? TicketDetailBaseFragment
        setToolbarTitle(f?.ticketId ?: "", true)
    }

    override fun onConfirm() {
        // Re-applies the title for the page currently shown once the action is confirmed.
        updateTitle(binding.pager.currentItem)
    }

    fun refreshTicket() {
        // forwards the refresh to every attached ticket page
        childFragmentManager.fragments.forEach {
            if (it is TicketDetailBaseFragment) {
                it.onRefresh()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        setToolbarSubtitle(null)
    }

    override fun onResume() {
        super.onResume()

        val configuration = ConfigurationManager.configuration

        title = translationsRepository.translate("ticket.detail.title")
        ticketDetailUrl = configuration?.getExternalUrl("prefixTicketDetail")

        // A filter passed in arguments wins; the default from configuration is used only when none
        // was given.
        if (filter == null) {
            filter = BettingHistoryFilter.createDefaultFilter(configuration)
        }

        // When pages are already loaded, resuming restores the title of the current page.
        updateTitle(binding.pager.currentItem)

        setChatScreen(ScreenName.TICKET_DETAIL_MULTIPLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logScreenView(activity, screenName)

        ticketPosition = requireArguments().getInt("ticketPosition")
        filter = requireArguments().getParcelable("filter")
        val pageSize =
            DEFAULT_PAGE_OFFSET

        // rounded up to whole pages so that the first load reaches the requested position
        val initialLoadSize =
            pageSize * (ticketPosition / DEFAULT_PAGE_OFFSET + 1)

        // With ticketPosition 45 the load size is 30 * (45 / 30 + 1) = 60, and with 29 it is 30 *
        // (0 + 1) = 30, so the index falls inside the first load; a null filterKey falls back to
        // "ticketHistory".
        viewModel = getViewModel<TicketListViewModel> {
            parametersOf(
                initialLoadSize,
                false,
                false,
                arguments?.getString("filterKey") ?: "ticketHistory"
            )
        }

        binding.pager.addOnPageChangeListener(createPageChangeListener())
        pageAdapter = TicketPagerAdapter(childFragmentManager)
        binding.pager.adapter = pageAdapter

        // Null emissions are ignored; each non-null list replaces the adapter data and jumps to
        // ticketPosition without animation.
        viewModel.tickets.observe(viewLifecycleOwner) {
            if (it != null) {
                pageAdapter.setPagedList(it)
                binding.pager.setCurrentItem(ticketPosition, false)
            }
        }
    }

    companion object Factory {
        fun newInstance(
            ticketPosition: Int,
            filter: BettingHistoryFilter?,
            filterKey: String?,
        ): MultipleTicketDetailFragment {
            // These keys must match the ones read in onViewCreated.
            val args = Bundle().also {
                it.putInt("ticketPosition", ticketPosition)
                it.putParcelable("filter", filter)
                it.putString("filterKey", filterKey)
            }
            return MultipleTicketDetailFragment().apply {
                arguments = args
            }
        }

        /**
         * Serves both as the page size and as the divisor when rounding ticketPosition up to whole
         * pages.
         */
        private const val DEFAULT_PAGE_OFFSET = 30
    }
}
