/*
 * Shows a top bettor's profile as a Compose screen inside a view-based toolbar fragment, built
 * from a TopBettor and an optional origin that newInstance packs into the arguments bundle. Which
 * toolbar appears depends on the new-design flag: with it off, the base fragment's app bar is
 * used; with it on, a Compose toolbar is drawn in the Scaffold instead. A Koin scope is taken when
 * the fragment is constructed and is closed in onDestroy unless the view model still points at an
 * overview fragment.
 */
package cz.pelvalin.fortuna.fragments.evlaFen

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.DarkFortunaToolbar
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.ui.profile.EvlaFenUserProfileScreen
import melnotro.viewbinding.ComposeContainerBinding
import app.viewmodel.EvlaFenViewModel2 as EvlaFenViewModel
import melnotro.results.TopBettor
import melnotro.userprofile.UserProfileArgs
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class EvlaFenUserProfileFragment : ToolbarFragment(R.layout.compose_container) {
    /**
     * The flag is fixed at construction, while the Scaffold reads isNewDesign again at
     * composition, so with an unchanged setting only one of the two toolbars is shown.
     */
    override val usesAppBar get() = showsAppBar

    override val ticketKind = TicketKind.MAIN

    override val translationKey: String? = null

    override var webMessageSource: WebMessageSource? = null

    /**
     * Obtained from the global Koin instance when the fragment is constructed, before any view
     * exists; onDestroy decides whether to close it.
     */
    private val koinScope = getEvlaFenScope(getKoin())

    private val binding by viewBinding(ComposeContainerBinding::bind)

    private val viewModel by viewModel<EvlaFenViewModel>()

    // The base fragment's persistentData; evaluated once when the fragment is constructed
    private val showsAppBar = !persistentData.isNewDesign()

    /**
     * Null when the origin was passed as null or the stored value is not a EvlaFenOrigin.
     */
    private val origin: EvlaFenOrigin?
        get() = requireArguments().get("ARG_ORIGIN") as? EvlaFenOrigin

    /**
     * Read from the bundle on every access; the !! throws if ARG_TOP_BETTOR is absent, which
     * cannot happen for fragments made by newInstance, since it always stores its non-null
     * parameter.
     */
    private val topBettor: TopBettor
        get() = requireArguments().getParcelable<TopBettor>("ARG_TOP_BETTOR")!!

    /**
     * Closes the ticket arena Koin scope unless the view model's current ticket arena fragment is
     * a EvlaFenOverviewFragment, in which case the scope is left open.
     */
    override fun onDestroy() {
        val evlaFenFragment = viewModel.evlaFenFragment
        if (evlaFenFragment !is EvlaFenOverviewFragment) {
            koinScope.close()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base toolbar title is set even in the new design, where the Compose toolbar repeats
        // the same username.
        setToolbarTitle(topBettor.username, true)

        binding.composeView.setContent {
            // The theme reads the persisted dark-theme setting and the view model's brand when the
            // content is composed.
            AppTheme(darkTheme = persistentData.isDarkThemeEnabled, brand = viewModel.brand) {
                Scaffold(
                    topBar = {
                        if (persistentData.isNewDesign()) {
                            DarkFortunaToolbar(
                                primaryContent = {
                                    BackArrow()
                                    Title(topBettor.username)
                                },
                                screenName = ScreenName.TICKET_ARENA
                            )
                        }
                    },
                    content = { paddingValues ->
                        Box(modifier = Modifier.padding(paddingValues)) {
                            // A null origin is passed on unchanged.
                            EvlaFenUserProfileScreen(
                                args = UserProfileArgs(
                                    topBettor,
                                    origin
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    companion object {

        /**
         * Factory method.
         */
        fun newInstance(
            topBettor: TopBettor,
            origin: EvlaFenOrigin?
        ): EvlaFenUserProfileFragment {
            val fragment = EvlaFenUserProfileFragment()

            // A null origin is still stored under ARG_ORIGIN, and the origin getter's safe cast
            // returns null for it.
            fragment.arguments = bundleOf(
                "ARG_TOP_BETTOR" to topBettor,
                "ARG_ORIGIN" to origin
            )

            return fragment
        }
    }
}
