/*
 * Shows a list of analysis items from AnalysesViewModel, narrowed by a filter id passed in the
 * fragment arguments. newInstance stores the id, onCreate reads it back, and createAdapter builds
 * the controller whose items applyFilter replaces each time the view model's analyses LiveData
 * emits. Tapping an item logs an analytics event and navigates to the analysis screen for its key.
 * setTitle scrolls the list to the top when the given title equals this fragment's filter id, and
 * onRefresh asks the view model to reload.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyControllerAdapter as d
import cz.pelvalin.fortuna.adapters.AnalysesController
import cz.pelvalin.fortuna.fragments.base.RecyclerNavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import app.core.RecyclerViewUtils
import app.navhost.NavHostFragment

import melnotro.viewbinding.PlaceholderNodataBinding
import app.viewmodel.AnalysesViewModel
import fortuna.core.chat.model.ScreenName
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Period
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnalysesFragment : RecyclerNavigationFragment<d>(), NavHostFragment.TitleListener {

    companion object {

        /**
         * Builds a fragment whose filter id is saved under the "filterId" argument key that
         * onCreate reads back; fragment arguments survive recreation by the system, unlike
         * constructor parameters.
         */
        fun newInstance(filterId: String): AnalysesFragment {
            return AnalysesFragment().apply {
                arguments = bundleOf("filterId" to filterId)
            }
        }
    }

    private val viewModel: AnalysesViewModel by viewModel()


    /**
     * Navigates only when Navigation returns a fragment for the key; for a null result nothing is
     * logged and the tap does nothing.
     */
    private val onClick: (String) -> Unit = { predictionKey ->
        val navigationFragment = Navigation.analysesFragment(predictionKey)
        if (navigationFragment != null) {
            Analytics.logAnalysisClick("analysis_page", predictionKey)
            navigate(navigationFragment, null)
        }
    }

    override val translationKey = "match.analyses"
    override val webMessageSource: WebMessageSource = WebMessageSource.HOMEPAGE

    override val ticketKind: TicketKind = TicketKind.MAIN


    /**
     * Stays null until createAdapter runs; applyFilter uses safe calls, so it skips assigning
     * items while this is null.
     */
    var controller: AnalysesController? = null

    /**
     * Assigned in onCreate, before any view callback reads it; a missing argument, like any id not
     * listed in applyFilter, shows all items.
     */
    private lateinit var filterId: String

    override fun createAdapter(savedInstanceState: Bundle?): d {
        return AnalysesController(onClick).also { controller = it }.adapter
    }



    override fun onRefresh() {
        viewModel.refresh()
    }

    override fun createNoDataView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = PlaceholderNodataBinding.inflate(inflater, container, false)
        binding.noDataTitle.text = translationsRepository.translate("placeholder.nodata.title")
        binding.noDataDescription.text = translationsRepository.translate("match.analyses.empty")

        return binding.root
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the id stored by newInstance; requireArguments throws if the fragment was created
        // without arguments.
        filterId = requireArguments().getString("filterId", "")
    }

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.ANALYSES)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top padding is an integer resource scaled from dp to pixels by the screen density;
        // for example, a value of 8 at density 2.0 gives 16 px.
        view.setPadding(
            0,
            (resources.getInteger(R.integer.analysisTopMargin) * resources.getDisplayMetrics().density).toInt(),
            0,
            0
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.analysesFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { predictions ->
                    predictions?.let {
                        viewDataState = ViewDataState.EMPTY
                    }
                }
        }

        // Each emission re-runs the filter against the current time, so the date-based filters are
        // evaluated again only when new data arrives.
        viewModel.analyses.observe(viewLifecycleOwner) {
            applyFilter(it as List<AnalysisItem>?)
        }
    }



    override fun setTitle(title: String) {

        recyclerView?.let {
            // Only the fragment whose filter id equals the given title scrolls its list to the
            // top.
            if (filterId == title) {
                RecyclerViewUtils.scrollToTop(it)
            }
        }
    }

    private fun applyFilter(predictions: List<AnalysisItem>?) {
        // The empty placeholder is chosen for null or empty input; a non-empty list shows DATA
        // even if the filter below leaves nothing.
        val ev = if (predictions.isNullOrEmpty()) ViewDataState.EMPTY else ViewDataState.DATA
        viewDataState = ev


        when (filterId) {
            "today" -> {
                // Compares start-of-day values in the default time zone, so any event on today's
                // date matches, whatever its hour.
                controller?.items = (predictions!!.filter  { it.eventDate.withTimeAtStartOfDay() ==  DateTime().withTimeAtStartOfDay()  }.toList())
            }
            "1h" -> {
                // Keeps every event starting before now plus one hour, including events already
                // started; at 14:00, events at 14:45 or 09:00 are kept, and one at 15:10 is not.
                controller?.items = (predictions!!.filter  { it.eventDate < DateTime().plus(Period.hours(1))   }.toList())
            }
            "3h" -> {
                controller?.items = (predictions!!.filter  { it.eventDate < DateTime().plus(Period.hours(3))   }.toList())
            }
            "tomorrow" -> {
                controller?.items = (predictions!!.filter {
                    // Matches the calendar day one day ahead; the tomorrowN branches below differ
                    // only in the day offset N.
                    it.eventDate.withTimeAtStartOfDay() == DateTime().plus(Period.days(1))
                        .withTimeAtStartOfDay()
                }.toList()) }
            "tomorrow2" -> {
                controller?.items = (predictions!!.filter {
                    it.eventDate.withTimeAtStartOfDay() == DateTime().plus(Period.days(2))
                        .withTimeAtStartOfDay()
                }.toList()) }
            "tomorrow3" -> {
                controller?.items = (predictions!!.filter {
                    it.eventDate.withTimeAtStartOfDay() == DateTime().plus(Period.days(3))
                        .withTimeAtStartOfDay()
                }.toList()) }
            "tomorrow4" -> {
                controller?.items = (predictions!!.filter {
                    it.eventDate.withTimeAtStartOfDay() == DateTime().plus(Period.days(4))
                        .withTimeAtStartOfDay()
                }.toList()) }
            "tomorrow5" -> {
                controller?.items = (predictions!!.filter {
                    it.eventDate.withTimeAtStartOfDay() == DateTime().plus(Period.days(5))
                        .withTimeAtStartOfDay()
                }.toList()) }
            "tomorrow6" -> {
                controller?.items = (predictions!!.filter {
                    it.eventDate.withTimeAtStartOfDay() == DateTime().plus(Period.days(6))
                        .withTimeAtStartOfDay()
                }.toList()) }
            else -> {
                // Any other filter id shows the full list unchanged.
                controller?.items = (predictions!!.toList())
            }
        }

        // Runs after every filter pass, once the controller holds the new items.
        restoreScrollState()
    }



}
