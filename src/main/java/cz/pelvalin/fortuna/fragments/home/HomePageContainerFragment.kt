/*
 * Hosts the home screen as Compose content inside a ComposeView, themed by the dark-theme setting
 * and the brand from the view model. A caller asks for a scroll to the top through scrollToTop,
 * which sends an event into a shared flow that HomeContainer receives. User state is observed on
 * the view lifecycle, and only login and logout events change the navigation. The search menu item
 * opens SearchFragment tagged with this screen's analytics name.
 */
package cz.pelvalin.fortuna.fragments.home

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository.UserEvent
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.user.domain.UserEventType
import fortuna.feature.home.ui.HomeContainer
import app.viewmodel.BrandState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomePageContainerFragment : NavigationFragment(R.layout.compose_container) {

    private val homeViewModel: BrandState by viewModel()

    override val usesToolbar = false
    override val usesAppBar = false
    override val titleResId = R.style.ToolbarTheme
    private val analyticsScreen = "homepage"
    override val translationKey: String? = null
    override val webMessageSource = WebMessageSource.HOMEPAGE
    override val ticketKind = TicketKind.COMBINED

    // Emits when the home content should scroll back to the top.
    private val scrollToTopFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * This reads viewLifecycleOwner, which throws when the fragment has no view, so call it only
     * between view creation and view destruction.
     */
    fun scrollToTop() {
        viewLifecycleOwner.lifecycleScope.launch { scrollToTopFlow.emit(Unit) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.toolbar_main_search, menu)

        // The listener returns true, so the click counts as handled and goes no further.
        menu.findItem(R.id.action_search)?.setOnMenuItemClickListener { onSearchClicked(it) }
    }

    private fun onSearchClicked(menuItem: MenuItem): Boolean {
        // The analytics screen name is passed on so the search screen knows it was opened from the
        // homepage.
        navigate(SearchFragment(analyticsScreen), null)
        return true
    }

    override fun onResume() {
        super.onResume()
        // The chat screen is set again on every resume, so it is correct again when the user
        // returns to this fragment.
        setChatScreen(ScreenName.HOMEPAGE)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity)?.let { Analytics.logScreenView(it, analyticsScreen) }

        view.findViewById<ComposeView>(R.id.compose_view).apply {
            // The composition is disposed when the view lifecycle is destroyed, not on detach, so
            // it lives exactly as long as this view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

            setContent {
                AppTheme(darkTheme = persistentData.isDarkThemeEnabled, brand = homeViewModel.brand) {
                    HomeContainer(scrollEvent = scrollToTopFlow)
                }
            }
        }
        // Turning the flow into LiveData on viewLifecycleOwner stops collection when the view is
        // destroyed.
        userViewModel.userStateFlow.asLiveData().observe(viewLifecycleOwner) { handleUserEvent(it) }
    }

    fun handleUserEvent(event: UserEvent) {
        // For example, LOGGED calls updateNavigation(true). Every type other than LOGGED and
        // LOGGED_OUT is ignored.
        when (event.type) {
            UserEventType.LOGGED -> updateNavigation(true)
            UserEventType.LOGGED_OUT -> updateNavigation(false)
            else -> {}
        }
    }

    companion object {
        fun newInstance(): HomePageContainerFragment {
            return HomePageContainerFragment()
        }
    }
}
