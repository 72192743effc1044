/*
 * Supplies the toolbar logo to Compose by loading the logo_toolbar drawable as a Painter during
 * composition.
 */
package melnotro.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import cz.pelvalin.fortuna.pl.R;

import melnotro.compose.PainterResources;
import melnotro.toolbar.ToolbarLogoProvider;

public final class ToolbarLogoProviderImpl implements ToolbarLogoProvider {
    @Override
    public Painter painter(Composer composer, int changed) {
        composer.e(-245130881);
        // The trace start and end calls run only while a composition trace is active, and they
        // wrap the resource load.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-245130881, changed, -1, "cz.pelvalin.fortuna.widgets.ToolbarLogoProviderImpl.painter (ToolbarLogoProviderImpl.kt:10)");
        }
        Painter painter = PainterResources.painterResource(R.drawable.logo_toolbar, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.N();
        return painter;
    }
}
