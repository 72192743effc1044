/*
 * Hosts the ticket history Compose screen in a fragment and links it to the toolbar filter menu
 * and to the calling activity. A companion factory turns the caller identifier into a selection
 * mode and stores it with an optional filter in the arguments bundle. getFilterType later derives
 * a filter type from those same two arguments, and both values feed the Koin-built view model.
 * onViewCreated applies any passed filter and sets the Compose content, while onCreateOptionsMenu
 * collects the view model's filter button state to drive the filter icon. Picked tickets go back
 * to the activity as a result, and the activity then finishes.
 */
package cz.pelvalin.fortuna.fragments.ticketHistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import app.brand.BrandProvider
import app.jalvedor.filters.FilterRepository.JalvedorFilters
import melnotro.localisation.LocalisationManager
import app.jalvedor.history.JalvedorHistoryActions
import melnotro.jalvedor.filter.ApplyFilterUseCase
import melnotro.viewbinding.ComposeContainerBinding
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.compose.theme.AppTheme
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.FilterButtonState
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.jalvedorHistory.presentation.JalvedorHistoryViewModel
import fortuna.feature.jalvedorHistory.presentation.SelectionMode
import fortuna.feature.jalvedorHistory.ui.JalvedorHistoryScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class JalvedorHistoryContainerFragment : NavigationFragment(R.layout.compose_container) {

    companion object {

        /**
         * Builds the fragment with the only arguments the rest of the class reads: the bundle keys
         * here must match those in getFilterType and the view model factory. For example, viewFrom
         * "forum" gives MULTISELECT, while null or any unlisted value gives NONE.
         */
        fun create(
            filter: JalvedorFilters?,
            viewFrom: String?
        ): JalvedorHistoryContainerFragment {
            // The screen that opened the history decides how tickets can be picked
            val selectionMode = when(viewFrom) {
                "contactForm" -> SelectionMode.SINGLE
                "forum" -> SelectionMode.MULTISELECT
                else -> SelectionMode.NONE
            }
            return JalvedorHistoryContainerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("BUNDLE_FILTER", filter)
                    putParcelable("SELECTION_MODE", selectionMode)
                }
            }
        }
    }

    var allowBack = false

    private val binding by viewBinding(ComposeContainerBinding::bind)
    private val historyRepository: BrandProvider by inject()
    private val localisation: LocalisationManager by inject()
    private val navigator: JalvedorHistoryActions by inject()
    /**
     * Evaluated once, when the instance is constructed, so a later change to the design flag does
     * not affect an existing fragment.
     */
    override val usesAppBar = !persistentData.isNewDesign()

    override val usesToolbar = false

    override var ticketKind: TicketKind? = null

    override val titleResId = R.style.ToolbarTheme

    /**
     * Read at construction, which resolves the lazy localisation injection at that moment; the
     * Compose screen looks up the same key again instead of using this field.
     */
    val title = localisation.get(StringKey.JALVEDOR_HISTORY_TITLE)

    override val translationKey: String? = StringKey.JALVEDOR_HISTORY_TITLE.identifier

    override val webMessageSource: WebMessageSource? = null

    /**
     * The view model receives the selection mode first and the filter type second.
     * requireArguments throws if the fragment was created without the factory.
     */
    private val viewModel: JalvedorHistoryViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable<SelectionMode>("SELECTION_MODE"),
            getFilterType(),
        )
    }

    private val analyticsScreen = "ticketHistory"

    /**
     * Keeps the menu state collector so that a rebuilt options menu can cancel the previous one
     * rather than run two collectors.
     */
    private var filterStateJob: Job? = null

    /**
     * Selection mode takes priority over the filter. For example, "forum" with a filter gives
     * FORUM_TICKET_PICKER, NONE with a filter gives PLACED_TICKET, and NONE without one gives
     * DEFAULT_FILTER.
     */
    private fun getFilterType(): FilterType {
        val filters: JalvedorFilters? = requireArguments().getParcelable("BUNDLE_FILTER")
        val selectionMode = requireArguments().getParcelable<SelectionMode>("SELECTION_MODE")
        return when {
            (selectionMode == SelectionMode.SINGLE) -> FilterType.TICKET_CLAIM_PICKER
            (selectionMode == SelectionMode.MULTISELECT) -> FilterType.FORUM_TICKET_PICKER
            (filters != null) -> FilterType.PLACED_TICKET
            else -> FilterType.DEFAULT_FILTER
        }
    }

    /**
     * The item is hidden only for HIDDEN; FILTERED shows the "on" icon and every other state shows
     * the plain icon. If the menu lacks the item, the safe calls skip all changes.
     */
    private fun updateFilterIcon(menu: Menu, state: FilterButtonState) {
        menu.findItem(R.id.action_filter)?.isVisible = state != FilterButtonState.HIDDEN

        when (state) {
            FilterButtonState.FILTERED -> menu.findItem(R.id.action_filter)?.setIcon(R.drawable.ic_ab_filter_on)
            else -> menu.findItem(R.id.action_filter)?.setIcon(R.drawable.ic_ab_filter)
        }
    }

    /**
     * Filtering is delegated to the navigator only when a fragment manager exists and it holds no
     * fragment tagged with this class's name.
     */
    private fun openFilter() {
        val manager = fragmentManager
        if (manager != null && manager.findFragmentByTag(JalvedorHistoryContainerFragment::class.java.name) == null) {
            navigator.applyFilter(
                getFilterType(),
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.toolbar_filter, menu)
        // Stays hidden until the view model emits its first button state.
        menu.findItem(R.id.action_filter)?.isVisible = false

        filterStateJob?.cancel()
        // The collector captures this menu instance. repeatOnLifecycle stops collection below
        // STARTED and restarts it on the next start, reapplying the current state.
        filterStateJob = lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getFilterButtonState().collect { state ->
                    updateFilterIcon(menu, state)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the filter click as handled, so the base class never sees it.
        return if (item.itemId == R.id.action_filter) {
            Analytics.logEvent("jalvedor_history_filter_click")
            openFilter()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val filters: JalvedorFilters? = requireArguments().getParcelable("BUNDLE_FILTER")
        val filterType = getFilterType()
        // The injection is lazy, so the use case, built with the derived filter type, is resolved
        // only when a filter was passed.
        val applyFilterUseCase: ApplyFilterUseCase by inject { parametersOf(filterType) }

        if (filters != null) {
            applyFilterUseCase.applyFilter(filters)
        }

        // The screen is tracked only while the fragment is attached to an activity.
        activity?.let { Analytics.trackScreen(analyticsScreen) }

        with(binding.composeView) {
            // Ties disposal of the composition to the view lifecycle rather than to the
            // fragment's, matching the views that are recreated on return from the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme(
                    darkTheme = persistentData.isDarkThemeEnabled,
                    brand = historyRepository.getBrand(),
                ) {
                    viewModel?.let { viewModel ->
                        JalvedorHistoryScreen(
                            jalvedorHistoryViewModel = viewModel,
                            title = localisation.get(StringKey.JALVEDOR_HISTORY_TITLE),
                            newDesign = persistentData.isNewDesign(),
                            bottomSeparator = requireActivity() !is MultiNavigationActivity,
                            onBetslipsSelectedForFeature = {
                                val intent = Intent()
                                intent.putParcelableArrayListExtra(
                                    "tickets",
                                    viewModel.getSelectedBetslips()
                                )
                                activity?.run {
                                    // The selected betslips travel under the "tickets" extra with
                                    // RESULT_OK. If there is no activity, only a warning is logged
                                    // and the selection is lost.
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                } ?: Log.w(
                                    "JalvedorHistory",
                                    "Unable to deliver result to activity. Activity is null."
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
