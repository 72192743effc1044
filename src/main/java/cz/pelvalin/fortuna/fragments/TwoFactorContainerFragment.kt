/*
 * Hosts the two-factor authentication Compose screen inside a fragment whose layout holds one
 * compose view. When the view is created, it gets the view model from the Koin scope that
 * getOrCreateTwoFactorScope returns. It then wraps the screen in AppTheme, built from the stored
 * theme mode and the injected theme config. Reporting is set up again on every resume.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View

import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R

import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.twofactorauth.di.getOrCreateTwoFactorScope
import fortuna.feature.twofactorauth.presentation.TwoFactorAuthViewModel
import fortuna.feature.twofactorauth.ui.TwoFactorScreen

import melnotro.viewbinding.ComposeContainerBinding as ComposeContainerBinding
import melnotro.theme.ThemeConfigProvider

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class TwoFactorContainerFragment : NavigationFragment(R.layout.compose_container) {

    /**
     * Binds the compose_container layout and is read only in onViewCreated, once the view exists.
     */
    val binding by viewBinding(ComposeContainerBinding::bind)

    private val navigatorDependency: ThemeConfigProvider by inject()

    private val persistentData: PersistentData by inject()

    override val themeResId = R.style.ToolbarTheme

    override val subtitle = ""

    override val showBackButton = false

    override val ticketKind: TicketKind? = null

    override val showNavigation = false

    override val preselectedTabIndex = null

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so reporting under TWO_FACTOR is set up again whenever the user
        // returns to this screen.
        setupReporter(ScreenName.TWO_FACTOR)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            // Resolved inside the composition from the two-factor Koin scope, not from the
            // fragment's own injection.
            val viewModel = getKoin().getOrCreateTwoFactorScope().get<TwoFactorAuthViewModel>()
            // Theme mode and config are read when this content composes.
            AppTheme(persistentData.themeMode(), navigatorDependency.themeConfig()) {
                // All screen callbacks are intentionally no-ops here
                TwoFactorScreen(
                    viewModel = viewModel,
                    navigateBack = { },
                    { },
                    navigateToAppTab = { },
                )
            }
        }
    }
}
