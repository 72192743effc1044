/*
 * Draws a note's text inside a card's column with 16 dp horizontal and 8 dp vertical padding,
 * colored by the theme's noteText color.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import melnotro.theme.Theme

internal class NoteCardContent(
    private val note: String
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        // The old text is kept through skipToGroupEnd only when the changed flags masked with 0x51
        // equal 0x10 and the composer is skipping.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1306523414,
                    changed,
                    -1,
                    "fortuna.feature.prematch.ui.PrematchDetailOverviewTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PrematchOfferTab.kt:103)"
                )
            }
            // The note is shown as given, and an empty note still yields a Text element with its
            // padding.
            Text(
                text = note,
                modifier = Modifier.padding(horizontal = Dp(16f), vertical = Dp(8f)),
                color = Theme.getFegColors(composer, Theme.STABLE).noteText(),
                `$composer` = composer,
                `$changed` = 0x30,
                `$changed1` = 0,
                `$default` = 131064
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
