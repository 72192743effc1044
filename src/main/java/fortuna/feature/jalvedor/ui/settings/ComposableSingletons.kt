/*
 * Provides one reusable composable lambda that draws the settings icon, tinted with the theme's
 * icon colour. It skips drawing again when the composer allows it, and records trace events while
 * tracing is on.
 */
package fortuna.feature.jalvedor.ui.settings

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import melnotro.executor.Icons
import melnotro.theme.Theme

@Suppress("ktlint")
internal object `ComposableSingletons$CombinedJalvedorSettingsKt` {
    /**
     * The lambda is kept in an object so every composition reuses the same instance, and the key
     * given here is passed again to traceEventStart.
     */
    var `lambda-1`: (Composer, Int) -> Any? = composableLambdaInstance(
        -305925504,
        false,
    ) { composer: Composer, i: Int ->
        if ((i and 0x0000000b) != 2 || !composer.skipping) {
            // The start and end events are each guarded by isTraceInProgress, so no trace work
            // runs when tracing is off, and the two checks stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    -305925504,
                    i,
                    -1,
                    "fortuna.feature.jalvedor.ui.settings.ComposableSingletons$CombinedJalvedorSettingsKt.lambda-1.<anonymous> (CombinedJalvedorSettings.kt:96)",
                )
            }
            // The tint is read from the theme each time this lambda runs, so a change of theme
            // colours recolours the icon.
            Icon(
                painterResource(Icons.settings, composer, 0),
                "",
                null,
                Theme.getFegColors(
                    composer,
                    Theme.defaultValue,
                ).iconTint,
                composer,
                56,
                4,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This runs only when the change bits report nothing new and the composer is skipping,
            // so the icon drawn last time is kept.
            composer.skipToGroupEnd()
        }
    }
}
