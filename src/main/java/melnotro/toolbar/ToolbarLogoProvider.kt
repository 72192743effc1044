package melnotro.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Supplies the brand logo that the toolbar shows.
 */
interface ToolbarLogoProvider {
    @Composable
    fun painter(): Painter
}
