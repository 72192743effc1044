/*
 * Shows the competitions of one sport in an Epoxy-driven list and lets the user open a competition
 * or mark it as a favourite. Each onStart reloads through loadLeagues, which replaces any active
 * request with a new PrematchService call whose LeaguesCallback flags favourites, fills the
 * controller, starts the timer, saves filters and restores the scroll position. A favourite toggle
 * goes through FavouriteCompetitionsViewModel, and its success state stores the favourites and
 * triggers another load. onStop stops the timer, records the list position and drops the pending
 * call, while onDestroy cancels the timer.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyControllerAdapter
import cz.pelvalin.fortuna.adapters.CompetitionsController
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.prematch.CompetitionEntity
import cz.pelvalin.fortuna.model.prematch.response.FavouriteItem
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.FavouritesRepository
import cz.pelvalin.fortuna.services.rest.callback.CompetitionsCallback
import cz.pelvalin.fortuna.services.rest.service.PrematchService
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.fonts.GoogleMaterial
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.FilterLeaguesViewModel
import cz.pelvalin.fortuna.viewmodel.factory.FavouriteCompetitionsViewModel
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import fortuna.core.utils.ClockTimer
import app.navhost.NavHostFragment
import melnotro.callback.CallWrapper
import app.core.RecyclerViewUtils.scrollToTop
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import retrofit2.Call

class LeaguesFragment : RecyclerNavigationFragment<EpoxyControllerAdapter>(), NavHostFragment.TitleListener {

    private val favouriteViewModel: FavouriteCompetitionsViewModel by viewModel()
    /**
     * Reads the same "sportid" argument as onCreate, so newInstance must keep that exact key for
     * both.
     */
    private val filterViewModel: FilterLeaguesViewModel by viewModel { parametersOf(requireArguments().getString("sportid")) }
    private val prematchService: PrematchService by inject()

    /**
     * Set in onCreate; a missing argument throws IllegalArgumentException there instead of failing
     * later in a load.
     */
    private lateinit var sportId: String
    private var filterId: String? = null
    private var sportName: String? = null

    private var controller: CompetitionsController? = null
    private var loadCall: CallWrapper? = null
    /**
     * Created in onCreate, started after each non-null load result, stopped in onStop and
     * cancelled in onDestroy.
     */
    private lateinit var clockTimer: ClockTimer

    /**
     * Id of the last competition whose favourite flag the user toggled; passed to the callback
     * when the favourites update triggers a reload.
     */
    private var selectedId: String? = null
    /**
     * Null until the favourites view model reports success; while null, every competition is shown
     * as not favourite.
     */
    private var favourites: List<FavouriteItem>? = null
    /**
     * Position captured in onStop and applied once after the next successful load, unless the base
     * class has its own saved scroll state.
     */
    private var savedLayoutState: Parcelable? = null

    override val translationKey: String? = null
    override val ticketKind = TicketKind.MAIN
    override val webMessageSource = WebMessageSource.PREMATCH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = requireArguments()
        sportId = bundle.getString("sportid") ?: throw IllegalArgumentException("Missing sport id argument")
        filterId = bundle.getString("filterId")
        clockTimer = createClockTimer()
        sportName = bundle.getString("sportName")
    }

    override fun onDestroy() {
        super.onDestroy()

        clockTimer.cancel()
    }

    override fun onResume() {
        super.onResume()

        setChatScreen(ScreenName.LEAGUES)
    }

    override fun onStart() {
        super.onStart()
        // Reloads every time the fragment becomes visible, so a returning user sees fresh data
        // rather than what was loaded before onStop.
        onRefresh()
    }

    override fun onStop() {
        super.onStop()
        clockTimer.stop()
        // Saved before the reload in the next onStart replaces the items, so the list can return
        // to the same place.
        savedLayoutState = recyclerView?.layoutManager?.onSaveInstanceState()

        // The reference is cleared either way, so loadLeagues never sees a call from before the
        // stop as active.
        if (loadCall?.isActive() == true) loadCall?.cancel()
        loadCall = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logSportScreenView(activity, "prematchLeagues", sportName)

        // Loading shows the spinner; Success stores the list and reloads with selectedId so
        // favourite flags are recomputed from the new data; other states are ignored.
        favouriteViewModel.competitions.observe(viewLifecycleOwner, Observer {
            when (it) {
                is FavouritesRepository.State.Loading -> viewDataState = ViewDataState.LOADING
                is FavouritesRepository.State.Success -> {
                    favourites = it.data
                    loadLeagues(selectedId)
                }
                else -> {}
            }
        })

        // Each emitted event opens the user screen; nothing happens when the fragment has no
        // activity.
        favouriteViewModel.exposedLoginEvent.observe(viewLifecycleOwner, Observer {
            activity?.let { a -> Navigation.openUserActivity(a, null, null) }
        })
    }

    override fun setTitle(filter: String?) {
        recyclerView?.let {
            // Acts only when the given filter equals this fragment's filterId (two nulls also
            // match) and then just scrolls to top.
            if (filterId == filter) scrollToTop(it)
        }
    }

    override fun onRefresh() {
        // Passes null, so a refresh from the timer or onStart carries no toggled competition id.
        loadLeagues(null)
    }

    override fun createAdapter(savedInstanceState: Bundle?): EpoxyControllerAdapter {
        // A click navigates only when both sportId and leagueId are non-null; the favourite toggle
        // records selectedId before updating, so the reload that follows Success carries it.
        val controller = CompetitionsController({ competition: CompetitionEntity ->
            competition.sportId?.let { sportId ->
                competition.leagueId?.let { leagueId ->
                    navigate(
                        CompetitionDetailFragment.newInstance(sportId, leagueId, competition.id, competition.name, sportName),
                        null,
                    )
                }
            }
        }) { item, favourite ->
            selectedId = item.id
            favouriteViewModel.update(item.id, favourite)
            Analytics.logPrematchSportFavourite(item.sportId, sportName, item.id, item.name, favourite)
        }
        // Kept so LeaguesCallback can push items into it; the base class receives only the
        // adapter.
        this.controller = controller
        return controller.adapter
    }

    override fun createNoDataView(inflater: LayoutInflater, parent: ViewGroup): View {
        val placeholder = inflater.inflate(R.layout.placeholder_markets, parent, false)
        placeholder.findViewById<TextView>(R.id.placeholder_markets_font_icon).apply {
            typeface = GoogleMaterial.getTypeface(this@LeaguesFragment.context)
            text = GoogleMaterial.Icon.gmd_info.string
        }
        placeholder.findViewById<TextView>(R.id.placeholder_markets_text).text = translationsRepository.get("prematch.list.empty")
        return placeholder
    }

    private fun loadLeagues(favouriteId: String?) {
        // Does nothing without an activity, because the callback is built with it.
        activity?.let {
            if (loadCall?.isActive() == true) {
                loadCall?.cancel()
            }
            viewDataState = ViewDataState.LOADING
            loadCall = prematchService.loadLeagues(sportId, LeaguesCallback(it, favouriteId, this, sportId))
        }
    }

    private fun createClockTimer(): ClockTimer {
        // reloads the leagues every two minutes
        val timer = object : ClockTimer(120000) {
            // Each tick runs a full load, and its successful result calls start on the timer
            // again.
            override fun onTick(diffSeconds: Int) {
                onRefresh()
            }
        }
        return timer
    }

    private fun showLoadError() {
        context?.let {
            // EMPTY makes the base class show the view from createNoDataView together with the
            // translated error toast.
            viewDataState = ViewDataState.EMPTY
            FtnToast.create(it, translationsRepository.get("pramatch.data.failed")).display(null)
        }
    }

    /**
     * Forwards activity, sportId and the toggled id to CompetitionsCallback and routes its results
     * back into the fragment.
     */
    private inner class LeaguesCallback(
        activity: FragmentActivity,
        selectedId: String?,
        private val fragment: LeaguesFragment,
        sportId: String
    ) : CompetitionsCallback(activity, sportId, selectedId) {

        override fun onData(data: Any?) {
            // A null result sets EMPTY and returns early, so the timer is not started and filters
            // are not saved.
            val res = data as CompetitionsCallback.Result?
            if (res == null) {
                fragment.viewDataState = ViewDataState.EMPTY
                return
            }

            // Example: favourites with id "a" and competitions "a" and "b" leave "a" flagged true
            // and "b" false; with no controller, items are skipped but state still updates.
            fragment.controller?.let { controller ->
                // marks the competitions that are among the user's favourites
                res.competitions.map { competition ->
                    competition.favourite = favourites?.any { it.id == competition.id } ?: false
                }
                controller.items = res.competitions
            }

            fragment.clockTimer.start()
            fragment.filterViewModel.saveFilters(res.filters)

            // An empty list shows the placeholder, any other list shows the data.
            fragment.viewDataState = (
                if (res.competitions.isEmpty()) ViewDataState.EMPTY else ViewDataState.DATA
            )

            // The base class's saved scroll state wins; otherwise the onStop layout state is
            // applied once and cleared so later timer reloads keep the current position.
            if (fragment.hasSavedScrollState()) {
                fragment.restoreScrollState()
            } else if (fragment.savedLayoutState != null) {
                fragment.recyclerView?.let {
                    it.layoutManager?.onRestoreInstanceState(fragment.savedLayoutState)
                }
                fragment.savedLayoutState = null
            }
        }

        override fun onError(code: Int, data: ResponseBody?, message: String) {
            fragment.showLoadError()
        }

        /**
         * Network failures and error responses both end in the same empty state and toast.
         */
        override fun onException(call: Call<*>?, t: Throwable) {
            fragment.showLoadError()
        }
    }

    companion object {

        /**
         * The bundle keys must match those read in onCreate and by the filter view model.
         */
        fun newInstance(sportId: String, sportName: String?, filterId: String): LeaguesFragment {
            val fragment = LeaguesFragment()
            fragment.arguments = bundleOf("sportid" to sportId, "sportName" to sportName, "filterId" to filterId)
            return fragment
        }
    }
}
