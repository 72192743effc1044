/*
 * Applies each emitted competition state to the home page's horizontal competitions list, then
 * tells the fragment's animations orchestrator that content changed and schedules a scroll
 * impression visibility check.
 */
package cz.pelvalin.fortuna.fragments.home

import androidx.core.view.isVisible
import cz.pelvalin.fortuna.widgets.SlowFlingHorizontalRecyclerView
import fortuna.feature.home.presentation.CompetitionViewModel
import melnotro.adapters.CompetitionAdapter
import kotlinx.coroutines.flow.FlowCollector

class CompetitionCollector(
    private val adapter: CompetitionAdapter,
    private val competitionsView: SlowFlingHorizontalRecyclerView,
    private val fragment: HomePageFragment,
) : FlowCollector<CompetitionViewModel.CompetitionState> {
    override suspend fun emit(value: CompetitionViewModel.CompetitionState) {
        updateCompetitions(value)
    }

    private suspend fun updateCompetitions(value: CompetitionViewModel.CompetitionState) {
        adapter.setItems(value.competitions)
        competitionsView.isVisible = value.isVisible
        // Runs after the items and visibility are set, so the orchestrator and the check see the
        // new content.
        fragment.animationsOrchestrator.onContentChanged()
        fragment.scrollImpressionHandler.scheduleVisibilityCheck()
    }
}
