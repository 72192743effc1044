/*
 * Hosts a Compose competition-detail screen inside a fragment whose layout is a single
 * ComposeView. The newInstance factory stores the prematch IDs and an optional filter in the
 * arguments bundle, and the getters read them back. The matches view model is built from those IDs
 * and refreshed in onCreate. The view itself is themed using the dark-theme flag and the brand
 * from the brand-state view model.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.viewmodel.MatchesViewModel
import fortuna.core.compose.theme.AppTheme
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.feature.prematch.model.matches.PrematchIds
import fortuna.feature.prematch.ui.CompetitionDetailScreen
import melnotro.filter.FilterId
import melnotro.viewbinding.ComposeContainerBinding
import app.viewmodel.BrandState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CompetitionDetailContainerFragment : NavigationFragment(R.layout.compose_container) {

    private val binding by viewBinding(ComposeContainerBinding::bind)

    /**
     * Created lazily on first access, with prematchIds passed through parametersOf, so the
     * arguments must already be set when onCreate first touches it.
     */
    private val matchesViewModel by viewModel<MatchesViewModel> { parametersOf(prematchIds) }

    private val detailViewModel by viewModel<BrandState>()

    /**
     * requireArguments throws if the fragment has no bundle at all, but the getter returns null
     * when the filter was passed as null.
     */
    private val preselectedFilter: FilterId?
        get() = requireArguments().getParcelable<FilterId>("ARG_PRESELECTED_FILTER")

    // Required argument, set by newInstance
    private val prematchIds: PrematchIds
        get() = arguments?.getParcelable<PrematchIds>("ARG_PREMATCH_IDS")!!

    /**
     * The app bar and toolbar are off and there is no translation key; the private setters keep
     * outside code from changing this.
     */
    override var usesAppBar = false
        private set

    override var translationKey: String? = null
        private set

    override var usesToolbar: Boolean = false
        private set

    override val titleResId = R.style.ToolbarTheme

    override val webMessageSource: WebMessageSource = WebMessageSource.PREMATCH

    override val ticketKind: TicketKind = TicketKind.MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than on each view recreation, so returning from
        // the back stack does not refresh again.
        matchesViewModel.refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            AppTheme(
                darkTheme = persistentData.isDarkThemeEnabled,
                brand = detailViewModel.brand,
            ) {
                CompetitionDetailScreen(
                    preselectedFilterId = preselectedFilter,
                    prematchIds = prematchIds,
                )
            }
        }
    }

    companion object Factory {
        fun newInstance(
            sportId: String,
            sportName: String?,
            competitionId: String,
            preselectedFilterId: FilterId?,
        ): CompetitionDetailContainerFragment {
            // A null sportName is stored as an empty string, so newInstance("1", null, "7", null)
            // gives PrematchIds("1", "", "7").
            val prematchIds = PrematchIds(sportId, sportName ?: "", competitionId)
            return CompetitionDetailContainerFragment().apply {
                // These keys must match the ones read by the prematchIds and preselectedFilter
                // getters.
                arguments = bundleOf(
                    "ARG_PREMATCH_IDS" to prematchIds,
                    "ARG_PRESELECTED_FILTER" to preselectedFilterId,
                )
            }
        }
    }
}
