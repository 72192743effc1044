/*
 * Shows settled top bets by looking up SettledTopBetListViewModel in the feature's Koin scope and
 * passing it to the same BetListScreen the inspiration list uses.
 */
package fortuna.feature.evlaFen.ui.topBets

import androidx.compose.runtime.Composable
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.SettledTopBetListViewModel
import org.koin.androidx.compose.getKoin
import org.koin.androidx.compose.koinViewModel

@Composable
fun SettledTopBetListScreen() {
    val scope = getEvlaFenScope(getKoin())

    val viewModel = koinViewModel<SettledTopBetListViewModel>(
        scope = scope
    )
    BetListScreen(vm = viewModel)
}
