/*
 * Shows the prematch sports list in a Compose view hosted by this fragment, optionally narrowed by
 * a filter id. newInstance puts the id into the arguments, and onViewCreated reads it back and
 * passes it to PrematchSports with a shared flow of scroll events. scrollToTop emits into that
 * flow so outside callers can reset the list. The title and brand come from PrematchTitleState,
 * and the dark theme flag comes from persistentData.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import melnotro.viewbinding.ComposeContainerBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.prematch.ui.PrematchSports
import app.viewmodel.PrematchTitleState
import melnotro.theme.Theme
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrematchSportsContainerFragment : NavigationFragment(R.layout.compose_container) {
    companion object {
        fun newInstance(filterId: String?): PrematchSportsContainerFragment {
            return PrematchSportsContainerFragment().apply {
                // A null filterId leaves arguments unset, so onViewCreated reads null and the list
                // is shown unfiltered.
                filterId?.let { arguments = bundleOf("filterId" to it) }
            }
        }
    }

    /**
     * The Compose content draws its own DarkFortunaToolbar, so both toolbar flags here are false.
     */
    override var usesToolbar = false
    override val titleResId = R.style.ToolbarTheme
    override val translationKey: String? = "prematch.sports"
    override var usesAppBar = false
    override val ticketKind = TicketKind.MAIN
    override val webMessageSource = WebMessageSource.PREMATCH

    private val binding by viewBinding(ComposeContainerBinding::bind)
    private val viewModel by viewModel<PrematchTitleState>()

    // Signals the sports list to scroll back to its top
    private val scrollEvents = MutableSharedFlow<Unit>()

    /**
     * Call only while the view exists, because reading viewLifecycleOwner without a view throws.
     * The flow has no replay, so an emit made while nothing collects is dropped rather than
     * queued.
     */
    fun scrollToTop() {
        viewLifecycleOwner.lifecycleScope.launch {
            scrollEvents.emit(Unit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This key must match the one written in newInstance.
        val filterId = arguments?.getString("filterId")

        binding.composeView.apply {
            // Ties disposal to the view lifecycle, not the fragment's, so the composition is
            // released when the view is destroyed on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme(
                    darkTheme = persistentData.isDarkThemeEnabled,
                    brand = viewModel.brand,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = Theme.colors.background,
                            ),
                    ) {
                        DarkFortunaToolbar(
                            primaryContent = { Title(viewModel.title) },
                            trailingContent = { },
                            screenName = ScreenName.FILTER_SPORTS,
                        )
                        PrematchSports(
                            scrollEvent = scrollEvents,
                            filterId = filterId
                        )
                    }
                }
            }
        }
    }
}
