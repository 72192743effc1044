package melnotro.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The upcoming (prematch) events widget of the home page.
 */
interface TopPrematchEventsWidgetProvider {
    @Composable
    fun compose(modifier: Modifier)
}
