/*
 * Shows the inspiration bet list by resolving InspirationBetListViewModel from the feature's Koin
 * scope and rendering it through the shared BetListScreen.
 */
package fortuna.feature.evlaFen.ui.topBets

import androidx.compose.runtime.Composable
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.InspirationBetListViewModel
import org.koin.androidx.compose.getKoin
import org.koin.androidx.compose.koinViewModel

@Composable
fun InspirationBetListScreen() {
    val scope = getEvlaFenScope(getKoin())

    // Passing the scope makes Koin look the view model up there rather than in its root scope.
    val viewModel = koinViewModel<InspirationBetListViewModel>(
        scope = scope
    )
    BetListScreen(vm = viewModel)
}
