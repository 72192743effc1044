/*
 * Shows the prematch league list for one sport in a Compose view, under a toolbar with the sport's
 * icon and name. The companion factory stores sport id, name, icon resource and optional filter id
 * in the fragment arguments. onViewCreated reads them back, applies the app theme from the
 * persisted dark-theme flag and the brand held by BrandState, and hands the same values to
 * PrematchLeagues.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.material.Scaffold
import androidx.compose.ui.res.painterResource
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import app.viewmodel.BrandState
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.toolbar.ui.LightFortunaToolbar
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.prematch.ui.PrematchLeagues
import melnotro.theme.Theme
import melnotro.viewbinding.ComposeContainerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrematchLeaguesContainerFragment: NavigationFragment(R.layout.compose_container) {

    override val ticketKind = TicketKind.MAIN

    private var loginRequired = false
    private val viewModel by viewModel<BrandState>()
    private val themeRes = R.style.ToolbarTheme
    private var screenTitle: String? = null
    private var toolbarVisible = false

    private val binding by viewBinding(ComposeContainerBinding::bind)

    /**
     * Returns loginRequired, which nothing here changes from false, so the base class is told no
     * toolbar is used; the Scaffold below draws its own.
     */
    override val usesToolbar
        get() = loginRequired

    override val titleResId
        get() = themeRes

    /**
     * screenTitle is never assigned here, so this stays null.
     */
    override val translationKey: String?
        get() = screenTitle

    /**
     * toolbarVisible is never changed here, so this reports false.
     */
    override val usesAppBar: Boolean
        get() = toolbarVisible

    override val webMessageSource: WebMessageSource = WebMessageSource.PREMATCH


    companion object {
        /**
         * filterId may be null and is then stored as a null value under its key.
         */
        fun newInstance(sportId: String, sportName: String, @DrawableRes sportIcon: Int, filterId: String?) =
            PrematchLeaguesContainerFragment().apply {
                arguments = bundleOf(
                    "sportId" to sportId,
                    "sportName" to sportName,
                    "sportIcon" to sportIcon,
                    "filterId" to filterId,
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filterId = arguments?.getString("filterId")
        // A missing id or name falls back to an empty string rather than failing.
        val sportId = arguments?.getString("sportId") ?: ""
        val title = arguments?.getString("sportName") ?: ""
        // This is null only when there are no arguments; a bundle without the key yields 0, so the
        // icon block still runs.
        val sportIcon = arguments?.getInt("sportIcon")

        binding.composeView.setContent {
            AppTheme(
                darkTheme = persistentData.isDarkThemeEnabled,
                brand = viewModel.brand
            ) {
                // Read inside AppTheme so the colour follows the dark-theme and brand choice.
                val background = Theme.fegColors.background
                Scaffold(
                    topBar = {
                        LightFortunaToolbar(
                            primaryContent = {
                                sportIcon?.let {
                                    // The spacer and image are drawn only when an icon value
                                    // exists, keeping the title flush otherwise.
                                    IconSpacer()
                                    Image(
                                        painter = painterResource(id = it),
                                        contentDescription = ""
                                    )
                                }
                                Title(text = title)
                            },
                            { },
                            screenName = ScreenName.FILTER_LEAGUES
                        )
                    },
                    backgroundColor = background
                ) {
                    // Gets the same sport values as the toolbar, so header and list describe one
                    // sport.
                    PrematchLeagues(
                        sportId = sportId,
                        sportName = title,
                        sportIcon = sportIcon,
                        filterId = filterId
                    )
                }
            }
        }
    }

}
