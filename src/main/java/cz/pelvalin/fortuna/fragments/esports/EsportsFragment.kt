/*
 * Shows esports items as pages of a ViewPager, each with a tab that carries an icon and a
 * countdown to the item's start. onResume calls loadEsports, which asks MatchesViewModel2 for data
 * through an EsportResponseParser callback. The result is filtered, handed to the pager adapter
 * and kept in esportItems, and updateTabs then draws the tab views from that list. A ClockTimer
 * runs between onStart and onStop: tick 1 redraws the tabs and notifies registered TickListeners,
 * and tick 2 reloads the data. Empty data, errors and exceptions all lead to showEmptyState, which
 * clears esportItems and removes the tabs.
 */
package cz.pelvalin.fortuna.fragments.esports

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import cz.pelvalin.fortuna.isLandscape
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.esport.ESportItem
import cz.pelvalin.fortuna.model.esport.EsportTimer
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import esports.expandable.EsportsTabPagerAdapter as ESportsPagerAdapter
import app.core.SportIconMap
import app.viewmodel.MatchesViewModel2
import melnotro.callback.CallWrapper
import melnotro.parsers.EsportResponseParser
import melnotro.viewbinding.EsportsTabsBinding as FragmentEsportsBinding
import melnotro.viewbinding.PlaceholderNodataBinding
import okhttp3.ResponseBody
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.utils.ClockTimer
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call

class EsportsFragment : ToolbarFragment(R.layout.fragment_esports) {

    /**
     * Registered listeners are called on tick 1, after the tabs have been redrawn from
     * esportItems.
     */
    interface TickListener {
        fun onTick()
    }

    override val ticketKind: TicketKind = TicketKind.EGAMES
    override val translationKey: String = "esports.toolbar"

    override val webMessageSource: WebMessageSource
        get() = WebMessageSource.HOMEPAGE

    private val binding by viewBinding(FragmentEsportsBinding::bind)

    /**
     * Set in onViewCreated and cleared in onDestroyView. The contentBinding getter throws while it
     * is null, so showEmptyState checks this backing field first.
     */
    private var _contentBinding: PlaceholderNodataBinding? = null

    private val contentBinding: PlaceholderNodataBinding
        get() = _contentBinding!!

    private val viewModel: MatchesViewModel2 by viewModel()

    /**
     * Holds the latest load request so onPause can cancel it. Each loadEsports call replaces it.
     */
    private var callWrapper: CallWrapper? = null
    /**
     * The last non-empty filtered list from a load. It is null before the first load and after
     * showEmptyState, and updateTabs removes all tabs when it is null.
     */
    private var esportItems: List<ESportItem>? = null

    /**
     * A plain list, so registering the same listener twice makes it run twice per tick.
     */
    private val listeners = ArrayList<TickListener>()
    fun addListener(listener: TickListener) = listeners.add(listener)
    fun removeListener(listener: TickListener) {
        listeners.remove(listener)
    }

    private val analyticsEventName = "esportsEvents"

    private val countDownTimer = object : ClockTimer(1000) {
        // Tick values other than 1 and 2 are ignored.
        override fun onTick(tick: Int) {
            when (tick) {
                1 -> {
                    updateTabs(esportItems)
                    listeners.forEach(TickListener::onTick)
                }
                2 -> loadEsports()
            }
        }
    }

