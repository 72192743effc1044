/*
 * Shows the markets list of a match detail screen hosted by a MatchDetailFragment, with filter
 * buttons for all markets, combinable markets and each market group. The parent's
 * MatchDetailViewModel emits match detail states. On data, the fragment rebuilds the group buttons
 * and asks that view model to compose items for the current filter, then renders whatever arrives
 * on its publishedItems. Ticket state from the OddsViewModel rebuilds the selected odd ids and
 * re-renders the last published items, so selection marks and combinable filtering follow the
 * ticket. The adapter calls back through the MatchDetailListener methods for adding, removing and
 * checking odds and for navigation.
 */
package cz.pelvalin.fortuna.fragments.markets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.children
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.material.appbar.AppBarLayout

import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.base.RecyclerFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.model.betbuilder.BetBuilderState
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.BetBuilderInfoViewModel
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel

import melnotro.adapters.MatchDetailAdapter2
import app.core.SupportCalculator
import melnotro.result.ApiState
import melnotro.viewbinding.EmptyLiveBinding
import melnotro.viewbinding.FilterableListBinding

import fortuna.core.jalvedor.data.TicketData
import fortuna.core.config.data.Configuration
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.OddsCommand
import fortuna.core.stakeSplit.StakeSplitUtils
import fortuna.core.ticket.data.TicketKind

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Tags of the two fixed filter buttons; selectedFilter holds one of these or a market group id
 * taken from a group button's tag.
 */
private const val COMBINABLE_TAG = "combinables"
private const val ALL_TAG = "all"

