package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.os.bundleOf
import app.viewmodel.BrandState
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.viewmodel.prematch.PrematchDetailViewModelImpl
import fortuna.core.compose.theme.AppTheme
import fortuna.core.compose.ui.LocalFragment
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.prematch.presentation.detail.PrematchOfferViewModel
import fortuna.feature.prematch.presentation.model.PageType
import fortuna.feature.prematch.ui.PrematchDetail
import melnotro.competition.CompetitionTabs
import melnotro.viewbinding.ComposeContainerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The new design's match detail: its toolbar, the offer of the match (markets and odds) on the first
 * page and the detail's other pages, hosted in a Compose view.
 */
class PrematchDetailFragment : NavigationFragment(R.layout.compose_container) {

    private val binding by viewBinding(ComposeContainerBinding::bind)

    private val matchId: String
        get() = requireArguments().getString(ARG_MATCH_ID)!!

    private val sportId: String?
        get() = arguments?.getString(ARG_SPORT_ID)

    private val pageType: PageType?
        get() = arguments?.getString(ARG_PAGE_TYPE)?.let { PageType.valueOf(it) }

    private val detailViewModel by viewModel<PrematchDetailViewModelImpl> { parametersOf(matchId, sportId) }

    private val offerViewModel by viewModel<PrematchOfferViewModel> { parametersOf(matchId) }

    private val brandState by viewModel<BrandState>()

    private val detailFragmentProvider by inject<CompetitionTabs>()

    override val usesToolbar = false

    override val usesAppBar = false

    override val translationKey: String? = null

    override val titleResId = R.style.ToolbarTheme

    override val webMessageSource: WebMessageSource = WebMessageSource.PREMATCH

    override val ticketKind: TicketKind = TicketKind.MAIN

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            AppTheme(
                darkTheme = persistentData.isDarkThemeEnabled,
                brand = brandState.brand,
            ) {
                // the pages other than the offer are fragments, hosted in this fragment's child manager
                CompositionLocalProvider(LocalFragment provides this) {
                    PrematchDetail(
                        viewModel = detailViewModel,
                        offerViewModel = offerViewModel,
                        detailFragmentProvider = detailFragmentProvider,
                        type = pageType,
                        showToast = { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() },
                        scrollToStakeSplit = { },
                        onLiveNavigation = { },
                    )
                }
            }
        }
    }

    companion object FACTORY {
        private const val ARG_MATCH_ID = "matchId"
        private const val ARG_SPORT_ID = "sportId"
        private const val ARG_PAGE_TYPE = "pageType"

        /**
         * The match, the sport it is of (its key, which picks the header's colours), and the name or
         * link part the callers hold; null where they have none.
         */
        fun newInstance(matchId: String, sportId: String?, name: String? = null, pageType: PageType? = null) =
            PrematchDetailFragment().apply {
                arguments = bundleOf(
                    ARG_MATCH_ID to matchId,
                    ARG_SPORT_ID to sportId,
                    ARG_PAGE_TYPE to pageType?.name,
                )
            }
    }
}
