/*
 * Gives the toolbar logo to Compose as a painter loaded from a drawable resource.
 */
package melnotro.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import cz.pelvalin.fortuna.pl.R
import melnotro.toolbar.ToolbarLogoProvider

/**
 * Supplies the toolbar logo painter to Compose.
 */
class ToolbarLogoProviderImpl : ToolbarLogoProvider {
    /**
     * Can be called only from within a composition.
     */
    @Composable
    override fun painter(): Painter = painterResource(R.drawable.logo_toolbar)
}
