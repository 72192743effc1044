package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.runtime.Composable
import melnotro.toolbar.ToolbarScope

/**
 * Shared toolbar lambda that emits the primary item before the secondary item.
 */
object PrematchLeaguesContainerComposableSingletons {
    // Toolbar content of the leagues container screen
    internal val lambda1: @Composable ToolbarScope.() -> Unit = {
        PrimaryItem()
        SecondaryItem()
    }
}
