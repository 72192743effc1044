/*
 * Shows a prematch match analysis (title, HTML body, author, date and time) above a list of its
 * betting markets, and routes bet changes from that list to the view model. On attach it builds a
 * fresh adapter and registers a listener with the provider's prematch analysis. The listener's
 * callbacks toggle the progress bar and call renderAnalysis, which fills the bound views and hands
 * the markets to the adapter. The adapter calls back through the Listener overrides, which
 * delegate to the view model. On detach the listener is removed and the adapter dropped.
 */
package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import cz.pelvalin.fortuna.model.prematch.Analysis
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.JalvedorViewModel
import cz.pelvalin.fortuna.widgets.FtnToast

import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind

import melnotro.adapter.MarketsAdapter
import melnotro.binding.MarketsAnalyticsBinding
import melnotro.listener.DataListener
import melnotro.odds.SupportingOddsHelper
import melnotro.provider.ProviderHawk
import melnotro.strings.StringProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class MarketsAnalyticsView(
    context: Context,
    private val matchId: String,
    private val jalvedorViewModel: JalvedorViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val provider: ProviderHawk,
    private val showStakeSplit: () -> Unit,
) : LinearLayout(context), MarketsAdapter.Listener, KoinComponent {

    /**
     * Null before attach and after detach, so refresh, onItemChanged and market submission do
     * nothing then.
     */
    private var adapter: MarketsAdapter? = null
    private var binding: MarketsAnalyticsBinding
    private val inflater = LayoutInflater.from(context)

    private val translations: TranslationsRepository by inject()
    private val string: StringProvider by inject()
    private val supportingOddsHelper: SupportingOddsHelper by inject()

    /**
     * Loading and failure both clear the content, so stale analysis text never stays beside the
     * spinner or the error toast.
     */
    private val analysisListener: DataListener<Analysis?> = object : DataListener<Analysis?> {
        override fun onAnalysisLoaded(analysis: Analysis?) {
            binding.progress.visibility = View.GONE
            renderAnalysis(analysis, matchId)
        }

        override fun onAnalysisFailed(analysis: Analysis?, errorMessage: String?) {
            binding.progress.visibility = View.GONE
            renderAnalysis(null, null)
            context?.let {
                FtnToast.make(it, translations.get("pramatch.data.failed")).show()
            }
        }

        override fun onAnalysisLoading(analysis: Analysis?) {
            binding.progress.visibility = View.VISIBLE
            renderAnalysis(null, null)
        }
    }

    // Looked up in Koin on every access
    override val fastTrackEnabled: Boolean
        get() = getKoin().get(named("feature_cb_fasttrack"))

    init {
        binding = MarketsAnalyticsBinding.inflate(inflater, this, true)

        // Every emission of the jalvedor ticket data rebuilds the adapter's selections, so odds
        // toggled elsewhere show as selected here; the observer stops with the owner's lifecycle,
        // not with detach.
        jalvedorViewModel.ticketDataFlow().asLiveData().observe(lifecycleOwner) { refresh() }
    }

    override fun onShowStakeSplit() {
        showStakeSplit()
    }

    /**
     * Selections are updated before the full rebind so the redrawn rows reflect the new ticket
     * state.
     */
    fun refresh() {
        adapter?.updateSelections()
        adapter?.notifyDataSetChanged()
    }

    override fun isOddSelected(command: OddsCommand.IsSelected): Boolean =
        jalvedorViewModel.isSelected(command)

    /**
     * The elvis yields Unit when there is no adapter, which keeps the expression body's return
     * type Unit.
     */
    override fun onItemChanged(position: Int) =
        adapter?.notifyItemChanged(position) ?: Unit

    override fun onAddBet(command: OddsCommand.Add) {
        jalvedorViewModel.addBet(command)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new adapter is built on every attach, but its coroutine scope belongs to the lifecycle
        // owner, so it outlives detachment.
        adapter = MarketsAdapter(
            matchId = matchId,
            kind = TicketKind.MAIN,
            supportingOddsHelper = supportingOddsHelper,
            executor = this,
            string = string,
            coroutineScope = lifecycleOwner.lifecycleScope
        )

        binding.marketsRecycler.adapter = adapter
        // Registered only after the adapter is set on the recycler, so any render triggered by
        // this listener has an adapter to submit markets to.
        provider.prematch().analysis().addListener(analysisListener)
    }

    override fun onDetachedFromWindow() {
        // The listener is removed before the adapter is nulled, so no further callbacks arrive
        // while the adapter is gone.
        provider.prematch().analysis().removeListener(analysisListener)
        adapter = null
        super.onDetachedFromWindow()
    }

    override fun onRemoveBet(command: OddsCommand.Remove) {
        jalvedorViewModel.removeBet(command)
    }

    @SuppressLint("SetTextI18n")
    private fun renderAnalysis(analysis: Analysis?, providerMatchId: String?) {
        if (analysis != null) {
            analysis.run {
                Analytics.trackAnalysis(title)
                binding.titleText.text = title
                // A null body leaves the previous bodyText in place. The HTML is flattened to a
                // plain string, so "<b>Hi</b>" shows as "Hi" with no bold.
                body?.let { body ->
                    binding.bodyText.text = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                            Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY).toString()
                        else -> Html.fromHtml(body).toString()
                    }
                }

                // With no author, the author name and label keep whatever text they already held.
                author?.let {
                    binding.authorName.text = it
                    binding.authorLabel.text = translations.get("match.analysis.author.short")
                }

                binding.dateText.text = formattedDate
                binding.timeText.text = formattedTime

                if (!markets.isNullOrEmpty()) {
                    binding.marketsRecycler.visibility = View.VISIBLE

                    // Every market is copied with providerMatchId stamped on it; three markets
                    // give three copies carrying the same id. The supporting odds helper receives
                    // this list before the adapter does.
                    val newMarkets = markets.toList()
                        .map { marketItem ->
                            marketItem.copy(matchId = providerMatchId)
                        }

                    supportingOddsHelper.updateSupportingOdds(newMarkets, providerMatchId, TicketKind.MAIN)
                    adapter?.submitMarkets(newMarkets)
                } else {
                    // Null or empty markets hide only the list; the analysis text set above still
                    // shows.
                    binding.marketsRecycler.visibility = View.GONE
                }
            }
        } else {
            binding.apply {
                titleText.text = ""
                bodyText.text = ""
                authorName.text = ""
                dateText.text = ""
                timeText.text = ""
                marketsRecycler.visibility = View.GONE
            }
        }
    }
}
