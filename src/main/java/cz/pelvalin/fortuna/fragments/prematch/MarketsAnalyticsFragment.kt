/*
 * Shows one match analysis (title, plain-text body, author, date, time) above a list of betting
 * markets, and forwards bet selections to a shared odds view model. The analysis comes from the
 * parent fragment's view model through stakeSplitLiveData, and each success, error or empty event
 * calls bindAnalysis. The market adapter exists only between onViewCreated and onDestroyView.
 * Every emission of oddsState redraws the list, so selected odds follow ticket changes. The
 * adapter's listener callbacks come back here and become OddsViewModel commands for the MAIN
 * ticket.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import app.core.SupportCalculator
import melnotro.viewbinding.FragmentMarketsAnalyticsBinding
import melnotro.localisation.LocalisationManager
import melnotro.adapters.MarketListAdapter
import melnotro.observer.UiEventObserver
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class MarketsAnalyticsFragment : ViewBindingFragment<FragmentMarketsAnalyticsBinding>(),
    MarketListAdapter.Listener {

    private val translationsRepository: TranslationsRepository by inject()

    private val tracker: LocalisationManager by inject()

    private val jalvedorManager: SupportCalculator by inject()

    /**
     * Koin builds the view model with this class's simple name and TicketKind.MAIN as parameters,
     * so its odds commands apply to the main ticket.
     */
    private val viewModel by viewModel<OddsViewModel>(
        parameters = {
            parametersOf(javaClass.simpleName, TicketKind.MAIN)
        }
    )

    /**
     * Null before onViewCreated and after onDestroyView; the safe calls on it turn refreshes and
     * item updates into no-ops then.
     */
    private var adapter: MarketListAdapter? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMarketsAnalyticsBinding =
        FragmentMarketsAnalyticsBinding::inflate

    /**
     * Reports the visible markets, then redraws every row, since one odds change can alter
     * selection state in any row.
     */
    fun refreshMarkets() {
        adapter?.reportVisibleMarkets()
        adapter?.notifyDataSetChanged()
    }

    /**
     * A null analysis clears every text field and hides the market list; matchId is written into
     * each market as its eventId.
     */
    fun bindAnalysis(analysis: Analysis?, matchId: String?) {
        if (analysis != null) {
            Analytics.logAnalysisDisplayed(analysis.title)
            binding.textViewTitle.text = analysis.title
            // The HTML body is parsed and flattened with toString, which drops the markup; API 24
            // and later use the flag overload, older versions the deprecated one.
            analysis.body?.let {
                binding.textViewContent.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString()
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(it).toString()
                    }
            }
            // The author name and its caption are set only when an author is present.
            analysis.author?.let {
                binding.textViewAuthor.text = it
                binding.textViewAuthorTitle.text =
                    translationsRepository.get("match.analysis.author.short")
            }
            binding.textViewDate.text = analysis.formattedDate
            binding.textViewTime.text = analysis.formattedTime
            if (!analysis.markets.isNullOrEmpty()) {
                binding.recyclerViewMarkets.isVisible = true

                // Null entries are dropped, and each remaining market is copied with eventId set
                // to this match; three markets with one null give two copies, both carrying
                // matchId.
                analysis.markets.filterNotNull().map { marketItem ->
                    marketItem
                        .copy(
                            eventId = matchId
                        )
                }.let { markets ->
                    jalvedorManager.disableSupportingOdds(markets, matchId, TicketKind.MAIN)
                    adapter?.setItems(markets)
                }
            } else {
                binding.recyclerViewMarkets.isVisible = false
            }
        } else {
            binding.textViewTitle.text = ""
            binding.textViewContent.text = ""
            binding.textViewAuthor.text = ""
            binding.textViewAuthorTitle.text = ""
            binding.textViewDate.text = ""
            binding.textViewTime.text = ""
            binding.recyclerViewMarkets.isVisible = false
        }
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set by newInstance; null when the fragment was built without that factory.
        val nonNullMatchId = arguments?.getString("matchId")
        adapter = MarketListAdapter(
            nonNullMatchId,
            TicketKind.MAIN,
            jalvedorManager,
            this,
            tracker,
            lifecycleScope
        )
        binding.recyclerViewMarkets.adapter = adapter
        // Tied to viewLifecycleOwner, so the observer stops at onDestroyView, which is also when
        // the adapter is dropped.
        viewModel.oddsState.asLiveData().observe(viewLifecycleOwner) {
            refreshMarkets()
        }
        // Only these two parent types supply an analysis source; under any other parent nothing is
        // observed and no analysis is bound.
        val viewModel = when (val parent = parentFragment) {
            is PrematchDetailFragment -> parent.matchDetailViewModel
            is MatchDetailFragment -> parent.matchDetailViewModel
            else -> null
        }
        viewModel?.stakeSplitLiveData?.observe(viewLifecycleOwner, object : UiEventObserver<Analysis>() {
            override fun onSuccess(data: Analysis) {
                binding.progressBarLoading.isGone = true
                bindAnalysis(data, nonNullMatchId)
            }

            // On error, the loader is hidden, the content is cleared, and a toast is shown only
            // while a context is attached.
            override fun onError(data: Analysis?, message: String) {
                binding.progressBarLoading.isGone = true
                bindAnalysis(null, null)
                context?.let {
                    FtnToast.create(
                        it,
                        translationsRepository.get("pramatch.data.failed")
                    ).display()
                }
            }

            // An empty event keeps the loader visible and clears the content, so the screen reads
            // as still loading.
            override fun onEmpty(data: Analysis?) {
                binding.progressBarLoading.isVisible = true
                bindAnalysis(null, null)
            }
        })
    }

    companion object {
        /**
         * Creates the fragment and stores the match id under the key that onViewCreated reads
         * back.
         */
        fun newInstance(matchId: String) = MarketsAnalyticsFragment().apply {
            arguments = Bundle().apply {
                putString("matchId", matchId)
            }
        }
    }

    /**
     * Only a MatchDetailFragment parent can switch to the stake split tab; under any other parent
     * the click does nothing.
     */
    override fun onStakeSplitClick() {
        val fragment = (parentFragment as? MatchDetailFragment)
        fragment?.selectStakeSplitTab()
    }

    override fun isMainTicketAllowed(): Boolean {
        // Reads a Boolean that Koin has registered under this qualifier.
        return get(named("feature_cb_fasttrack"))
    }

    override fun isOddSelected(command: OddsCommand.IsSelected): Boolean =
        viewModel.isSelected(command)

    /**
     * Redraws just the row the adapter reports as changed.
     */
    override fun onItemChanged(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    override fun onAddBet(command: OddsCommand.Add) {
        viewModel.addOdds(command)
    }

    override fun onRemoveBet(command: OddsCommand.Remove) {
        viewModel.removeOdds(command)
    }
}
