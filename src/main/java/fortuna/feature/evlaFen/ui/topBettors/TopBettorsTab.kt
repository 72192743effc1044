package fortuna.feature.evlaFen.ui.topBettors

import androidx.compose.runtime.Composable
import fortuna.feature.evlaFen.di.getEvlaFenScope
import fortuna.feature.evlaFen.presentation.TopBettorsViewModel
import org.koin.androidx.compose.getKoin
import org.koin.androidx.compose.koinViewModel

/** The arena's top bettors tab: the rankings of bettors, from the arena's scope. */
@Composable
internal fun TopBettorsScreen() {
    TopBettorsScreen(viewModel = koinViewModel<TopBettorsViewModel>(scope = getEvlaFenScope(getKoin())))
}
