/*
 * Hosts a Compose screen showing the history of one ticket, which is identified by a hashed ticket
 * number passed in the fragment arguments. The companion object writes that number into the
 * arguments, and the view-model factory reads it back. The fragment then feeds the same view model
 * to JalvedorHistoryScreen and listens to its events to leave the screen. After the first resume,
 * every later resume makes the view model reload with forceLive set.
 */
package cz.pelvalin.fortuna.fragments.ticket.combined

import android.os.Bundle
import android.view.View
import androidx.annotation.StyleRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.pl.R
import app.brand.BrandProvider
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.localisation.domain.StringKey
import fortuna.core.compose.ui.bottomSheet.BottomSheetWrapper
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.jalvedorHistory.di.getOrCreateDetailScope
import fortuna.feature.jalvedorHistory.presentation.history.JalvedorHistoryDetailViewModel
import fortuna.feature.jalvedorHistory.ui.history.JalvedorHistoryScreen
import melnotro.localisation.LocalisationManager
import melnotro.theme.Theme
import melnotro.viewbinding.ComposeContainerBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.parametersOf

/**
 * The base class is handed the shared compose_container layout, and all visible content is set on
 * its ComposeView in onViewCreated.
 */
class JalvedorHistoryFragment() : NavigationFragment(R.layout.compose_container) {
    private var hashedTicketNumber: String? = null
    private val cache: LocalisationManager by inject()
    private val repository: BrandProvider by inject()
    private val binding by viewBinding(ComposeContainerBinding::bind)
    /**
     * Taken once when the fragment is constructed, then given to the view-model factory below so
     * the view model is resolved from this scope.
     */
    private val scope = getKoin().getOrCreateDetailScope()
    /**
     * Owned by the fragment itself rather than its view, so the view model outlives view
     * recreation. The factory runs only on first access, after the arguments are set.
     */
    private val jalvedorViewModel: JalvedorHistoryDetailViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { KoinViewModelFactory(JalvedorHistoryDetailViewModel::class, scope) {
            // requireArguments() throws if the fragment was built without arguments, so instances
            // must come from newInstance() or carry createArguments(). The stored value may still be
            // null when createArguments(null) was used.
            parametersOf(requireArguments().getString(BH_HASHED_TICKET_NUMBER))
        } }
    )

    // region view overrides
    override val translationKey: String?
        get() = hashedTicketNumber

    override val webMessageSource: WebMessageSource? = null

    override val ticketKind: TicketKind? = null

    override val usesAppBar: Boolean = false
    //endregion

    //region toolbar overrides
    @StyleRes
    override val titleResId: Int = R.style.ToolbarTheme

    /**
     * The toolbar and back button for this screen are drawn inside the Compose content instead.
     */
    override val usesToolbar: Boolean = false
    //endregion

    //region members
    companion object {
        private const val BH_HASHED_TICKET_NUMBER = "bhHashedTicketNumber"
        private const val SPACING = 8

        /**
         * The hashed number goes into the arguments bundle, where the view-model factory reads it
         * with the same key.
         */
        fun newInstance(hashedNumber: String) = JalvedorHistoryFragment().apply {
            arguments = createArguments(hashedNumber)
        }

        /**
         * Accepts null, in which case the key is still present and the view model is built with a
         * null parameter.
         */
        fun createArguments(
            hashedNumber: String?
        ) = bundleOf(BH_HASHED_TICKET_NUMBER to hashedNumber)
    }
    //endregion


    private fun navigateBack() {
        // Leaves through the navigation stack when possible; otherwise the whole host activity is
        // closed, for example when this is its only screen.
        if (canNavigateBack()) {
            finish()
        } else {
            activity?.finish()
        }
    }

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is declared outside the repeated block, so it keeps its value each time the
        // block restarts. Trace: the first resume sets it to true without reloading; after a pause
        // and resume the block runs again, sees true and reloads.
        lifecycleScope.launch {
            // The first resume only marks the screen; every later resume reloads silently
            var hasAlreadyBeenRefreshed = false
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (hasAlreadyBeenRefreshed) {
                    jalvedorViewModel.reload(forceLive = true)
                }
                hasAlreadyBeenRefreshed = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view's scope, so collection stops when the view is destroyed. Any
        // event, whatever its value, leads to navigateBack.
        viewLifecycleOwner.lifecycleScope.launch {
            jalvedorViewModel.events.collect {
                navigateBack()
            }
        }
        binding.composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment, which suits fragments whose views are recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme(
                    persistentData.isDarkThemeEnabled,
                    repository.getBrand()
                ) {
                    // The sheet content is empty and every state change is accepted. Only the two
                    // top corners are rounded, by SPACING dp (8).
                    BottomSheetWrapper(
                        sheetBackgroundColor = Theme.colors.cardBackground,
                        sheetContent = {},
                        sheetShape = RoundedCornerShape(SPACING.dp, SPACING.dp, 0.dp, 0.dp),
                        confirmValueChange = { _, _ -> true }
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            DarkFortunaToolbar(
                                {
                                    IconButton(
                                        onClick = { requireActivity().onBackPressed() },
                                        content = { Icon(painterResource(R.drawable.ic_back_arrow), null, tint = Theme.fegColors.textPrimary) }
                                    )
                                    Text(
                                        cache.get(StringKey.BETSLIPCONTAINER_CONTENT_TITLE),
                                        color = Theme.fegColors.textPrimary,
                                        style = Theme.typography.headerMobile.copy(fontSize = 18.sp)
                                    )
                                },
                                {},
                                screenName = ScreenName.COMBINED_JALVEDOR_HISTORY
                            )
                            // Receives the value the wrapper passes into its content lambda, along
                            // with the fragment-owned view model used for reloads and events
                            // above.
                            JalvedorHistoryScreen(
                                it,
                                viewModel = jalvedorViewModel
                            )
                        }
                    }
                }
            }
        }
    }
    //endregion
}
