package melnotro.widgets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.tool.Origin

/**
 * The live events widget of the home page: its state is made while composing, its rows are added to
 * the hosting lazy list.
 */
interface TopLiveEventsWidgetProvider {
    @Composable
    fun createState(key: Unit): Any?

    fun LazyListScope.items(state: Any?, origin: Origin, modifier: Modifier = Modifier)
}
