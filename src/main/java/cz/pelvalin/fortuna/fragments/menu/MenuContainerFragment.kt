/*
 * Shows the menu screen as Compose content inside the compose_container layout, under a dark
 * toolbar with logo, search and account actions. The content takes its theme from the persisted
 * dark-theme flag and the brand held by BrandState. Calls to scrollToTop reach MenuContainer
 * through a shared flow. The options menu adds a search item that opens SearchFragment.
 */
package cz.pelvalin.fortuna.fragments.menu

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.brand.model.Brand
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.feature.menu.ui.MenuContainer
import app.viewmodel.BrandState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MenuContainerFragment : NavigationFragment(R.layout.compose_container) {

    /**
     * Passed to both analytics and SearchFragment.
     */
    private val screenTag = "menu"

    private val brand by inject<Brand>()
    private val viewModel by viewModel<BrandState>()

    // Tells the menu content to scroll back to the top.
    private val scrollToTopEvents = MutableSharedFlow<Unit>()

    override var usesToolbar: Boolean = false

    override val ticketKind = TicketKind.COMBINED

    override val titleResId: Int = R.style.ToolbarTheme

    override var translationKey: String? = null

    override var usesAppBar: Boolean = false

    override val webMessageSource: WebMessageSource = WebMessageSource.HOMEPAGE

    fun scrollToTop() {
        // Needs a live view, because viewLifecycleOwner throws when the fragment has none. The
        // flow has no replay or buffer, so emit waits for MenuContainer to collect, and the event
        // is lost if nothing is collecting yet.
        viewLifecycleOwner.lifecycleScope.launch {
            scrollToTopEvents.emit(Unit)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.toolbar_main_search, menu)
        // If the search item is missing, no listener is set. Returning true marks the click as
        // handled.
        menu.findItem(R.id.action_search)?.setOnMenuItemClickListener {
            navigate(SearchFragment(screenTag), null)
            true
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not once, so coming back from another screen sets the chat
        // screen to the menu again.
        setChatScreen(ScreenName.MENU)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { Analytics.logAnalyses(it, screenTag) }

        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        // The composition is tied to the view's lifecycle, not the fragment's, so it is disposed
        // with the view. It is rebuilt in the next onViewCreated.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        composeView.setContent {
            AppTheme(
                darkTheme = persistentData.isDarkThemeEnabled,
                brand = viewModel.brand,
            ) {
                Scaffold(
                    topBar = {
                        DarkFortunaToolbar(
                            primaryContent = {
                                Logo()
                            },
                            trailingContent = {
                                Search()
                                Account()
                            },
                            screenName = ScreenName.MENU,
                        )
                    },
                ) {
                    MenuContainer(scrollToTopEvents)
                }
            }
        }
    }

    companion object {

        /**
         * Sets no arguments, since the fragment gets its state from injection and its view model.
         */
        fun newInstance() = MenuContainerFragment()
    }
}
