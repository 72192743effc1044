package fortuna.feature.evlaFen.ui.topTickets

import androidx.compose.runtime.Composable
import app.evlafen.TopBadTicketsViewModel
import fortuna.feature.evlaFen.di.getEvlaFenScope
import melnotro.evlafen.TopGoodTicketsViewModel
import org.koin.androidx.compose.getKoin
import org.koin.androidx.compose.koinViewModel

/** The arena's top tickets tab: the biggest winning tickets, from the arena's scope. */
@Composable
fun TopTicketsScreen() {
    TopTicketsScreen(viewModel = koinViewModel<TopGoodTicketsViewModel>(scope = getEvlaFenScope(getKoin())))
}

/** The arena's bad bets tab: the tickets lost by the least, on the same list screen. */
@Composable
fun TopBadBetsScreen() {
    TopTicketsScreen(viewModel = koinViewModel<TopBadTicketsViewModel>(scope = getEvlaFenScope(getKoin())))
}
