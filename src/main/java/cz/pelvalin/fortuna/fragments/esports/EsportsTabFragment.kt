/*
 * Runs one e-sport tab with a stream player at the top, three filter buttons for the next upcoming
 * live events and a fourth for past results. onStart loads the upcoming list into events and the
 * results into response. Each tick from the parent EsportsFragment works on the front of events:
 * it removes events that have started, locks their odds near the start and requests one more
 * event. Odds the user adds or removes go to the jalvedor view model, and each change of its state
 * redraws the live list. The StreamViewModel's player state drives the placeholder, keep-screen-on
 * and the orientation listener, which opens FullScreenActivity with request code 453.
 */
package cz.pelvalin.fortuna.fragments.esports

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.Player
import com.google.android.material.appbar.AppBarLayout
import cz.pelvalin.fortuna.activities.FullScreenActivity
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.esport.ESportItem
import cz.pelvalin.fortuna.model.esport.ESportResponseResult
import cz.pelvalin.fortuna.model.esport.EsportTimer
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.OddsViewModel as JalvedorViewModel
import cz.pelvalin.fortuna.viewmodel.StreamViewModel
import fortuna.core.odds.data.LiveEvent
import fortuna.core.odds.data.OddsCommand
import fortuna.core.ticket.data.TicketKind
import esports.expandable.EsportEventAdapter as EsportsLiveAdapter
import melnotro.adapter.EsportsResultsAdapter
import melnotro.animation.OddsItemAnimator
import melnotro.callback.CallWrapper as ApiCall
import melnotro.callback.ResponseCallback as ApiCallback
import melnotro.callback.SimpleThreadedCallback as ProcessingCallback
import app.brand.BrandRepository
import melnotro.parsers.FirstLiveEventParser as DataCallback
import melnotro.viewbinding.EsportsTabBinding as FragmentEsportsTabBinding
import melnotro.decoration.EsportsItemDecoration
import okhttp3.ResponseBody as ErrorBody
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout as RefreshLayout
import melnotro.result.ApiState
import melnotro.util.DebouncedClickListener
import app.core.EsportIcons
import app.core.SportIconLoader as ImageLoader
import cz.pelvalin.fortuna.fragments.esports.EsportsTimeFormatKt.formatEventTime as formatEventTitle
import app.core.RecyclerViewUtils
import app.core.ScreenDimens as ScreenUtils
import melnotro.viewmodel.EsportsViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import retrofit2.Call

