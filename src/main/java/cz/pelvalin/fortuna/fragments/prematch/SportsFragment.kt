/*
 * Shows the prematch sports list in a recycler through an Epoxy controller, fed by a sports view
 * model shared with the parent fragment and by a favourites view model. onCreate reads the type
 * name argument and builds a refresh timer. onViewCreated registers the observers, and onStart
 * refreshes both view models. Each sports emission updates the view state and the items, then
 * schedules the timer again, and every timer tick asks for another refresh. Tapping a sport opens
 * its leagues, and toggling a favourite updates the favourites and logs it; a successful
 * favourites state then forces a sports refresh.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.airbnb.epoxy.EpoxyControllerAdapter
import cz.pelvalin.fortuna.adapters.PrematchSportsController
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.prematch.response.SportItem
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.PrematchSportsViewModel
import cz.pelvalin.fortuna.viewmodel.factory.FavouriteSportsViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.utils.ClockTimer
import app.navhost.NavHostFragment.TitleListener
import app.core.RecyclerViewUtils.scrollToTop
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SportsFragment : RecyclerNavigationFragment<EpoxyControllerAdapter>(), TitleListener {

    /**
     * Scoped to the parent fragment when there is one, so sibling fragments under the same parent
     * share one sports list; with no parent, it falls back to this fragment.
     */
    private val prematchViewModel: PrematchSportsViewModel by sharedViewModel(owner = { parentFragment ?: this })

    private val favouriteSportsViewModel: FavouriteSportsViewModel by viewModel()

    /**
     * Tab name passed in by newInstance; setTitle compares it with the selected title.
     */
    private var typeName: String? = null

    private var timer: ClockTimer? = null

    /**
     * Kept from createAdapter so that onSportsLoaded can push new items into it; it stays null
     * until the adapter is created.
     */
    private var controller: PrematchSportsController? = null

    private var sportsType: String? = null

    override val ticketKind = TicketKind.MAIN
    override val translationKey: String? get() = sportsType
    override val webMessageSource = WebMessageSource.PREMATCH

    /**
     * Pull-to-refresh passes true, while onStart and the timer tick pass false.
     */
    override fun onRefresh() {
        prematchViewModel.refresh(true)
    }

    companion object Factory {
        /**
         * The name is stored under "typeName", the same key onCreate reads back.
         */
        fun newInstance(name: String): SportsFragment {
            return SportsFragment().apply {
                arguments =
                    bundleOf(
                        "typeName" to name
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        timer = createClockTimer()
        // Stays null when the fragment was built without newInstance arguments, and then setTitle
        // never matches.
        typeName = arguments?.getString("typeName")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing and dropping the timer here stops a tick from refreshing after the fragment is
        // destroyed.
        timer?.clearClock()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.SPORT)
    }

    override fun onStart() {
        super.onStart()

        // Initially the recycler should be empty, because it is instantiated empty.
        // But if we already have some data, let's show them immediately, thus showing
        // the already fetched data when returning back from other fragments.
        prematchViewModel.sports.value.let {
            if (it.isNullOrEmpty()) viewDataState = ViewDataState.LOADING
        }

        favouriteSportsViewModel.refresh()
        // Refreshes on every start, including when returning from another fragment, so cached data
        // may be replaced shortly after it is shown.
        prematchViewModel.refresh(false)
    }

    override fun onStop() {
        super.onStop()

        // Stopping the ticks stops background refreshes while the fragment is not visible; the
        // next sports emission schedules them again.
        timer?.stopTicking()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logScreenView(activity, "prematchSports")

        prematchViewModel.sports.observe(viewLifecycleOwner) { onSportsLoaded(it) }
        prematchViewModel.filterState.observe(viewLifecycleOwner) { onSportsError(it) }

        favouriteSportsViewModel.sports.observe(viewLifecycleOwner) { onFavouritesChanged(it) }
        favouriteSportsViewModel.exposedLoginEvent.observe(viewLifecycleOwner) { openNavigation() }

        // Set after the observers are registered, so any cached list that LiveData delivers once
        // the view is started replaces this loading state.
        viewDataState = ViewDataState.LOADING
    }

    override fun setTitle(title: String?) {
        // Acts only when the selected title equals this fragment's type name, for example a
        // reselected tab with the same name; any other title, or a missing recycler, returns
        // early.
        val recyclerView = recyclerView?.takeIf { typeName == title } ?: return

        scrollToTop(recyclerView)
    }

    override fun createAdapter(savedInstanceState: Bundle?): EpoxyControllerAdapter {
        // The first lambda opens the leagues of the tapped sport, and the second receives the
        // sport together with its new favourite status.
        return PrematchSportsController(
            { navigate(FilterLeaguesFragment.newInstance(it.id, it.name, null), null) },
            { sportItem, status ->
                favouriteSportsViewModel.update(sportItem.id, status)
                Analytics.logPrematchSportFavourite(
                    categoryId = sportItem.id,
                    categoryName = sportItem.name,
                    competitionId = null,
                    competitionName = null,
                    value = status
                )
            }
        )
            .also {
                controller = it
            }
            .adapter
    }

    private fun createClockTimer(): ClockTimer {
        // two minutes
        val countdown = 2 * 60 * 1000
        return object : ClockTimer(countdown) {
            override fun onTick(millisUntilFinished: Int) {
                // Each tick reloads the sports, and the resulting emission reschedules the timer
                // through onSportsLoaded.
                prematchViewModel.refresh(false)
            }
        }
    }

    private fun onSportsLoaded(sports: List<SportItem>?) {
        // null or an empty list gives EMPTY; any non-empty list gives DATA.
        viewDataState = if (sports.isNullOrEmpty()) ViewDataState.EMPTY else ViewDataState.DATA

        // null marks a failed load: the user sees a toast and the previous items stay in the
        // controller.
        if (sports == null) {
            context?.let {
                FtnToast.create(
                    it,
                    translationsRepository.get("pramatch.data.failed")
                ).display(null)
            }
        }

        // An empty list is still passed on, which clears the controller's items.
        if (sports != null) controller?.items = sports

        restoreScrollState()

        // Rescheduled only while the fragment is attached to an activity.
        if (activity != null) {
            timer?.schedulePeriod()
        }
    }

    private fun onSportsError(error: Any?) {
        context?.let {
            FtnToast.create(
                context = it,
                text = translationsRepository.get("pramatch.data.failed")
            ).display(null)
        }
    }

    private fun onFavouritesChanged(state: FavouritesRepository.State<*>) {
        // Only a loaded (changed) state forces a sports refresh; other favourite states leave the list as
        // is.
        if (state is FavouritesRepository.State.Success) prematchViewModel.refresh(true)
    }

    private fun openNavigation() {
        // Does nothing when the fragment is detached.
        activity?.let { Navigation.openUserActivity(it, null, null) }
    }
}
