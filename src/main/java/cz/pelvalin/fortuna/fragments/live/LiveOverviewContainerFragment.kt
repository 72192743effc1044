/*
 * Hosts the live events overview as Compose content inside a fragment. newInstance stores an
 * optional sport id in the arguments. onViewCreated reads it back and passes it both to the view
 * model's parameters and to liveOverviewContainer as the preselected sport. It then builds the
 * themed content inside a bottom sheet wrapper. scrollToTop pushes events into a shared flow that
 * is handed to that content, and the sheet's state changes show or hide the hosting activity's
 * FAB.
 */
package cz.pelvalin.fortuna.fragments.live

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.viewmodel.LiveEventsOverviewViewModel
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.bottomSheet.BottomSheetWrapper
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.live.ui.liveOverviewContainer
import app.brand.BrandProvider
import melnotro.localisation.LocalisationManager
import melnotro.theme.Theme
import melnotro.viewbinding.ComposeContainerBinding
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LiveOverviewContainerFragment : NavigationFragment(R.layout.compose_container) {

    override val usesToolbar: Boolean
        get() = showsBottomBar

    override val ticketKind: TicketKind = TicketKind.LIVE

    override val titleResId = R.style.ToolbarTheme

    override val translationKey: String = "live.overview.title"

    override val usesAppBar: Boolean
        get() = keepSportsOpen

    override val webMessageSource = WebMessageSource.LIVE

    private val binding by viewBinding { ComposeContainerBinding.bind(it) }


    private val sessionManager: BrandProvider by inject()

    private var keepSportsOpen = false

    private var showsBottomBar = false

    /**
     * Set from the arguments in onViewCreated, and stays null when newInstance was given no sport.
     */
    private var lastSelectedSport: String? = null

    /**
     * Has no replay or buffer, so an emit made while nothing is collecting is dropped rather than
     * kept for later.
     */
    private val scrollToTopEvents = MutableSharedFlow<Unit>()

    // Signals the compose content to scroll back to the top
    fun scrollToTop() {
        // Uses the view's lifecycle, so this must only be called while the fragment has a view,
        // and a pending launch is cancelled when that view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            scrollToTopEvents.emit(Unit)
        }
    }

    companion object {

        private const val BOTTOM_SHEET_PADDING_DP = 8

        fun newInstance(
            lastSelectedSport: String? = null
        ): LiveOverviewContainerFragment {
            val fragment = LiveOverviewContainerFragment()
            val arguments = Bundle()
            // The key must match the one read in onViewCreated. A null sport is stored as null and
            // read back as null.
            arguments.putString("lastSelectedLiveSport", lastSelectedSport)
            fragment.arguments = arguments
            return fragment
        }
    }

    private val localisation: LocalisationManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logAnalyses(activity, "liveEvents")

        // Must run before the view model delegate below, because its parameters capture this
        // value.
        lastSelectedSport = arguments?.getString("lastSelectedLiveSport")

        // The Koin delegate is lazy, so the view model is resolved on first access inside the
        // composition, with lastSelectedSport as its parameter.
        val viewModel: LiveEventsOverviewViewModel by viewModel {
            parametersOf(lastSelectedSport)
        }

        binding.composeView.apply {
            // Ties disposal to the view lifecycle, so the composition ends when the view is
            // destroyed, even if the fragment itself stays in the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )

            setContent {
                AppTheme(
                    darkTheme = persistentData.isDarkThemeEnabled,
                    brand = sessionManager.getBrand()
                ) {
                    // Rounds only the top two corners, by 8 dp each.
                    val shape = RoundedCornerShape(
                        topStart = BOTTOM_SHEET_PADDING_DP.dp,
                        topEnd = BOTTOM_SHEET_PADDING_DP.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    )

                    // The sheet itself has empty content and skips the half-expanded state.
                    BottomSheetWrapper(
                        sheetContent = {},
                        sheetBackgroundColor = Theme.fegColors.surfacePrimary,
                        sheetShape = shape,
                        // Keeps the activity's FAB in step with the sheet's state
                        confirmValueChange = { pendingBottomSheetValue: ModalBottomSheetValue, _ ->
                            val activity = this@LiveOverviewContainerFragment.context as? NavigationActivity

                            if (pendingBottomSheetValue == ModalBottomSheetValue.Hidden) {
                                // Any other pending value leaves the FAB unchanged. The lambda
                                // always returns true, so every state change is accepted. If the
                                // context is not a NavigationActivity, neither FAB call happens.
                                activity?.showFab()
                            } else if (pendingBottomSheetValue == ModalBottomSheetValue.Expanded) {
                                activity?.hideFab()
                            }

                            true
                        },
                        skipHalfExpanded = true,
                    ) {
                        // bottomPadding receives the value that BottomSheetWrapper passes to its
                        // content, and the title comes from the localisation manager.
                        liveOverviewContainer(
                            scrollToTop = scrollToTopEvents,
                            preSelectedSportId = lastSelectedSport,
                            title = localisation[StringKey.HOMEPAGE_LIVE_EVENTS_TITLE],
                            viewModelProvider = viewModel,
                            bottomPadding = it,
                        )
                    }
                }
            }
        }
    }
}