    companion object {
        /**
         * The tab string is stored under "tab". After each load, handleEsports selects the first
         * item whose name contains it.
         */
        fun newInstance(tab: String?): EsportsFragment {
            val fragment = EsportsFragment()
            val args = Bundle()
            args.putString("tab", tab)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The setter only stores the value and brings the activity's toolbar view in front of its
     * siblings.
     */
    var toolbarPosition: Int = 0
        set(value) {
            field = value
            activity?.findViewById<View>(R.id.toolbar)?.bringToFront()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _contentBinding = binding.emptyView

        Analytics.logAnalyses(activity, analyticsEventName)

        // The adapter uses childFragmentManager, so the tab pages are child fragments.
        // popBackStack and refreshTabFragments rely on this when they walk
        // childFragmentManager.fragments.
        binding.viewPagerContent.adapter = ESportsPagerAdapter(childFragmentManager)
        binding.viewPagerContent.addOnPageChangeListener(PageChangeListener())

        // The alert banner is shown only when the view model holds non-null text.
        if (viewModel.streamAlertText == null) {
            binding.textViewIvgAlert.visibility = View.GONE
        } else {
            binding.textViewIvgAlert.visibility = View.VISIBLE
            binding.textViewIvgAlert.text = viewModel.streamAlertText
        }
    }

    // Tab views are only refreshed while the fragment is resumed
    var isFragmentResumed: Boolean = false
        /**
         * Set true in onResume and false in onPause. updateTabs returns before drawing tab views
         * while it is false.
         */
        private set

    override fun onStart() {
        super.onStart()
        countDownTimer.startTicking()
    }

    override fun onStop() {
        super.onStop()
        countDownTimer.stopTicking()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops a pending load from reaching the callback while the fragment is
        // paused.
        callWrapper?.cancel()
        isFragmentResumed = false
    }

    override fun onResume() {
        super.onResume()
        loadEsports()
        isFragmentResumed = true
        setChatScreen(ScreenName.ESPORTS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The clock is cleared only on destroy. onStop just stops the ticking, so onStart can
        // resume it.
        countDownTimer.clearClock()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _contentBinding = null
    }

    private fun loadEsports() {
        callWrapper = viewModel.loadAllSports(object : EsportResponseParser() {
            fun handleEsports(pair: Pair<List<ESportItem>?, Number>?) {
                // The UI is updated only while a context exists.
                if (context != null) {
                    binding.progressBarEsportsLoading.visibility = View.GONE
                    contentBinding.root.visibility = View.GONE

                    binding.viewPagerContent.visibility = View.VISIBLE

                    // Filter out sports with missing or empty start times
                    val filteredItems =
                        pair?.first
                            ?.filter { !it.startTime.isNullOrEmpty() }

                    // Example: if all three returned items have a null or empty startTime, the
                    // list is empty and the placeholder is shown. showEmptyState then nulls
                    // esportItems, so the updateTabs call below removes the tabs.
                    if (filteredItems.isNullOrEmpty()) {
                        showEmptyState()
                    } else {
                        esportItems = filteredItems
                        (binding.viewPagerContent.adapter as ESportsPagerAdapter).setItems(filteredItems)
                    }
                    updateTabs(esportItems)

                    arguments?.getString("tab")?.let {
                        // The ?: 0 applies only when esportItems is null. When no name matches,
                        // indexOfFirst gives -1 and getTabAt(-1) returns null, so nothing is
                        // selected. Example: the string "lol" against the names "Dota" and "LoL"
                        // gives -1, because contains is case-sensitive.
                        val tabIndex: Int = esportItems?.indexOfFirst { (itemName) -> itemName.orEmpty().contains(it) } ?: 0
                        binding.tabLayoutFilter.getTabAt(tabIndex)?.select()
                    }

                    pair?.let {
                        // The pair's second value is converted to a Long delay for the timer.
                        countDownTimer.scheduleDelayed(it.second.toLong())
                    }
                }

                // Show emtpy state if there are no tabs
                if (pair?.first.isNullOrEmpty()) {
                    showEmptyState()
                }
            }

            override fun onData(data: Any?) {
                // An unchecked cast: data of any other type throws ClassCastException here.
                handleEsports(data as Pair<List<ESportItem>?, Number>?)
            }

            // HTTP errors and call exceptions both fall back to the no-data placeholder.
            override fun onError(i: Int, apiError: ResponseBody?, str: String) {
                showEmptyState()
            }

            override fun onException(call: Call<*>?, th: Throwable) {
                showEmptyState()
            }
        })
    }

    /**
     * Scrolls every tab fragment among the child fragments back to its top.
     */
    override fun popBackStack() {
        childFragmentManager.fragments.forEach {
            (it as? EsportsTabFragment)?.scrollToTop()
        }
    }

    /**
     * When the item count differs from the tab count, setupWithViewPager rebuilds the tabs from
     * the adapter. Each full pass then inflates a fresh custom view for every tab.
     */
    private fun updateTabs(esportItems: List<ESportItem>?) {
        if (esportItems != null) {
            if (esportItems.size != binding.tabLayoutFilter.tabCount) {
                binding.tabLayoutFilter.setupWithViewPager(binding.viewPagerContent)
            }

            if (!isFragmentResumed) {
                return
            }

            (0 until binding.tabLayoutFilter.tabCount).forEach { index ->
                val tab: TabLayout.Tab? = binding.tabLayoutFilter.getTabAt(index)
                if (tab != null) {
                    tab.customView = LayoutInflater.from(binding.tabLayoutFilter.context).inflate(
                        R.layout.esport_tab,
                        binding.tabLayoutFilter, false
                    ) as ConstraintLayout
                }

                val imageView = tab?.customView?.findViewById<ImageView>(R.id.esport_icon_sport)
                if (imageView?.drawable == null && imageView != null) {
                    imageView.setImageResource(SportIconMap.INSTANCE.getSportIconResId(esportItems[index].icon))
                }

                (binding.tabLayoutFilter.getChildAt(0) as? ViewGroup)?.getChildAt(index)?.tag = esportItems[index].id
                (binding.tabLayoutFilter.getChildAt(0) as? ViewGroup)?.getChildAt(index)?.id = esportItems[index].getId(index)

                tab?.customView?.tag = esportItems[index].id
                tab?.customView?.id = esportItems[index].getId(index)

                val countDownMillis: Long =
                    if (index < esportItems.size) {
                        esportItems[index].getStartCountDown()
                    } else
                        0

                val timeTextView = tab?.customView?.findViewById<TextView>(R.id.time)

                timeTextView?.text = EsportTimer.INSTANCE.toCountDownString(countDownMillis)

                // The sub-minute check comes first. Example: 45000 ms left on the selected tab
                // gives the ending color, not the selected color.
                val colorId: Int = when {
                    countDownMillis < 60000 -> {
                        R.color.esportEndingSport
                    }
                    binding.tabLayoutFilter.selectedTabPosition == index -> {
                        R.color.esportSelectedSport
                    }
                    else -> {
                        R.color.secondaryTextColor
                    }
                }

                timeTextView?.setTextColor(
                    ContextCompat.getColor(
                        timeTextView.context,
                        colorId
                    )
                )
            }
        } else {
            //hide all tabs
            binding.tabLayoutFilter.removeAllTabs()
        }
    }

    private fun showEmptyState() {
        // Returns once the view is destroyed, so a late callback leaves the views untouched.
        if (_contentBinding == null) return
        binding.progressBarEsportsLoading.visibility = View.GONE
        contentBinding.root.visibility = View.VISIBLE

        binding.emptyView.noDataTitle.text = translationsRepository.translate("placeholder.nodata.title")
        binding.emptyView.noDataDescription.text = translationsRepository.translate("placeholder.nodata.description")
        binding.viewPagerContent.visibility = View.GONE
        esportItems = null
        updateTabs(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Tabs are hidden in landscape and shown otherwise.
        binding.tabLayoutFilter.visibility = if (!newConfig.isLandscape()) View.VISIBLE else View.GONE
    }

    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {
        }

        /**
         * Stops playback in all tab fragments, then restyles the tabs so the newly selected one
         * gets its color.
         */
        override fun onPageSelected(position: Int) {
            refreshTabFragments()
            updateTabs(esportItems)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Playback also stops as soon as the user starts dragging between pages.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                refreshTabFragments()
            }
        }

        private fun refreshTabFragments() {
            childFragmentManager.fragments.forEach {
                (it as? EsportsTabFragment)?.stopPlayback()
            }
        }
    }
}
