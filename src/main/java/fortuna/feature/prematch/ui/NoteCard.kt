/*
 * Shows a text note as a lazy-list item inside a card with 12 dp rounded corners, 8 dp horizontal
 * padding and the theme's noteCardBackground color. NoteCard builds the card and hands its content
 * slot to NoteCardContent, which draws the note, so the note string flows from one class into the
 * other unchanged.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import melnotro.theme.Theme

internal class NoteCard(
    private val note: String
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skipping happens only when the changed flags masked with 0x51 equal 0x10 and the
        // composer is skipping; otherwise the card is composed again.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1488846536,
                    changed,
                    -1,
                    "fortuna.feature.prematch.ui.PrematchDetailOverviewTab.<anonymous>.<anonymous>.<anonymous> (PrematchOfferTab.kt:96)"
                )
            }
            val shape = RoundedCornerShape(Dp(12f))
            // NoteCardContent(note) is wrapped by composableLambda and passed as the card's
            // content, so the note text is composed inside the card's column scope.
            CardKt.a(
                SizeKt.h(Modifier, 0.0f, 1, null).padding(horizontal = Dp(8f)),
                shape,
                CardDefaults.a(
                    Theme.getFegColors(composer, Theme.STABLE).noteCardBackground(),
                    0L,
                    0L,
                    0L,
                    composer,
                    CardDefaults.`$stable` shl 12,
                    14
                ),
                null,
                null,
                composableLambda(composer, 1306523414, true, NoteCardContent(note)),
                composer,
                0x30006,
                0x18
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
