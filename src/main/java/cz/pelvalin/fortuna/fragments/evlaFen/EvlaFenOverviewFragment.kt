/*
 * Shows a Compose screen inside a fragment whose layout holds a single compose container. When the
 * view is created, the fragment opens a Koin scope for the feature, reads the starting page from
 * its arguments, and renders the screen in the app theme. A dark toolbar is added only when the
 * new design is on. The feature view model is resolved from that scope, which onDestroy closes,
 * and newInstance is how callers pass the starting page.
 */
package cz.pelvalin.fortuna.fragments.evlaFen

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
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
import fortuna.feature.evlaFen.presentation.EvlaFenViewModel
import fortuna.feature.evlaFen.ui.EvlaFenScreen
import melnotro.localisation.LocalisationManager
import app.viewmodel.BrandState as ThemeViewModel
import melnotro.viewbinding.ComposeContainerBinding
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope

class EvlaFenOverviewFragment : ToolbarFragment(R.layout.compose_container) {

    /**
     * Stays null until onViewCreated opens it, and is released in onDestroy.
     */
    private var scope: Scope? = null

    override var webMessageSource: WebMessageSource? = null

    override val ticketKind: TicketKind = TicketKind.MAIN

    override val translationKey: String = TRANSLATION_KEY

    private val binding by viewBinding(ComposeContainerBinding::bind)

    private val viewModel: ThemeViewModel by viewModel()

    private val translator: LocalisationManager by inject()

    /**
     * Computed once when the fragment is constructed, as the negation of the new-design check that
     * adds the Compose toolbar below.
     */
    override val usesAppBar: Boolean = !persistentData.isNewDesign()

    override fun onDestroy() {
        // The null check covers a fragment destroyed before its view was ever created.
        scope?.close()

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setContent, because the composable below asserts the scope is non-null
        // when it resolves the view model.
        scope = getEvlaFenScope(getKoin())

        // Falls back to 0 when no arguments are set; for example, newInstance(2) yields 2 here.
        val initialPage = arguments?.getInt("initialPage") ?: 0

        binding.composeView.setContent {
            AppTheme(
                darkTheme = persistentData.isDarkThemeEnabled,
                brand = viewModel.brand
            ) {
                Scaffold(
                    topBar = {
                        if (persistentData.isNewDesign()) {
                            DarkFortunaToolbar(
                                primaryContent = {
                                    EvlaFenIcon()
                                    Title(translator[TRANSLATION_KEY])
                                },
                                screenName = ScreenName.TICKET_ARENA,
                            )
                        }
                    }
                ) { paddingValues ->
                    Box(
                        modifier = Modifier.padding(paddingValues)
                    ) {
                        // The forced unwrap depends on the scope assignment above having already
                        // run.
                        val evlaFenViewModel: EvlaFenViewModel = koinViewModel(scope = scope!!)

                        EvlaFenScreen(initialPage, evlaFenViewModel)
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(initialPage: Int): EvlaFenOverviewFragment {
            return EvlaFenOverviewFragment().apply {
                arguments = Bundle().apply {
                    putInt("initialPage", initialPage)
                }
            }
        }

        /**
         * Serves both as the translationKey override and as the lookup key for the toolbar title.
         */
        private const val TRANSLATION_KEY: String = "evlafen.title"
    }
}
