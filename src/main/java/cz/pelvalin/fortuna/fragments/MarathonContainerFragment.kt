/*
 * Hosts a Compose-rendered marathon screen inside a ToolbarFragment that inflates the
 * compose_container layout. When its view is created it logs a screen view, then fills the
 * ComposeView with AppTheme content built from the persisted dark-theme flag and the brand held by
 * a Koin-provided BrandState. onResume reports the chat screen each time the fragment returns to
 * the foreground.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import cz.pelvalin.fortuna.fragments.base.ToolbarFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.chat.model.ScreenName
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import app.viewmodel.BrandState
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarathonContainerFragment : ToolbarFragment(R.layout.compose_container) {

    companion object {
        fun newInstance(): MarathonContainerFragment {
            return MarathonContainerFragment()
        }
    }

    override val ticketKind = TicketKind.COMBINED

    /**
     * Lazy delegate: the view model is looked up only when brand is first read inside setContent,
     * and it is scoped to this fragment.
     */
    private val marathonViewModel by viewModel<BrandState>()

    override val translationKey = "marathon.detail.title"

    override val webMessageSource = WebMessageSource.HOMEPAGE

    override fun onResume() {
        super.onResume()
        setChatScreen(ScreenName.MARATHON_DETAIL)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // activity is null once the fragment is detached, and the let then skips logging.
        activity?.let { activity ->
            Analytics.logScreenView(
                activity,
                "marathon%1\$sdetail",
            )
        }

        // The safe call leaves the screen blank instead of throwing if the layout lacks
        // compose_view.
        view.findViewById<ComposeView>(R.id.compose_view)?.setContent {
            val dark = persistentData.isDarkThemeEnabled
            val brand = marathonViewModel.brand

            AppTheme(
                darkTheme = dark,
                brand = brand,
            ) {
                ComposableSingletonsMarathonContainerFragmentKt.`lambda-1`()
            }
        }
    }
}
