/*
 * Shows the streams overview page inside a swipe-to-refresh layout, backed by a
 * LiveOverviewViewModel2 obtained from Koin on first use. In onViewCreated it installs a
 * ProgressDelayHelper as the error callback and then observes overviewLiveData. Each emission
 * stops the refresh spinner, decrements the helper, and either builds the page holder or shows
 * streamsPage in the existing one. Ticket updates, reloads and back-stack pops go to the page
 * holder once it exists, and onPause resets the helper.
 */
package cz.pelvalin.fortuna.fragments.live

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cz.pelvalin.fortuna.adapters.holders.live.LiveOverviewPageHolder
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.viewmodel.LiveOverviewViewModel2
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.chat.model.ScreenName
import fortuna.core.ui.viewbinding.viewBinding
import melnotro.databinding.FragmentStreamsOverviewBinding
import melnotro.tabs2.ProgressDelayHelper
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class StreamOverviewFragment : BaseOverviewFragment(R.layout.fragment_streams_overview) {

    /**
     * NONE skips locking, so the first read of viewModel should happen on one thread, such as the
     * main thread where fragment callbacks run.
     */
    private val viewModelDelegate = lazy(LazyThreadSafetyMode.NONE) { getViewModel<LiveOverviewViewModel2>() }
    private val binding by viewBinding(FragmentStreamsOverviewBinding::bind)
    /**
     * Stays null until the first overview emission for the current view, so the calls that use it
     * do nothing before then.
     */
    private var pageHolder: LiveOverviewPageHolder? = null

    private val navigationRoute = "navigation.fortunatv"

    override val translationKey: String
        get() = navigationRoute

    override val analyticsScreen: String
        get() = "streamsOverview"

    override val screenName: ScreenName
        get() = ScreenName.STREAMS_OVERVIEW

    override val viewModel: LiveOverviewViewModel2
        get() = viewModelDelegate.value

    override fun onTicketData(ticket: TicketData) {
        pageHolder?.onTicketUpdated(ticket)
    }

    override fun loadContent() {
        // Display the progress bar or reload the content.
        pageHolder?.also { it.notifyDataChanged() } ?: getErrorCallback()?.show()
    }

    override fun popBackStack() {
        pageHolder?.refreshRecyclerLayout()
    }

    override fun onPause() {
        super.onPause()
        getErrorCallback()?.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set before observing so that the first emission's decrement reaches this helper.
        setErrorCallback(ProgressDelayHelper(binding.progressbar))

        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }

        // The first emission for this view builds the page holder and adds its root view; later
        // ones show their page in it (the swipe layout lays out only the first child it was given).
        pageHolder = null
        // Because the observer is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed, and a recreated view registers a fresh one.
        viewModel.overviewLiveData.observe(viewLifecycleOwner, FunctionObserver { model ->
            // Indicate we have a model to display.
            binding.swipeRefreshLayout.isRefreshing = false
            binding.swipeRefreshLayout.isEnabled = true
            // Each model that arrives lowers the helper's pending count by one.
            getErrorCallback()?.decrement()

            // Create page holder and inflate view.
            pageHolder?.showPage(viewModel.streamsPage) ?: run {
                // The constructor already receives streamsPage, so the first page appears without
                // a separate showPage call.
                pageHolder = buildPageHolder()
                binding.swipeRefreshLayout.addView(pageHolder?.root)
            }
        })
    }

    override fun onRefreshRequested() {

    }

    /**
     * If ConfigurationManager has no configuration, the live locale falls back to an empty string.
     */
    private fun buildPageHolder(): LiveOverviewPageHolder {
        // Create and return the page holder.
        return LiveOverviewPageHolder(
            viewModel.streamsPage,
            binding.swipeRefreshLayout,
            ConfigurationManager.configuration?.liveLocale ?: "",
            null,
            translationsRepository,
            this,
        )
    }

    /**
     * Adapts a Kotlin lambda to the LiveData Observer interface and calls it with every emitted
     * value.
     */
    private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    companion object {

        fun newInstance(): StreamOverviewFragment {
            return StreamOverviewFragment()
        }
    }
}
