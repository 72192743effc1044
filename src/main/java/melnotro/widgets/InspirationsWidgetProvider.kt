package melnotro.widgets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.compose.tool.Origin
import melnotro.homewidget.InspirationsWidgetParams

/**
 * The shared-ticket inspirations widget: its state is made while composing, its rows are added to the
 * hosting lazy list.
 */
interface InspirationsWidgetProvider {
    @Composable
    fun createState(key: InspirationsWidgetParams): Any?

    @Composable
    fun render(state: Any?, modifier: Modifier)

    fun LazyListScope.items(state: Any?, origin: Origin, modifier: Modifier = Modifier)
}
