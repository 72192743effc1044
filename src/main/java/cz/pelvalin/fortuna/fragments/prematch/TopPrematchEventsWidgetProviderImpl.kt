/*
 * Provides the top prematch events widget by passing the given modifier straight to the
 * TopPrematchEvents composable.
 */
package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import melnotro.widgets.TopPrematchEventsWidgetProvider

/**
 * Top prematch events widget.
 */
class TopPrematchEventsWidgetProviderImpl : TopPrematchEventsWidgetProvider {

    @Composable
    override fun compose(modifier: Modifier) {
        TopPrematchEvents(modifier)
    }
}