class MarketsFragment : RecyclerFragment<MatchDetailAdapter2>(),
    AppBarLayout.OnOffsetChangedListener,
    MatchDetailAdapter2.MatchDetailListener {

    private val configuration: Configuration by inject()
    private val jalvedorManager: SupportCalculator by inject()
    /**
     * Koin builds this view model with the class simple name and the MAIN ticket kind as
     * parameters, so it works on the main ticket.
     */
    private val jalvedorViewModel: OddsViewModel by viewModel { parametersOf(javaClass.simpleName, TicketKind.MAIN) }
    private val stakeSplitUtils: StakeSplitUtils by inject()

    /**
     * Keeps the empty text view so setEmptyMessage and setEmptyListText can change it later, and
     * puts the info icon above the text as its top drawable.
     */
    override fun inflateNoDataView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = EmptyLiveBinding.inflate(inflater, parent, false)
        emptyText = binding.emptyText
        emptyText?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_info_live, 0, 0)
        }
        return binding.root
    }

    /**
     * Assigned in onViewCreated before the data collector starts, so the collector can use it
     * without a check.
     */
    lateinit var radioGroup: RadioGroup
    private var matchDetailViewModel: MatchDetailViewModel? = null
    private var emptyText: TextView? = null
    var filterScrollView: HorizontalScrollView? = null
        private set

    /**
     * Not reset in onDestroyView, so screen details are logged once per fragment instance even
     * when the view is recreated.
     */
    private var analyticsTracked = false
    private var betBuilderInfoViewModel: BetBuilderInfoViewModel? = null
    private var matchId: String? = null

    override fun onStakeSplitClick() {
        (parentFragment as? MatchDetailFragment)?.selectStakeSplitTab()
    }

    /**
     * Opens the container screen or the plain live detail screen depending on the design flag;
     * nothing happens if the parent is not a NavigationFragment.
     */
    override fun onNavigate(liveId: String, scoreboard: String) {
        if (persistentData.isNewDesign()) {
            (parentFragment as? NavigationFragment)?.navigate(LiveDetailContainerFragment.newInstanceFromEventId(liveId, scoreboard), null)
        } else {
            (parentFragment as? NavigationFragment)?.navigate(LiveDetailFragment.newInstance(liveId, scoreboard), null)
        }
    }

    /**
     * Resolves the flag from Koin by its qualifier on every call instead of caching it.
     */
    override fun isMainTicketAllowed(): Boolean = get(named("feature_cb_fasttrack"))

    override fun onRefresh() {
        matchDetailViewModel?.refreshData()
    }

    override fun isOddSelected(command: OddsCommand.IsSelected): Boolean {
        return jalvedorViewModel.isSelected(command)
    }

    override fun onItemChanged(index: Int) {
        adapter?.notifyItemChanged(index)
    }

    /**
     * Starts as the same literal as ALL_TAG, so the All button is the default filter.
     */
    var selectedFilter = "all"
    /**
     * Each entry is the ticket kind's first letter, the site and the selected id joined, which is
     * the form hasSelectedOdd compares against odd.id.
     */
    val selectedOddIds = arrayListOf<String>()

    private val persistentData: PersistentData by inject()

    override fun createAdapter(savedInstanceState: Bundle?): MatchDetailAdapter2 {
        return MatchDetailAdapter2(
            recyclerView,
            stateRenderer,
            translationsRepository,
            stringProvider,
            jalvedorManager,
            this,
            lifecycleScope,
        )
    }

    override fun onAddBet(command: OddsCommand.Add) {
        jalvedorViewModel.addOdds(command)
    }

    /**
     * Dropping the reference turns reloadMarkets, onRefresh and the other view model calls into
     * no-ops until onViewCreated assigns it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        matchDetailViewModel = null
    }

    override fun onPause() {
        stakeSplitUtils.onFirstScreenHidden()
        super.onPause()
    }

    override fun onRemoveBet(command: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(command)
    }

    /**
     * Refreshes stake split data on return because it may have changed while another screen was
     * shown.
     */
    override fun onResume() {
        super.onResume()
        matchDetailViewModel?.refreshStakeSplitData()
        // Rebinds all rows because the jalvedor and stake split data may have changed while the
        // screen was paused.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The filter row's scroll container is shown, but the radio group inside it stays hidden
        // until data has more than one market group.
        filterScrollView = (binding as FilterableListBinding).filterLayoutContainer.scrollRootView.apply {
            visibility = View.VISIBLE
        }
        radioGroup = (binding as FilterableListBinding).filterLayoutContainer.filterGroup.apply {
            visibility = View.GONE
        }

        (binding as FilterableListBinding).filterLayoutContainer.groupFilterAll.apply {
            tag = ALL_TAG
            text = translationsRepository.get("prematch.detail.filter.all")

            setOnClickListener(filterClickListener)
        }

        (binding as FilterableListBinding).filterLayoutContainer.groupFilterCombinable.apply {
            tag = COMBINABLE_TAG
            text = translationsRepository.get("prematch.detail.filter.combinable")

            setOnClickListener(filterClickListener)
        }

        // Each ticket state change rebuilds the selected odd ids and re-renders the markets.
        jalvedorViewModel.oddsState.asLiveData().observe(viewLifecycleOwner) { updateSelectedOdds(it) }

        // Stays null if the parent is not a MatchDetailFragment, in which case nothing loads. The
        // bet builder view model is created, keyed by match id, only when the match id is known.
        matchDetailViewModel = (parentFragment as? MatchDetailFragment)?.getMatchDetailViewModel()?.also { vm ->
            vm.matchId?.let { matchId ->
                this.matchId = matchId
                betBuilderInfoViewModel = getViewModel { parametersOf(matchId) }
                observeBetBuilderStatus()
            }
        }

        // launchWhenStarted suspends collection while the view is below STARTED, so views are not
        // touched while it is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            matchDetailViewModel?.matchDetailLiveData?.asFlow()?.collect {
                if (it is ApiState.Data) {
                    val matchDetailModel = it.content
                    val marketGroups = matchDetailModel.marketGroups
                    if (marketGroups != null) {
                        val groupsCount = marketGroups.size
                        // With zero or one group the whole row is hidden; existing group buttons
                        // are left in place.
                        if (groupsCount <= 1) {
                            radioGroup.visibility = View.GONE
                        } else {
                            radioGroup.visibility = View.VISIBLE
                            updateCombinableVisibility(matchDetailModel)

                            // Drop filter buttons whose market group is no longer present
                            val toBeRemoved = radioGroup.children.filter {
                                // The two fixed buttons are skipped by id; group buttons are
                                // matched to groups through their tag.
                                it.id != R.id.group_filter_all &&
                                    it.id != R.id.group_filter_combinable &&
                                    marketGroups.none { market -> market.id == it.tag }
                            }.toList()
                            toBeRemoved.forEach {
                                // If the removed button was checked, the selection falls back to
                                // All so selectedFilter never names a group that no longer has a
                                // button.
                                if (radioGroup.checkedRadioButtonId == it.id) {
                                    radioGroup.check(R.id.group_filter_all)
                                    selectedFilter = ALL_TAG
                                }
                                radioGroup.removeView(it)
                            }

                            // Adds buttons only for groups without one, so repeated emissions do
                            // not create duplicates; text of existing buttons is not refreshed.
                            marketGroups.forEach { group ->
                                val filterExists = radioGroup.children.any { (it as? RadioButton)?.tag == group.id }

                                if (!filterExists) {
                                    val radioButton =
                                        RadioButton(ContextThemeWrapper(context, R.style.MatchGroupFilterRadioButton), null, 0)
                                    // The group name is a map looked up by the live locale.
                                    radioButton.text = group.name[configuration.liveLocale]
                                    val groupParam = RadioGroup.LayoutParams(
                                        RadioGroup.LayoutParams.WRAP_CONTENT,
                                        radioButton.resources.getDimension(R.dimen.match_detail_group_filter_height).toInt(),
                                    )
                                    groupParam.setMargins(
                                        radioButton.resources.getDimension(R.dimen.match_detail_group_filter_margin).toInt(),
                                        0,
                                        radioButton.resources.getDimension(R.dimen.match_detail_group_filter_margin).toInt(),
                                        0,
                                    )

                                    radioButton.layoutParams = groupParam
                                    radioButton.tag = group.id
                                    // A generated id lets the RadioGroup track the checked button,
                                    // since it relies on child ids.
                                    radioButton.id = View.generateViewId()
                                    // Restores the checked state when a button is recreated for
                                    // the group that is still selected.
                                    radioButton.isChecked = selectedFilter == group.id
                                    radioButton.setOnClickListener(filterClickListener)

                                    radioGroup.addView(radioButton)
                                }
                            }
                        }
                    }

                    // Runs on every data emission, including when marketGroups is null, so the
                    // list follows the latest model.
                    reloadMarkets()
                    setRefreshing(false)
                    showRecyclerView()

                    if (!analyticsTracked) {
                        Analytics.logFortunaScreenDetails(
                            "prematchDetail",
                            matchDetailModel.sportid,
                            matchDetailModel.competitionid,
                            matchDetailModel.matchid,
                            matchDetailModel.nameMatch,
                            matchDetailModel.nameSport,
                            matchDetailModel.nameCompetition,
                        )
                        analyticsTracked = true
                    }
                }
                // With an empty list a full loading view is shown without the swipe spinner;
                // otherwise the list stays and only the spinner shows. A null adapter falls into
                // the spinner branch because null is not equal to 0.
                if (it is ApiState.Empty) {
                    if (adapter?.itemCount == 0) {
                        showLoading()
                        setRefreshing(false)
                    } else {
                        setRefreshing(true)
                    }
                }
                if (it is ApiState.Loading) {
                    if (adapter?.itemCount == 0) {
                        showLoading()
                        setRefreshing(false)
                    } else {
                        setRefreshing(true)
                    }
                }
                if (it is ApiState.Error) {
                    val errorMessage = it.message
                    // Any error shows the generic empty list text.
                    setEmptyListText()
                    showNoData()
                    setRefreshing(false)
                }
            }
        }

        // Destructures the published value into the match detail, its market list and the main
        // market id.
        matchDetailViewModel?.publishedItems?.observe(viewLifecycleOwner) { (matchDetail, markets, mainMarketId) ->
            renderMarkets(matchDetail, markets, mainMarketId)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when the bar is expanded and minus the scroll range when collapsed.
        // With a range of 200 and offset -50, offset is 150 and the empty view moves up 75 pixels.
        val offset = appBarLayout.totalScrollRange + verticalOffset
        noDataView?.let { it.translationY = offset * -0.5f }
        // Pull to refresh is allowed only while the app bar is fully expanded.
        swipeRefreshLayout?.isEnabled = verticalOffset == 0
    }

    private fun observeBetBuilderStatus() {
        betBuilderInfoViewModel?.state?.asLiveData()?.observe(viewLifecycleOwner) {
            // The bet builder warning is shown only for SUCCESS; every other state hides it.
            if (it == BetBuilderState.SUCCESS) {
                (binding as FilterableListBinding).messageWarning.visibility = View.VISIBLE
                (binding as FilterableListBinding).messageWarningLabel.text = translationsRepository.get("prematch.detail.betbuilder.warning")
            } else {
                (binding as FilterableListBinding).messageWarning.visibility = View.GONE
            }
        }
    }

    /**
     * Cleared first, so a null ticket or an empty item list leaves no odds selected.
     */
    private fun updateSelectedOdds(ticketData: TicketData?) {
        selectedOddIds.clear()
        ticketData?.ticket?.items?.forEach {
            selectedOddIds.add("${TicketKind.MAIN.firstLetter}${LocalConfig.site}${it.selectedId}")
        }

        // Re-renders the last published items at once so selection marks follow the jalvedor
        // without waiting for new match data.
        matchDetailViewModel?.publishedItems?.value?.let {
            renderMarkets(it.matchDetail, it.markets, it.mainMarketId)
        }
    }

    /**
     * A button's tag becomes the filter: ALL_TAG, COMBINABLE_TAG or a group id as text. The view
     * model composes items for it and they are rendered through publishedItems.
     */
    private val filterClickListener = View.OnClickListener { view ->
        selectedFilter = view.tag.toString()
        reloadMarkets()
    }

    private fun hasSelectedOdd(it: MarketItem) =
        it.odds?.any { odd -> selectedOddIds.contains(odd.id) } ?: false

    private fun hasSupportingOdd(it: MarketItem) =
        it.odds?.any { odd -> odd.isSupporting } ?: false

    /**
     * Non-MarketItem rows are dropped. A market is kept if it has no supporting odd or has one of
     * its odds on the ticket. For example, a market with a supporting odd and nothing selected is
     * removed.
     */
    private fun filterCombinableItems(markets: List<Any>?): List<MarketItem> =
        markets?.filterIsInstance<MarketItem>()
            ?.filter { hasSelectedOdd(it) || !hasSupportingOdd(it) }
            ?: listOf()

    /**
     * Supporting odds are disabled before the list is submitted, so rows are bound with the
     * current ticket's state.
     */
    private fun renderMarkets(
        matchDetailModel: MatchDetailModel,
        markets: List<Any>?,
        mainMarketId: String?,
    ) {
        // Only MarketItem entries go to disableSupportingOdds; the full list, including other row
        // types, is still submitted to the adapter in the All mode.
        val marketItems = markets?.filterIsInstance<MarketItem>() ?: listOf()

        jalvedorManager.disableSupportingOdds(
            marketItems,
            matchDetailModel.matchid,
            TicketKind.MAIN,
        )

        adapter?.bindMatchDetails(matchDetailModel, mainMarketId)

        // In combinable mode the filtered list is submitted even when empty, so old rows are
        // cleared behind the no data message.
        if (selectedFilter == COMBINABLE_TAG) {
            val filtered = filterCombinableItems(markets)
            if (filtered.isNotEmpty()) {
                showRecyclerView()
            } else {
                setEmptyMessage(translationsRepository.get("placeholder.combinable.nodata.description"))
                showNoData()
            }
            adapter?.submitListOptional(filtered, true)
        } else {
            showRecyclerView()
            adapter?.submitListOptional(markets, true)
        }

        // Rebinds every row so selection and disabled states refresh even when the submitted list
        // is unchanged.
        adapter?.notifyDataSetChanged()
    }

    private fun setEmptyMessage(message: String?) {
        // A null translation leaves the text empty.
        emptyText?.text = message ?: ""
    }

    private fun setEmptyListText() {
        emptyText?.text = translationsRepository.get("prematch.list.empty")
    }

    private fun reloadMarkets() {
        // Rendering does not happen here; it follows when the view model publishes items to the
        // publishedItems observer.
        matchDetailViewModel?.composeAndPublishItems(selectedFilter)
    }

    private fun updateCombinableVisibility(model: MatchDetailModel) {
        // Without a view model no combinable markets are assumed, and the combinable button is
        // hidden.
        val hasCombinable = matchDetailViewModel?.hasCombinableMarkets(model) ?: false
        if (hasCombinable) {
            // Cached markets are cleared before the next compose only when combinable markets
            // exist.
            matchDetailViewModel?.clearCachedMarkets()
        }
        (binding as FilterableListBinding).filterLayoutContainer.groupFilterCombinable.visibility =
            if (hasCombinable) View.VISIBLE else View.GONE
    }
}
