/*
 * Base for live overview screens that connects page-holder callbacks to two view models: one for
 * the overview and one for the odds on the live ticket. On resume it shows the quick-bet tutorial,
 * runs the subclass's loadContent, asks for a pull-to-refresh and sets the chat screen. On pause
 * it stops the overview view model. Adding, removing and checking bets all go to
 * jalvedorViewModel, whose non-null odds states are passed to onTicketData. Load failures arrive
 * on refreshEvents and show a toast, then decrement the optional error callback.
 */
package cz.pelvalin.fortuna.fragments.live

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.adapters.holders.live.LiveOverviewPageHolder
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.stream.response.ComingStreamResponse
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.BaseOverviewViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.data.TicketData
import fortuna.core.chat.model.ScreenName
import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import melnotro.tabs2.ProgressDelayHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class BaseOverviewFragment(@LayoutRes layoutId: Int) : ToolbarFragment(layoutId),
    LiveOverviewPageHolder.HolderListener {
    private var errorCallback: ProgressDelayHelper? = null
    abstract val viewModel: BaseOverviewViewModel
    abstract val screenName: ScreenName
    abstract val analyticsScreen: String
    override val webMessageSource = WebMessageSource.LIVE
    override val ticketKind = TicketKind.LIVE
    /**
     * Parameters are the concrete subclass's simple name and always the live ticket kind.
     */
    val jalvedorViewModel by viewModel<OddsViewModel> {
        parametersOf(this::class.java.simpleName, TicketKind.LIVE)
    }
    /**
     * Alias for the abstract viewModel, read through a getter so it resolves to the subclass's
     * override on each access.
     */
    val overviewViewModel: BaseOverviewViewModel
        get() = viewModel

    abstract fun loadContent()

    abstract fun onTicketData(ticketData: TicketData)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_main_search, menu)
        // Search opens with this overview's analytics screen name; returning true marks the click
        // as handled.
        menu.findItem(R.id.action_search)?.setOnMenuItemClickListener {
            navigate(
                SearchFragment(analyticsScreen), null
            )
            true
        }
    }

    /**
     * Holder callback: any content change reloads the whole overview.
     */
    override fun onContentChanged() {
        overviewViewModel.loadOverview()
    }

    override fun onPause() {
        // The view model is stopped before the superclass pause runs, while onResume starts work
        // only after super.onResume.
        overviewViewModel.onStopped()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        showQuickBetTutorial()
        loadContent()
        // Each resume triggers the same refresh as pull-to-refresh, in addition to the subclass's
        // loadContent.
        this.refresh()
        setChatScreen(screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logScreenView(
            activity = activity,
            screenName = analyticsScreen
        )

        // Observed with the view lifecycle, so updates stop when the view is destroyed; null
        // states never reach onTicketData.
        jalvedorViewModel.oddsState.asLiveData()
            .observe(viewLifecycleOwner) { it?.let(::onTicketData) }

        // Must follow super.onViewCreated, because setupDisplayError uses viewLifecycleOwner,
        // which is only available once the view exists.
        setupDisplayError()
    }

    override fun onGoLive(liveId: String, matchId: String?) {
    }

    override fun onFavouriteToggled(item: LiveEventTreeItem) {
        with(userViewModel) {
            // Only logged-in users change favourites; otherwise, if an activity is attached, it is
            // handed to Navigation.openScreen.
            if (isLoggedIn) {
                overviewViewModel.onFavouriteMatchChanged(item)
            } else {
                activity?.let { Navigation.openScreen(it) }
            }
        }
    }

    override fun onEventClicked(item: LiveEventTreeItem) {
        // Does nothing while the fragment has no context.
        val context = context ?: return

        navigate(
            LiveDetailFragment.newInstance(
                item.sportId,
                item.matchId,
                item.id,
            ), null
        )
    }

    override fun observeUpcomingStreams(callback: (List<ComingStreamResponse>?) -> Unit) {
        (overviewViewModel.loadStream.matchesSnapshot as Flow<List<ComingStreamResponse>?>).asLiveData()
            .observe(viewLifecycleOwner, callback)
    }

    override fun onAddBet(command: OddsCommand.Add) {
        jalvedorViewModel.addOdds(command)
    }

    override fun onRemoveBet(command: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(command)
    }

    override fun isOddSelected(command: OddsCommand.IsSelected): Boolean {
        return jalvedorViewModel.isSelected(command)
    }

    // Shows a toast each time loading the overview fails
    fun setupDisplayError() {
        // Collection is tied to the view lifecycle: it is cancelled when the view is destroyed and
        // started again on each onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            overviewViewModel.refreshEvents.collect(object : FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    activity?.let {
                        // The toast appears only when an activity is attached, with its text
                        // looked up by key in the translations repository.
                        translationsRepository.get("live.overview.failed")
                            .let { message ->
                                FtnToast.create(
                                    it,
                                    message
                                ).display()
                            }
                    }
                    // Called once per failure event, whether or not a toast was shown.
                    getErrorCallback()?.decrement()
                }
            })
        }
    }

    fun refresh() {
        overviewViewModel.onPullToRefresh()
    }

    fun showQuickBetTutorial() {
        if (activity is NavigationActivity)
            (activity as NavigationActivity).showTutorial("TUTORIAL_QUICKBET")
    }

    /**
     * The fragment itself implements the holder listener, so it returns this.
     */
    fun getPageHolderListener(): LiveOverviewPageHolder.HolderListener = this

    fun getErrorCallback(): ProgressDelayHelper? = errorCallback

    /**
     * Passing null clears the callback, so failures then only show the toast.
     */
    fun setErrorCallback(errorCallback: ProgressDelayHelper?) {
        this.errorCallback = errorCallback
    }
}