class EsportsTabFragment : ViewBindingFragment<FragmentEsportsTabBinding>(),
    RefreshLayout.OnRefreshListener,
    AppBarLayout.OnOffsetChangedListener,
    EsportsLiveAdapter.EsportEventListener {
    /**
     * Delivers a results load back into the fragment. Every outcome clears refreshCall. The list
     * and the refresh spinner change only while the fragment is resumed, so an answer that arrives
     * in the background only updates response, and showEvents reads it later.
     */
    class ResponseCallback(
        private val since: Long?,
        private val fragment: EsportsTabFragment,
    ) : ApiCallback() {
        override fun onData(responseData: Any?) {
            val data = responseData as ESportResponseResult?
            fragment.run {
                // Example: onStart passes since = null, so the data replaces whatever response
                // held. Only onRefresh passes a timestamp, and only with an existing response are
                // events merged.
                if (since == null || response == null) {
                    response = data
                    refreshCall = null
                    if (isResumed()) {
                        updateResults()
                        binding.swipeRefreshMarket.isRefreshing = false
                    }
                    return
                }
                // a refresh prepends the newer results to the ones already loaded
                val events = data?.events
                // If a refresh returns no event list, the loaded results stay as they were.
                if (events != null) {
                    response?.events?.addAll(0, events)
                }
                refreshCall = null
                if (isResumed()) {
                    updateResults()
                    binding.swipeRefreshMarket.isRefreshing = false
                }
            }
        }

        /**
         * A failure keeps the results loaded earlier. updateResults then redraws them, or shows
         * the no-data text if there are none, and the spinner is stopped.
         */
        override fun onError(
            code: Int,
            error: ErrorBody?,
            message: String,
        ) {
            fragment.run {
                refreshCall = null
                if (isResumed()) {
                    updateResults()
                    binding.swipeRefreshMarket.isRefreshing = false
                }
            }
        }

        override fun onException(
            call: Call<*>?,
            t: Throwable,
        ) {
            fragment.run {
                refreshCall = null
                if (isResumed()) {
                    updateResults()
                    binding.swipeRefreshMarket.isRefreshing = false
                }
            }
        }
    }

    /**
     * Turns a landscape rotation during playback into full-screen playback. fullScreenOpened is
     * set on the first reading near 90 or 270 and cleared only near 0 or 180. Readings that keep
     * arriving while the device stays sideways therefore do not start the activity again.
     */
    inner class OrientationHandler(
        private val fragmentRef: EsportsTabFragment,
        context: Context?,
    ) : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            // ORIENTATION_UNKNOWN arrives when the device lies flat and is not an angle, so it
            // must not reach the comparisons.
            if (orientation == ORIENTATION_UNKNOWN) return
            FullScreenActivity.run {
                if ((isNear(orientation, 90) || isNear(orientation, 270)) && !fragmentRef.fullScreenOpened) {
                    fragmentRef.fullScreenOpened = true
                    // The flag is set even when there is no stream id. In that case no activity
                    // starts, and a new attempt needs a return to portrait first.
                    fragmentRef.viewModel.currentStreamId()?.let { params ->
                        disable()
                        // The listener is disabled and the player released before the activity
                        // starts. The request code 453 is the one onActivityResult checks.
                        fragmentRef.viewModel.releasePlayer()
                        fragmentRef.startActivityForResult(
                            newIntent(fragmentRef.requireContext(), params),
                            453,
                        )
                    }
                }
                if (isNear(orientation, 0) || isNear(orientation, 180)) {
                    fragmentRef.fullScreenOpened = false
                }
            }
        }
    }

    /**
     * Set in onCreate from the saved state or the arguments under the key "esport". Because it is
     * lateinit, any access throws if neither held an item, so the fragment must be built with
     * newInstance.
     */
    private lateinit var sport: ESportItem

    /**
     * Results for the fourth filter. ResponseCallback writes it, onRefresh reads its newest start
     * time, and updateResults and showEvents display it.
     */
    private var response: ESportResponseResult? = null

    /**
     * Built on first use, after the fragment is attached, since the listener needs the context.
     */
    private val orientationListener by lazy { OrientationHandler(this, context) }

    private val viewModel by viewModel<StreamViewModel>()

    private val oddsViewModel by viewModel<EsportsViewModel>()

    /**
     * Created with this class's simple name and TicketKind.EGAMES. It answers the live adapter's
     * add, remove and selected calls, and its state changes drive refreshAdapter.
     */
    private val jalvedorViewModel by viewModel<JalvedorViewModel> {
        parametersOf(javaClass.simpleName, TicketKind.EGAMES)
    }

    private val translations by inject<TranslationsRepository>()

    private val brandRepository by inject<BrandRepository>()

    /**
     * Each call field is non-null only while its load runs. showEvents uses listCall and
     * eventCall, or refreshCall for results, to choose between the spinner and the no-data text.
     * The timer starts a new event load only when eventCall is null.
     */
    private var listCall: ApiCall? = null

    private var eventCall: ApiCall? = null

    private var refreshCall: ApiCall? = null

    /**
     * True once a landscape turn has opened full screen. Portrait readings clear it, and
     * onActivityResult sets it.
     */
    private var fullScreenOpened: Boolean = false

    /**
     * Upcoming events in display order. Indexes 0, 1 and 2 back the first three filter buttons.
     * The timer removes events from the front, and loadEvent appends them at the back.
     */
    private val events = mutableListOf<LiveEvent>()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentEsportsTabBinding =
        { inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean ->
            FragmentEsportsTabBinding.inflate(inflater, container, attachToRoot)
        }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: if the full-screen screen returns closed_rotation = true, the flag becomes
        // false, so the next landscape turn opens full screen again. A missing or false extra
        // keeps the flag true until the device is turned back to portrait.
        if (requestCode == 453 && resultCode == Activity.RESULT_OK) {
            fullScreenOpened = data?.getBooleanExtra("closed_rotation", false) != true
        }
    }

    override fun onAddBet(command: OddsCommand.Add) {
        jalvedorViewModel.addOdds(command)
    }

    override fun onRemoveBet(command: OddsCommand.Remove) {
        jalvedorViewModel.removeOdds(command)
    }

    override fun isOddSelected(command: OddsCommand.IsSelected): Boolean = jalvedorViewModel.isSelected(command)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // let returns Unit when the saved bundle held an item. The comparison with null is
        // therefore true only when there was no saved item, and only then are the arguments read.
        if (savedInstanceState?.getParcelable<ESportItem>("esport")?.let { sport = it } == null) {
            arguments?.getParcelable<ESportItem>("esport")?.let { sport = it }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreate reads first.
        outState.putParcelable("esport", sport)
    }

    override fun onStart() {
        super.onStart()
        updateHeader()
        (parentFragment as? EsportsFragment)?.addListener(timerListener)
        // The tick listener registered above lives only between onStart and onStop. events is
        // rebuilt on every start, so the tabs and the timer never work on a list from before a
        // stop.
        events.clear()
        showLoading()
        // Without a sport id no load starts, and no load result replaces the spinner shown above.
        sport.id?.also { sportId ->
            listCall = loadEvents(sportId)
            refreshCall = loadResults(sportId)
        }
        // Only the tab the user sees resets the stream here, and only that tab calls setPlaying in
        // onStop.
        if (userVisibleHint) {
            viewModel.resetStream()
        }
        // Each start forces the window out of full-screen mode.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onStop() {
        super.onStop()
        parentFragment?.run {
            (this as EsportsFragment).removeListener(timerListener)
        }
        // Pending list and event loads are cancelled so their callbacks do not update a stopped
        // tab. The player view is then detached from its player.
        listCall?.cancel()
        eventCall?.cancel()
        if (userVisibleHint) {
            viewModel.setPlaying()
            setKeepScreenOn(false)
        }
        orientationListener.disable()
        binding.playerView.player = null
    }

    public override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewContent.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewContent.itemAnimator = OddsItemAnimator()
        binding.recyclerViewContent.addItemDecoration(EsportsItemDecoration())
        binding.frameLayoutContainer.layoutParams.height = ScreenUtils.getStreamHeight(context)
        binding.frameLayoutContainer.requestLayout()
        binding.textViewNoData.text = translations.translate("esports.results.nodata")
        binding.imageViewPlay.setOnClickListener(
            object : DebouncedClickListener() { override fun onSingleClick(view: View) {
                // Play does nothing without a sport id. Otherwise the stream request's result
                // reaches the player observer set up in setupStreamPlayer.
                sport.id?.let { id ->
                    setKeepScreenOn(true)
                    viewModel.loadESportStream(id)
                }
            } },
        )
        setupStreamPlayer()
        binding.radioGrp.setOnCheckedChangeListener { _, checkedId -> onFilterChanged(checkedId) }
        binding.swipeRefreshMarket.setOnRefreshListener(this)
        binding.appBarLayout.addOnOffsetChangedListener(this)
        binding.run {
            sport.icon?.also { ImageLoader.loadSportIcon(imageViewBackground, it, requireContext()) }
        }
        // Observed with the view's lifecycle, so redraws stop when the view is destroyed.
        jalvedorViewModel.oddsState
            .asLiveData()
            .observe(viewLifecycleOwner) {
                refreshAdapter()
            }
    }

    override fun onOffsetChanged(
        appBarLayout: AppBarLayout?,
        verticalOffset: Int,
    ) {
        // Only the visible tab reports the app bar offset, so hidden tabs do not overwrite the
        // parent's toolbarPosition.
        if (userVisibleHint) {
            val fragment = parentFragment as? EsportsFragment
            fragment?.toolbarPosition = verticalOffset
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh does work only on the results filter. On the event filters it just stops
        // the spinner.
        if (getFilter() == 3) {
            refreshCall?.cancel()
            // The lower bound is the newest loaded start time plus 10000, so 1_000_000 becomes
            // 1_010_000. With no response the bound is null, and the load replaces response as a
            // full reload. sport.id!! throws if the sport has no id.
            val lowerDate = response?.lastEventStartTime?.let { it + 10000 }
            refreshCall = loadResults(sport.id!!, lowerDate)
        } else {
            binding.swipeRefreshMarket.isRefreshing = false
        }
    }

    /**
     * Read from Koin on every call, under the qualifier feature_cb_fasttrack.
     */
    override fun isMainEventEnabled(): Boolean = get<Boolean>(named("feature_cb_fasttrack"))

    /**
     * Redraws only the row that the live adapter reports as changed.
     */
    override fun onItemChanged(position: Int) {
        val adapter = binding.recyclerViewContent.adapter
        adapter?.notifyItemChanged(position)
    }

    fun scrollToTop() {
        binding.recyclerViewContent.run {
            RecyclerViewUtils.scrollToTop(this)
        }
        binding.appBarLayout.setExpanded(true, true)
    }

    /**
     * Calls setPlaying, as onStop and the pause button do. It also brings back the play
     * placeholder and turns off rotation to full screen and keep-screen-on.
     */
    fun stopPlayback() {
        viewModel.setPlaying()
        showPlaceholder()
        orientationListener.disable()
        setKeepScreenOn(false)
    }

    /**
     * Maps the checked button to the index that showEvents uses: 0 to 2 select events[0] to
     * events[2], and 3 selects results. With no button checked, or an unknown id, it throws.
     */
    private fun getFilter(): Int =
        when (binding.radioGrp.checkedRadioButtonId) {
            R.id.radio_filter_first -> 0
            R.id.radio_filter_second -> 1
            R.id.radio_filter_third -> 2
            R.id.radio_filter_fourth -> 3
            else -> throw IllegalStateException("Unknown radio button id")
        }

    /**
     * Becomes negative once the start time has passed. onTick compares it in milliseconds.
     */
    private fun getEventCountdown(event: LiveEvent): Long = EsportTimer.INSTANCE.getStartCountDown(event.eventTimestamp)

    private fun setupStreamPlayer() {
        // A button that is missing from the layout is skipped by the safe call, and no listener is
        // set for it.
        binding.root.findViewById<ImageButton>(R.id.imageButton_fullscreen)?.setOnClickListener {
            viewModel.currentStreamId()?.let { params ->
                viewModel.releasePlayer()
                // Uses the same request code 453 as the rotation path, so onActivityResult handles
                // both returns the same way. This path passes an extra true argument.
                startActivityForResult(FullScreenActivity.newIntent(requireContext(), params, true), 453)
            }
        }
        binding.root.findViewById<ImageButton>(R.id.exo_pause)?.setOnClickListener {
            viewModel.setPlaying()
            setKeepScreenOn(false)
        }
        // Loading shows the placeholder and stops rotation handling. Data attaches the player,
        // starts it, keeps the screen on and enables rotation to full screen. Empty only hides the
        // placeholder.
        viewModel.player.observe(viewLifecycleOwner) { response ->
            if (response is ApiState.Loading<*>) {
                showPlaceholder()
                setKeepScreenOn(false)
                orientationListener.disable()
                binding.playerView
            }
            if (response is ApiState.Data<*>) {
                val player = response.content as Player?
                hidePlaceholder()
                binding.playerView.player = player
                player?.playWhenReady = true
                setKeepScreenOn(true)
                orientationListener.enable()
            }
            if (response is ApiState.Empty<*>) {
                hidePlaceholder()
            }
        }
    }

    private fun updateHeader() {
        binding.run {
            // A button with no matching event gets a null label. Example: with two events, the
            // third label is cleared.
            radioFilterFirst.text = if (events.size > 0) events[0]?.let { formatEventTitle(it) } else null
            radioFilterSecond.text = if (events.size > 1) events[1]?.let { formatEventTitle(it) } else null
            radioFilterThird.text = if (events.size > 2) events[2]?.let { formatEventTitle(it) } else null
            radioFilterFourth.text = translations.translate("esports.results.title")
        }
    }

    private fun setKeepScreenOn(keepOn: Boolean) {
        binding.playerView.keepScreenOn = keepOn
    }

    private fun showLoading() {
        binding.progressBarLoading.visibility = View.VISIBLE
        binding.recyclerViewContent.visibility = View.GONE
        binding.textViewNoData.visibility = View.GONE
    }

    private fun showNoData() {
        binding.textViewNoData.visibility = View.VISIBLE
        binding.recyclerViewContent.visibility = View.GONE
        binding.progressBarLoading.visibility = View.GONE
    }

    private fun showPlaceholder() {
        binding.imageViewBackground.visibility = View.VISIBLE
        binding.imageViewPlay.visibility = View.VISIBLE
    }

    private fun hidePlaceholder() {
        binding.imageViewBackground.visibility = View.GONE
        binding.imageViewPlay.visibility = View.GONE
    }

    private fun showRecycler() {
        binding.textViewNoData.visibility = View.GONE
        binding.progressBarLoading.visibility = View.GONE
        binding.recyclerViewContent.visibility = View.VISIBLE
    }

    private fun refreshAdapter() {
        binding.recyclerViewContent.adapter.run {
            // Ticket changes only redraw the live adapter, so its selected-odd state matches the
            // jalvedor. The results adapter is left alone.
            if (this !is EsportsLiveAdapter) return
            notifyDataSetChanged()
        }
    }

    /**
     * Does nothing unless the results filter is checked and the results adapter is installed.
     * Otherwise showEvents(3) shows response later.
     */
    private fun updateResults() {
        if (getFilter() == 3) {
            val adapter = binding.recyclerViewContent.adapter
            if (adapter is EsportsResultsAdapter) {
                // A null list keeps the adapter's old rows but still switches to the no-data text.
                val results = response?.events
                if (results != null) {
                    adapter.setResults(results)
                }
                if (!results.isNullOrEmpty()) {
                    showRecycler()
                } else {
                    showNoData()
                }
            }
        }
    }

    /**
     * Loads the upcoming list and appends it to events. The screen changes only when the fragment
     * is resumed, so a list that arrives while paused appears the next time showEvents runs.
     */
    private fun loadEvents(sportId: String): ApiCall =
        oddsViewModel.loadEvents(
            sportId,
            object : ProcessingCallback() {
                override fun onData(responseData: Any?) {
                    @Suppress("UNCHECKED_CAST") val data = responseData as List<LiveEvent>?
                    if (data != null) {
                        events.addAll(data)
                        listCall = null
                        if (isResumed) {
                            showEvents(getFilter())
                            updateHeader()
                            showRecycler()
                        }
                    } else {
                        // A null list is handled like a failed call: loading ends with the no-data
                        // text.
                        listCall = null
                        if (isResumed) {
                            showNoData()
                        }
                    }
                }

                // Sorts the odds of every event in the list and returns the same list.
                override fun processResponse(data: Any): Any {
                    @Suppress("UNCHECKED_CAST") val response = data as List<LiveEvent>
                    response.forEach { it.sortOdds() }
                    return response
                }

                override fun onError(
                    code: Int,
                    error: ErrorBody?,
                    message: String,
                ) {
                    listCall = null
                    if (isResumed) {
                        showNoData()
                    }
                }

                override fun onException(
                    call: Call<*>?,
                    t: Throwable,
                ) {
                    listCall = null
                    if (isResumed) {
                        showNoData()
                    }
                }
            },
        )

    /**
     * Fetches the event after eventId and appends it. A null result, an error or an exception
     * sends the request again with this same callback object, so both attempts share started.
     * After the second failure eventCall is cleared, and the timer may start a new load on a later
     * tick.
     */
    private fun loadEvent(
        sportId: String,
        eventId: String,
    ): ApiCall =
        oddsViewModel.loadNextEvent(
            sportId,
            eventId,
            object : DataCallback() {
                // the request is repeated once before giving up
                private var started = false

                override fun onData(responseData: Any?) {
                    val data = responseData as LiveEvent?
                    if (data == null) {
                        if (!started) {
                            eventCall = oddsViewModel.loadNextEvent(sportId, eventId, this)
                            started = true
                        } else {
                            eventCall = null
                        }
                        return
                    }
                    // Appended at the end, right after the event whose id was sent.
                    events.add(data)
                    if (isResumed) {
                        showEvents(getFilter())
                        updateHeader()
                        showRecycler()
                    }
                    eventCall = null
                }

                override fun onError(
                    code: Int,
                    error: ErrorBody?,
                    message: String,
                ) {
                    if (!started) {
                        eventCall = oddsViewModel.loadNextEvent(sportId, eventId, this)
                        started = true
                    } else {
                        eventCall = null
                    }
                }

                override fun onException(
                    call: Call<*>?,
                    t: Throwable,
                ) {
                    if (!started) {
                        eventCall = oddsViewModel.loadNextEvent(sportId, eventId, this)
                        started = true
                    } else {
                        eventCall = null
                    }
                }
            },
        )

    /**
     * Runs on every tick from the parent EsportsFragment while the tab is started. It looks only
     * at events[0], the next event to start.
     */
    private val timerListener =
        object : EsportsFragment.TickListener {
            override fun onTick() {
                if (events.isEmpty()) return
                events[0]?.also { event ->
                    val duration = getEventCountdown(event)
                    if (duration < -20_000) { // if event has been already started for 20 seconds, remove it and show next
                        events.removeAt(0)
                        // replace = true makes the live adapter call updateEvent for the event now
                        // at the filter's index, instead of setEvent.
                        showEvents(getFilter(), true)
                        updateHeader()
                        return
                    }
                    // Example: a countdown of 5_000 locks the odds, and so does every later tick
                    // down to -20_000. A countdown of 15_000 changes nothing yet.
                    if (duration < 10_000) {
                        // less than 10 seconds to the start: lock the odds of the first event
                        events[0]?.also {
                            disableOdds(it)
                        }
                        // Only the first filter shows events[0], so only that filter needs a full
                        // redraw.
                        if (getFilter() == 0) binding.recyclerViewContent.adapter?.notifyDataSetChanged()
                        // A new event is requested only while three or fewer are loaded, so the
                        // list refills as started events are removed.
                        if (events.size <= 3) {
                            if (eventCall == null) {
                                // load another event only when no load is running
                                val sportId = sport.id
                                val eventId = events.lastOrNull()?.id
                                if (sportId != null && eventId != null) {
                                    eventCall = loadEvent(sportId, eventId)
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * The callback gets the same since value, so it knows whether to replace or prepend the
     * results.
     */
    private fun loadResults(
        sportId: String,
        since: Long? = null,
    ) = oddsViewModel.loadResults(sportId, since, ResponseCallback(since, this))

    /**
     * For filters 0 to 2, a live adapter is created once and then reused, and events[filter] is
     * shown. A missing event shows the spinner while listCall or eventCall runs, and the no-data
     * text otherwise. Filter 3 works the same way with the results adapter and refreshCall.
     */
    private fun showEvents(
        filter: Int,
        replace: Boolean = false,
    ) {
        var adapter = binding.recyclerViewContent.adapter
        if (filter < 3) {
            if (adapter !is EsportsLiveAdapter) {
                // The row icons are looked up in EsportIcons.iconsByCategory by sport.icon. The
                // array is null when the map has no entry.
                adapter =
                    EsportsLiveAdapter(
                        binding.recyclerViewContent,
                        ConfigurationManager.configuration?.liveLocale,
                        sport.name,
                        EsportIcons.iconsByCategory.get(sport.icon) as IntArray?,
                        translations,
                        brandRepository.load(),
                        this,
                    )
                binding.recyclerViewContent.adapter = adapter
            }
            val event = if (events.size > filter) events[filter] else null
            if (event != null) {
                if (!replace) {
                    (adapter as EsportsLiveAdapter).setEvent(event)
                } else {
                    (adapter as EsportsLiveAdapter).updateEvent(event)
                }
                showRecycler()
            } else if (listCall == null && eventCall == null) {
                showNoData()
            } else {
                showLoading()
            }
        } else {
            if (adapter !is EsportsResultsAdapter) {
                adapter =
                    EsportsResultsAdapter(
                        sport.icon ?: "",
                        translations,
                    )
                binding.recyclerViewContent.adapter = adapter
            }
            // Example: an empty results list shows the spinner while refreshCall runs and the
            // no-data text once it has ended.
            response?.events?.let { (adapter as EsportsResultsAdapter).setResults(it) }
            if (!response?.events.isNullOrEmpty()) {
                showRecycler()
                return
            }
            if (refreshCall != null) {
                showLoading()
            } else {
                showNoData()
            }
        }
    }

    /**
     * Disables every odd of every market of the event. Null market or odds lists are skipped.
     */
    private fun disableOdds(event: LiveEvent) {
        event.markets?.forEach { market -> market.odds?.forEach { odd -> odd.disable() } }
    }

    /**
     * Receives the checked button id, not an index, and maps it to the filter index. Any other id
     * is ignored.
     */
    private fun onFilterChanged(which: Int) {
        when (which) {
            R.id.radio_filter_first -> showEvents(0)
            R.id.radio_filter_second -> showEvents(1)
            R.id.radio_filter_third -> showEvents(2)
            R.id.radio_filter_fourth -> showEvents(3)
        }
    }

    companion object {
        /**
         * Stores the item under "esport", the key onCreate falls back to when there is no saved
         * state.
         */
        fun newInstance(esport: ESportItem): EsportsTabFragment =
            EsportsTabFragment().apply {
                arguments = Bundle().apply { putParcelable("esport", esport) }
            }
    }
}
