/*
 * Shows one or more ticket pages in a ViewPager2, one page per ticket kind, with an optional tab
 * strip whose tabs carry live item-count badges. The companion builds an arguments bundle holding
 * the kinds as an array of first letters, the preselected kind's letter and an optional ticket id.
 * onCreate must run before onViewCreated because it sets the lateinit kinds array, and
 * onViewCreated turns that array into the adapter. With several kinds, onViewCreated sets up tabs
 * and badges; with one, it hides the tabs and names the toolbar after that kind. When branding is
 * enabled, selectTab recolors the tabs, badges and host activity whenever a page becomes current.
 */
package cz.pelvalin.fortuna.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.fragments.ticket.TicketFragment
import cz.pelvalin.fortuna.observers.CommonUserEventObserver
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.AppUtils
import cz.pelvalin.fortuna.utils.applyTicketBranding
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.TicketViewModel
import cz.pelvalin.fortuna.viewmodel.TicketsViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import melnotro.widgets.RoundedTextDrawable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TicketsFragment : ToolbarFragment(R.layout.activity_ticket_viewpager2) {

    override val usesAppBar = true
    override val webMessageSource = null
    override val translationKey: String? = null
    override val ticketKind: TicketKind? = null

    /**
     * Keyed by kind. setupTabs replaces it, the tab mediator fills it, and the count collectors
     * and selectTab read from it. With a single page it stays empty, so lookups return null and do
     * nothing.
     */
    private var badges: ArrayMap<TicketKind, RoundedTextDrawable> = ArrayMap()
    private lateinit var adapter: TicketsAdapter
    /**
     * First letters of the shown kinds; their order is the page order. It is restored from saved
     * state first and written back in onSaveInstanceState.
     */
    private lateinit var kinds: CharArray
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    companion object {

        fun create(kind: TicketKind): TicketsFragment =
            TicketsFragment().apply {
                arguments = createArguments(null, kind)
            }

        /**
         * MAIN and LIVE both produce a two-page pager with LIVE's letter before MAIN's, and the
         * requested kind is marked as selected. EGAMES and COMBINED each produce a single page.
         * The id may be null.
         */
        fun createArguments(id: String?, kind: TicketKind): Bundle =
            when (kind) {
                TicketKind.MAIN, TicketKind.LIVE -> charArrayOf(
                    TicketKind.LIVE.firstLetter,
                    TicketKind.MAIN.firstLetter
                )
                TicketKind.EGAMES -> charArrayOf(TicketKind.EGAMES.firstLetter)
                TicketKind.COMBINED -> charArrayOf(TicketKind.COMBINED.firstLetter)
            }.run {
                Bundle().apply {
                    putCharArray("tickets", this@run)
                    putChar("selected", kind.firstLetter)
                    putString("id", id)
                }
            }
    }

    /**
     * Pager adapter creating a [TicketFragment] for each ticket kind.
     */
    class TicketsAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        private val kinds: Array<TicketKind>
    ) : FragmentStateAdapter(fm, lifecycle) {

        override fun getItemCount(): Int = kinds.size

        override fun createFragment(position: Int): Fragment =
            TicketFragment.newInstance(kinds[position])

        fun getKinds() = kinds

        fun indexOf(kind: TicketKind): Int = kinds.indexOf(kind)

        /**
         * Returns null for any position outside 0 until size, such as -1 or size itself, instead
         * of throwing.
         */
        fun getKindAt(position: Int): TicketKind? =
            if (position >= 0 && position <  kinds.size) {
                kinds[position]
            } else {
                null
            }
    }

    private val ticketsViewModel by viewModel<TicketsViewModel>()
    /**
     * Built with MAIN and false as parameters; here it is used only to copy a ticket by id in
     * onCreate.
     */
    private val ticketViewModel by viewModel<TicketViewModel> { parametersOf(TicketKind.MAIN, false) }

    /**
     * Asks every child TicketFragment to clear its ticket if it is not shown, then leaves the
     * decision to the base class.
     */
    override fun isNavigationAllowed(): Boolean {
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as? TicketFragment)?.clearTicketIfNotShown()
        }
        return super.isNavigationAllowed()
    }

    fun refreshTicketFragments() {
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as? TicketFragment)?.clearPrepared()
        }
    }

    /**
     * Must run after onViewCreated has set tabLayout, because of the !! below. Returns the result
     * of applying branding to the activity, or null when the host is not a NavigationActivity.
     */
    private fun selectTab(position: Int): Unit? {
        val tabLayout = tabLayout!!
        val kind = TicketKind.byFirstLetter(kinds.getOrNull(position))
        val branding = brandingHelper.getBranding(kind)
        val indicatorColor = ContextCompat.getColor(requireContext(), branding.indicatorColor)
        val selectedColor = ContextCompat.getColor(requireContext(), branding.selectedTextColor)
        val textColor = ContextCompat.getColor(requireContext(), branding.textColor)
        tabLayout.setSelectedTabIndicatorColor(indicatorColor)

        // The selected state comes first because ColorStateList picks the first matching state
        // set. The empty set matches every state, so it only acts as the fallback.
        val colors = intArrayOf(selectedColor, textColor)
        val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf()
        )
        val colorStates = ColorStateList(states, colors)

        this.tabLayout?.getTabAt(position)?.customView
            ?.findViewById<TextView>(R.id.ticket_tab_label)
            ?.setTextColor(colorStates)

        // Only present when tabs were set up, so single-page screens skip this step.
        badges[kind]?.setTextColors(colorStates)

        return (activity as? NavigationActivity)?.let {
            it.applyTicketBranding(branding)
        }
    }

    private val brandingHelper: AppUtils by inject()

    /**
     * Creates custom tabbar that differs with color for selected and unselected item. Also
     * adds count indicator.
     */
    private fun setupTabs() {
        val kinds = adapter.getKinds()
        // Resets the map with room for one badge per kind before the mediator refills it.
        badges = ArrayMap(kinds.size)

        val tabLayout = this.tabLayout
        val viewPager = this.viewPager
        if (tabLayout != null && viewPager != null) {
            // attach() runs this callback for each pager position, so every tab gets its own
            // inflated view, badge and title.
            TabLayoutMediator(tabLayout, viewPager) { tab, pos ->

                val kind = kinds[pos]
                tab.setCustomView(
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.tab_ticket, tabLayout, false)
                )

                // The badge shows "0" until the count flow for its kind emits.
                val badge =
                    RoundedTextDrawable(
                        requireContext(),
                        "0",
                        ContextCompat.getColorStateList(requireContext(), R.color.ticket_tab_drawable_text),
                        ContextCompat.getColorStateList(requireContext(), R.color.ticket_tab),
                        2, 9f, 1, 1f, 2.5f, 0
                    )
                badges[kind] = badge
                // The custom view was set just above, so the !! cannot fail here.
                tab.customView!!.findViewById<TextView>(R.id.ticket_tab_label).apply {
                    setCompoundDrawables(null, null, badge, null)
                    setText(getTabTitle(kind, translationsRepository))
                }
            }.attach()
        }
    }

    fun hasMultipleTabs() = adapter.itemCount > 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load instance
        this.kinds = savedInstanceState?.getCharArray("tickets")
            ?: arguments?.getCharArray("tickets")
            ?: throw IllegalStateException("No ticket kind defined for ticket activity")

        // onSaveInstanceState never writes "id", so after recreation the id comes from arguments
        // again and the ticket is copied once more.
        val ticketId = savedInstanceState?.getString("id") ?: arguments?.getString("id")
        ticketId?.let { ticketViewModel.copyTicket(it) }
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.TICKETS)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save instance
        outState.putCharArray("tickets", kinds)
        // The adapter may be uninitialized if the view was never created. The selection is stored
        // only when there are tabs to choose between.
        if (::adapter.isInitialized && hasMultipleTabs()) {
            adapter.getKindAt(viewPager?.currentItem ?: 0)?.let { kind ->
                outState.putChar("selected", kind.firstLetter)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = view.findViewById(R.id.viewPager_tickets)
        tabLayout = view.findViewById(R.id.tabLayout_tickets)

        // toTicketKinds throws if a letter maps to no kind, so the stored letters must come from
        // real kinds.
        adapter =
            TicketsAdapter(childFragmentManager, lifecycle, kinds.toTicketKinds()).also {
                viewPager?.adapter = it
            }

        val prefix = translationsRepository.translate("ticket.title")
        val position: Int

        if (hasMultipleTabs()) {
            tabLayout?.visibility = View.VISIBLE
            setupTabs()

            // The selected letter comes from saved state, then from arguments, defaulting to
            // MAIN's letter; an unknown letter falls back to MAIN. For example, create(LIVE) gives
            // kinds [LIVE, MAIN] and selects LIVE, so the position is 0.
            position = adapter.indexOf(
                TicketKind.byFirstLetter(
                    savedInstanceState?.getChar("selected")
                        ?: arguments?.getChar("selected", TicketKind.MAIN.firstLetter)
                        ?: TicketKind.MAIN.firstLetter
                ) ?: TicketKind.MAIN
            )

            viewPager?.currentItem = position

            setToolbarTitle(prefix)

            // Starts one collector per kind, bound to the view lifecycle. collectLatest writes
            // each new count into that kind's badge.
            adapter.getKinds().forEach { kind ->
                viewLifecycleOwner.lifecycleScope.launch {
                    ticketsViewModel.getItemsCount(kind).collectLatest {
                        badges[kind]?.setText(it.toString())
                    }
                }
            }
        } else {
            // For COMBINED, both the prefix and the tab title come from the "ticket.title" key.
            position = 0
            tabLayout?.visibility = View.GONE

            adapter.getKindAt(position)!!.let { kind ->
                setToolbarTitle("$prefix ${getTabTitle(kind, translationsRepository)}")
            }
        }

        if (brandingHelper.isBrandingEnabled(kinds)) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Brands every tab label and badge in turn. The activity ends up with the last
                // kind's branding, not necessarily the current page's.
                adapter.getKinds().forEachIndexed { index, _ ->
                    selectTab(index)
                }
            }

            // Reapplies the colors and activity branding each time the user switches pages.
            viewPager?.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    selectTab(position)
                }
            })

            // Apply the selected tab colors once more after a short delay
            viewLifecycleOwner.lifecycleScope.launch {
                // Applying the branding again for the current position puts the activity back to
                // the tab that is actually shown after the loop above.
                delay(1000)
                // Falls back to the computed position if the pager is gone.
                selectTab(viewPager?.currentItem ?: position)
            }
        }

        Analytics.trackScreen("ticket")
    }

    /**
     * Rather than popping anything, scrolls the child TicketFragment that shows the current page's
     * kind back to its top.
     */
    override fun popBackStack() {
        val selected = adapter.getKindAt(viewPager?.currentItem ?: 0)
        this.childFragmentManager.fragments.forEach { fragment ->
            if (selected != null) (fragment as? TicketFragment)?.scrollToTopIfSameKind(selected)
        }
    }

    override fun createUserEventObserver(): CommonUserEventObserver = object :
        CommonUserEventObserver(this) {

        // Removes this screen from the parent back stack, then navigates to a new tickets screen
        // built for the requested kind.
        override fun openTicket(kind: TicketKind) {
            this@TicketsFragment.parentFragmentManager.popBackStack()
            navigate(create(kind), null)
        }
    }

    /**
     * Maps each kind to its translation key; COMBINED shares the "ticket.title" key used for the
     * toolbar prefix.
     */
    fun getTabTitle(kind: TicketKind, repository: TranslationsRepository): CharSequence {
        return translationsRepository.translate(
            when (kind) {
                TicketKind.MAIN -> "ticket.prematch"
                TicketKind.LIVE -> "ticket.live"
                TicketKind.EGAMES -> "ticket.egames"
                TicketKind.COMBINED -> "ticket.title"
            }
        )
    }

    /**
     * Inverse of toTicketKinds: keeps the order and maps each kind to its first letter.
     */
    fun Array<TicketKind>.toFirstLetters(): CharArray =
        CharArray(size) { index ->
            this[index].firstLetter
        }

    /**
     * The !! throws a NullPointerException for any letter that byFirstLetter cannot map to a kind.
     */
    fun CharArray.toTicketKinds(): Array<TicketKind> =
        Array(size) { index ->
            TicketKind.byFirstLetter(this[index])!!
        }
}
