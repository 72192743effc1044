/*
 * Shows the analysis of a live match and its suggested betting markets, and lets the user add or
 * remove odds from them. When the parent's shared view model emits live match data, the prematch
 * item is fetched, and the result sets the progress bar and fills the views through showAnalysis.
 * Markets are stamped with this fragment's event id, passed to the SupportCalculator and then to
 * the adapter. The adapter calls back through the Listener methods, which delegate to the
 * OddsViewModel, and any odds state change rebinds the whole list.
 */
package cz.pelvalin.fortuna.fragments.live

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.LiveDetailViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.log.FortunaLogger
import fortuna.core.odds.data.MarketItem
import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import melnotro.adapters.MarketListAdapter
import melnotro.localisation.LocalisationManager
import app.core.SupportCalculator
import melnotro.result.ApiState
import melnotro.viewbinding.FragmentMarketsAnalyticsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class LiveMarketsAnalyticsFragment :
    ViewBindingFragment<FragmentMarketsAnalyticsBinding>(), MarketListAdapter.Listener {
    /**
     * Assigned in onViewCreated before either observer is registered, so refreshAdapter and the
     * listener callbacks only run once it exists.
     */
    private lateinit var adapter: MarketListAdapter

    override fun getBindingInflater(): ((LayoutInflater, ViewGroup?, Boolean) -> FragmentMarketsAnalyticsBinding?) =
        { inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean ->
            FragmentMarketsAnalyticsBinding.inflate(
                inflater,
                viewGroup,
                attachToRoot
            )
        }
    private val translationsRepository: TranslationsRepository by inject()
    private val oddsSource: LocalisationManager by inject()
    private val jalvedorManager: SupportCalculator by inject()
    /**
     * Scoped to the parent fragment so it shares live match data with it; requireParentFragment
     * throws if this fragment is not hosted as a child.
     */
    private val liveDetailViewModel: LiveDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Koin builds this with the class's simple name and the LIVE ticket kind as parameters.
     */
    private val jalvedorViewModel: OddsViewModel by viewModel {
        parametersOf(
            javaClass.simpleName,
            TicketKind.LIVE
        )
    }

    companion object {
        /**
         * The id is stored under the "eventId" key, which onViewCreated reads back; a null id is
         * stored as null.
         */
        fun newInstance(eventId: String?): LiveMarketsAnalyticsFragment =
            LiveMarketsAnalyticsFragment().apply {
                arguments = bundleOf("eventId" to eventId)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no arguments were set; the null is passed on to the adapter and stamped onto
        // the markets.
        val eventId = arguments?.getString("eventId")

        adapter = MarketListAdapter(
            eventId,
            TicketKind.LIVE,
            jalvedorManager,
            this,
            oddsSource,
            lifecycleScope
        )

        binding.recyclerViewMarkets.adapter = adapter

        // Any odds state change redraws the whole list, so selected odds stay in sync with the
        // jalvedor.
        jalvedorViewModel.oddsState.asLiveData()
            .observe(viewLifecycleOwner) {
                refreshAdapter()
            }

        // If the match or its prematch item is null, nothing is fetched and the views keep their
        // current content. Each emission launches its own fetch, so when fetches overlap, the one
        // that finishes last sets the views.
        liveDetailViewModel.liveMatchData.observe(viewLifecycleOwner) { liveMatch ->
            liveMatch?.prematchItem?.toInt()?.let {
                // The coroutine uses the view lifecycle scope, so it is cancelled with the view
                // and does not reach the binding afterwards.
                viewLifecycleOwner.lifecycleScope.launch {
                    liveDetailViewModel.fetchMatch(it).let {
                        when (it) {
                            is ApiState.Data<*> -> {
                                binding.progressBarLoading.visibility = View.GONE
                                showAnalysis(it.data as Analysis?, eventId)
                            }

                            is ApiState.Empty<*> -> {
                                // Empty keeps the progress bar showing while the analysis views
                                // are cleared.
                                binding.progressBarLoading.visibility = View.VISIBLE
                                showAnalysis(null, eventId)
                            }

                            is ApiState.Error<*> -> {
                                binding.progressBarLoading.visibility = View.GONE
                                showAnalysis(null, eventId)
                                // Context is null once the fragment is detached, and then no toast
                                // is shown.
                                context?.let { context ->
                                    FtnToast.create(
                                        context, translationsRepository.get(
                                            "pramatch.data.failed"
                                        )
                                    ).display()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebinds every row rather than only the changed ones, so each odds button re-reads its
     * selection state.
     */
    private fun refreshAdapter() {
        adapter.reportVisibleMarkets()
        adapter.notifyDataSetChanged()
    }

    private fun showAnalysis(analysis: Analysis?, id: String?) {
        if (analysis != null) {
            Analytics.logAnalysisDisplayed(analysis.title)
            binding.textViewTitle.text = analysis.title

            // When body is null, the earlier content text stays as it was; the same holds for a
            // null author below.
            analysis.body?.let {
                val content =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(it)
                    }

                binding.textViewContent.text = content
            }

            analysis.author?.let {
                binding.textViewAuthor.text = it
                binding.textViewAuthorTitle.text =
                    translationsRepository.get("match.analysis.author.short")
            }

            binding.textViewDate.text = analysis.formattedDate
            binding.textViewTime.text = analysis.formattedTime

            // A null markets list gives null here and falls to else, as an empty list does, so the
            // list is hidden.
            when (analysis.markets?.isNotEmpty()) {
                true -> {
                    try {
                        binding.recyclerViewMarkets.visibility = View.VISIBLE
                        // Each market is copied with eventId set to this fragment's id, so later
                        // odds commands point at this event.
                        analysis.markets.map { it.copy(eventId = id) }.let { markets ->
                            jalvedorManager.disableSupportingOdds(markets, id, TicketKind.LIVE)
                            adapter.setItems(markets)
                        }
                    } catch (ex: Exception) {
                        FortunaLogger.error(ex)
                        binding.recyclerViewMarkets.visibility = View.GONE
                    }
                }

                else -> {
                    binding.recyclerViewMarkets.visibility = View.GONE
                }
            }
        } else {
            // A null analysis, from the Empty or Error results, clears every text and hides the
            // markets.
            binding.textViewTitle.text = ""
            binding.textViewContent.text = ""
            binding.textViewAuthor.text = ""
            binding.textViewAuthorTitle.text = ""
            binding.textViewDate.text = ""
            binding.textViewTime.text = ""
            binding.recyclerViewMarkets.visibility = View.GONE
        }
    }

    override fun onStakeSplitClick() {}

    /**
     * The Boolean is looked up from Koin under the "feature_cb_fasttrack" qualifier on every call.
     */
    override fun isMainTicketAllowed(): Boolean = get(named("feature_cb_fasttrack"))

    override fun isOddSelected(command: OddsCommand.IsSelected): Boolean =
        jalvedorViewModel.isSelected(command)

    /**
     * Rebinds a single row, unlike refreshAdapter, which rebinds the whole list.
     */
    override fun onItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun onAddBet(command: OddsCommand.Add) {
        jalvedorViewModel.addOdds(command)
    }

    override fun onRemoveBet(command: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(command)
    }
}
