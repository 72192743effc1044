/*
 * Applies each navigation state to the home page's quick navigation strip: the adapter gets the
 * items and the list's visibility follows the state.
 */
package cz.pelvalin.fortuna.fragments.home

import androidx.core.view.isVisible
import cz.pelvalin.fortuna.widgets.SlowFlingHorizontalRecyclerView
import fortuna.feature.menu.presentation.NavigationState
import melnotro.adapters.QuickNavigationAdapter

class QuickNavigationUpdater(
    private val quickNavigationAdapter: QuickNavigationAdapter,
    private val quickNavigation: SlowFlingHorizontalRecyclerView,
    private val fragment: HomePageFragment,
) : (NavigationState) -> Unit {
    override fun invoke(state: NavigationState) {
        state.updateQuickNavigation()
    }

    /**
     * Update quick navigation.
     */
    private fun NavigationState.updateQuickNavigation() {
        quickNavigationAdapter.setItems(items)
        quickNavigation.isVisible = isVisible
        // Called after the update so the orchestrator and the scroll impression visibility check
        // react to the new content.
        fragment.animationsOrchestrator.onContentChanged()
        fragment.scrollImpressionHandler.scheduleVisibilityCheck()
    }
}
