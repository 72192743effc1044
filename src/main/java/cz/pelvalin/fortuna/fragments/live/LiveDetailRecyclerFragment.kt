/*
 * Shows the markets of one live match in a list, with a row of group filter radio buttons above
 * it. Match data comes from a shared view model taken from a named Koin scope. Each detailLiveData
 * emission is turned into a market list by collectMarkets and submitted to the adapter, and then
 * the filter buttons are synced to the model's groups. Checking a button sends its tag back
 * through selectGroup. Bet commands and selection checks go to OddsViewModel, ticket changes
 * redraw every row, and every refresh path ends in reloadCurrentMatch.
 */
package cz.pelvalin.fortuna.fragments.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.fragments.base.RecyclerFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.layoutmanager.LiveVerticalLayoutManager
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.viewmodel.SharedLiveDetailViewModel
import fortuna.core.odds.data.DeepCopy
import fortuna.core.odds.data.GroupData
import fortuna.core.odds.data.Market
import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import app.core.MatchComparators
import app.core.SupportCalculator
import app.live.LiveDetailModel
import melnotro.live.detail.LiveDetailRecyclerAdapter
import melnotro.viewbinding.FilterableListBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import kotlinx.coroutines.launch

internal class LiveDetailRecyclerFragment :
    RecyclerFragment<LiveDetailRecyclerAdapter>(),
    LiveDetailRecyclerAdapter.Listener {
    companion object {
        fun newInstance(source: String?): LiveDetailRecyclerFragment =
            LiveDetailRecyclerFragment().apply {
                // The source may be null and is stored as is under the key "liveSport".
                arguments = bundleOf("liveSport" to source)
            }
    }

    private val oddsFilter by inject<SupportCalculator>()
    private val jalvedorViewModel: OddsViewModel by viewModel { parametersOf(this::class.java.simpleName, TicketKind.LIVE) }
    /**
     * The scope is looked up by a fixed id and reused if it already exists, so this instance can
     * be shared with other holders of that scope; it is resolved when the fragment is constructed.
     */
    private val sharedViewModel: SharedLiveDetailViewModel =
        getKoin()
            .getOrCreateScope("SHARED_LIVE_DETAIL_VIEWMODEL", named("SHARED_LIVE_DETAIL_VIEWMODEL"))
            .get<SharedLiveDetailViewModel>()
    private var emptyText: TextView? = null
    private var filterGroup: RadioGroup? = null
    /**
     * Set from the live match data on each detail emission; until then onPrematchClick does
     * nothing.
     */
    private var pendingCallback: (() -> Unit)? = null

    override fun onPrematchClick() {
        pendingCallback?.invoke()
    }

    override fun inflateNoDataView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater
            .inflate(R.layout.recyclerview_placeholder_empty_live, container, false)
            .let { it as ScrollView }
            .apply {
                // Stays null until the no-data view is inflated, so the status and detail
                // observers skip their text updates before that.
                emptyText =
                    findViewById<TextView>(R.id.empty_text)?.apply {
                        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_info_live, 0, 0)
                    }
            }

    /**
     * Serialised on the fragment because buildMarkets mutates the model's groups list by sorting
     * it and inserting into it.
     */
    private fun collectMarkets(data: LiveDetailModel): List<Market> = synchronized(this) { buildMarkets(data) }

    override fun isMainEventEnabled(): Boolean = get<Boolean>(named("feature_cb_fasttrack"))

    private fun buildMarkets(data: LiveDetailModel): List<Market> {
        // Sorts in place on the model itself, so this order also sets the order of the "all"
        // markets and of the filter buttons created later.
        data.groups.sortWith(MatchComparators.groupComparator)
        val markets = mutableListOf<Market>()
        val combinableMarkets = oddsFilter.collectSupportingLiveMarkets(data.liveEvent.markets.orEmpty())
        if (combinableMarkets.isNotEmpty()) {
            // The synthetic group has no markets and viewsCount 0, so it adds nothing to "all" and
            // is skipped by copyMarketsForGroup; only its id matters, matching the combinable
            // button's tag.
            data.groups.add(0, GroupData("combinables", "", mutableListOf(), 0))
        }
        // Example: with "all", groups having viewsCount 3, 0 and 2 contribute copies from the
        // first and third only. "combinables" takes the calculator's markets minus all-supporting
        // ones, and any other id copies the single matching group.
        when (data.currentlySelectedGroupId) {
            "all" ->
                data.groups
                    .filter { it.viewsCount > 0 }
                    .forEach {
                        markets.addAll(DeepCopy.INSTANCE.deepCopy(it.markets.orEmpty()))
                    }
            "combinables" -> markets.addAll(combinableMarkets.filterUnsupportedMarkets())
            else -> markets.addAll(data.copyMarketsForGroup())
        }
        return markets
    }

    override fun onRefresh() {
        refreshContent()
    }

    // Keeps the markets whose odds are not all supporting ones.
    private fun List<Market>.filterUnsupportedMarkets(): List<Market> {
        val markets = mutableListOf<Market>()
        // A market with null odds compares null to false and is dropped, and so is one with empty
        // odds, since all on an empty list is true; odds [supporting, not supporting] give false
        // and are kept.
        forEach { market ->
            if (market.odds?.all { it.isSupporting } == false) markets.add(market)
        }
        return markets
    }

    /**
     * Both conditions must hold, so a selected group with viewsCount 0 yields an empty list, and a
     * group whose markets are null adds nothing.
     */
    private fun LiveDetailModel.copyMarketsForGroup(): List<Market> {
        val markets = mutableListOf<Market>()
        groups.forEach { group ->
            if (group.viewsCount > 0 && group.id == currentlySelectedGroupId) {
                group.markets?.let { markets.addAll(DeepCopy.INSTANCE.deepCopy(it)) }
            }
        }
        return markets
    }

    /**
     * Throws if stateRenderer is still null when the adapter is created.
     */
    override fun createAdapter(arguments: Bundle?) =
        LiveDetailRecyclerAdapter(
            recyclerView,
            stateRenderer!!,
            translationsRepository,
            cacheService.brand,
            this,
        )

    override fun isOddSelected(command: OddsCommand.IsSelected): Boolean {
        return jalvedorViewModel.isSelected(command)
    }

    private fun refreshContent() {
        // The spinner is shown only over an empty list; existing rows stay visible while the
        // reload runs, and its result comes back through the shared view model's flows.
        if (adapter?.itemCount == 0) {
            showLoading()
        }
        sharedViewModel.reloadCurrentMatch()
    }

    override fun onItemChanged(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    /**
     * A radio group unchecks one button and checks another, so only the newly checked button
     * reports, and each switch gives exactly one selectGroup call.
     */
    private val filterChangeListener =
        CompoundButton.OnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                sharedViewModel.selectGroup(button.tag.toString())
            }
        }

    private fun LiveDetailModel.updateGroupFilters() {
        // With one group or none, the row is hidden and its buttons are left untouched.
        if (groups.size <= 1) {
            filterGroup?.visibility = View.GONE
            return
        }
        filterGroup?.visibility = View.VISIBLE

        (binding as FilterableListBinding).filterLayoutContainer.apply {
            groupFilterCombinable.isVisible = combinableMarkets.isNotEmpty()
        }

        // The id checks sit inside none, so a fixed button survives only if groups is non-empty;
        // past the size check above, "all" and the combinable button are therefore never removed.
        val filtersToDelete =
            filterGroup?.children
                ?.filter { button ->
                    groups.none { it.id == button.tag || button.id == R.id.group_filter_all || button.id == R.id.group_filter_combinable }
                }
                ?.toList()
                .orEmpty()
        filtersToDelete.forEach {
            // Checking "all" fires its listener, so selectGroup("all") is sent, and the local id
            // is reset so the buttons synced below are not checked.
            if (filterGroup?.checkedRadioButtonId == it.id) {
                filterGroup?.check(R.id.group_filter_all)
                currentlySelectedGroupId = "all"
            }
            filterGroup?.removeView(it)
        }

        // Groups with a null name or id get no button.
        groups
            .mapNotNull {
                val name = it.name
                val id = it.id
                if (name != null && id != null) {
                    Pair(name, id)
                } else {
                    null
                }
            }
            .forEach { (groupName, id) ->
                val existingButton =
                    filterGroup?.children?.firstOrNull { it is RadioButton && it.tag == id } as? RadioButton
                // New buttons are appended in group order. The listener is attached after
                // isChecked is set, so creating an already selected button sends no selectGroup
                // call.
                if (existingButton == null) {
                    RadioButton(
                        ContextThemeWrapper(context, R.style.MatchGroupFilterRadioButton),
                        null,
                        0,
                    ).apply {
                        text = groupName
                        layoutParams =
                            RadioGroup
                                .LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    resources.getDimension(
                                        R.dimen.match_detail_group_filter_height,
                                    ).toInt(),
                                )
                                .apply {
                                    setMargins(
                                        resources.getDimension(
                                            R.dimen.match_detail_group_filter_margin,
                                        ).toInt(),
                                        0,
                                        resources.getDimension(
                                            R.dimen.match_detail_group_filter_margin,
                                        ).toInt(),
                                        0,
                                    )
                                }
                        tag = id
                        isChecked = currentlySelectedGroupId == id
                        setOnCheckedChangeListener(filterChangeListener)
                        filterGroup?.addView(this)
                    }
                } else {
                    (existingButton as? RadioButton)?.isChecked = currentlySelectedGroupId == id
                }
            }
    }

    private fun setupLayoutManager() {
        val layoutManager: RecyclerView.LayoutManager =
            LiveVerticalLayoutManager(context) { refreshContent() }
                .apply { recycleChildrenOnDetach = true }
        recyclerView.layoutManager = layoutManager
    }

    private fun setupOnTicketChange() {
        // Bound to the view lifecycle; each ticket emission redraws all rows, so their selection
        // state is asked again through isOddSelected.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.ticketFlowShared.collect {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onAddBet(command: OddsCommand.Add) {
        jalvedorViewModel.addOdds(command)
    }

    override fun onRemoveBet(command: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(command)
    }

    override fun onResume() {
        super.onResume()
        // Skips the reload while no adapter exists yet.
        if (adapter != null) {
            refreshContent()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupLayoutManager()
        setupOnTicketChange()
        (binding as FilterableListBinding).let { binding ->
            binding.filterLayoutContainer.apply {
                root.visibility = View.VISIBLE
                filterGroup.visibility = View.GONE
                // These tags are the ids that buildMarkets checks and that filterChangeListener
                // passes to selectGroup.
                groupFilterAll.tag = "all"
                groupFilterAll.text = translationsRepository["prematch.detail.filter.all"]
                groupFilterAll.setOnCheckedChangeListener(filterChangeListener)
                groupFilterCombinable.tag = "combinables"
                groupFilterCombinable.text = translationsRepository["prematch.detail.filter.combinable"]
                groupFilterCombinable.setOnCheckedChangeListener(filterChangeListener)
            }
            // Until this runs, every filterGroup call in updateGroupFilters is a no-op.
            filterGroup = binding.filterLayoutContainer.filterGroup
        }
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.liveMatchFlow.collect {
                // Each match emission ends the refresh indicator and shows the no-data view while
                // the list holds no markets (the footer alone counts as 1).
                setRefreshing(false)
                if ((adapter?.itemCount ?: 0) <= 1) {
                    showNoData()
                }
            }
        }
        sharedViewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            emptyText?.text = status.text
            if (status.showEmptyView) {
                showNoData()
            }
        }

        sharedViewModel.detailLiveData.observe(viewLifecycleOwner) { data ->

            adapter?.footerVisible = sharedViewModel.liveMatchData?.isMirrored
            pendingCallback = sharedViewModel.liveMatchData?.onPrematchClick
            adapter?.attributes = sharedViewModel.marketsChanges.value as Map<String, *>?
            adapter?.filter = sharedViewModel.liveLocale

            if (data != null) {
                // The combinables filter has its own placeholder text; other groups reuse the last
                // status text.
                if (data.currentlySelectedGroupId == "combinables") {
                    emptyText?.text = translationsRepository["placeholder.combinable.nodata.description"]
                } else {
                    sharedViewModel.statusLiveData.value?.let {
                        emptyText?.text = it.text
                    }
                }

                // Markets are built before the filters are synced because buildMarkets may insert
                // the combinables group that the filter sync then reads.
                adapter?.submitList(
                    collectMarkets(data),
                )
                data.updateGroupFilters()
            }

            // Ends the refresh indicator even when the emission is null.
            setRefreshing(false)
        }
    }
}
