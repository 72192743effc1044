package melnotro.widgets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.tool.Origin
import fortuna.feature.home.presentation.TopEventListViewModel

/**
 * The top events carousel: its state is made while composing, its row is added to the hosting lazy list.
 */
interface LiveOverviewCarouselProvider {
    @Composable
    fun createState(key: Unit): TopEventListViewModel.State

    fun LazyListScope.items(state: Any?, origin: Origin, modifier: Modifier = Modifier)
}
