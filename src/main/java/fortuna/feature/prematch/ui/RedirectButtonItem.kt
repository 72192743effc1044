/*
 * Places a RedirectButton in a lazy list. It is built from the prefix, accent and postfix text,
 * the navigateToLive callback and the theme's redirectButtonColor, with 8 dp horizontal padding.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import fortuna.core.compose.ui.RedirectButton
import melnotro.theme.Theme

internal class RedirectButtonItem(
    private val prefix: String,
    private val accent: String,
    private val postfix: String,
    private val navigateToLive: () -> Unit,
    private val dirty: Int
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Recomposition is skipped only when the changed flags masked with 0x51 equal 0x10 and the
        // composer is skipping.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1468965667,
                    changed,
                    -1,
                    "fortuna.feature.prematch.ui.PrematchDetailOverviewTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PrematchOfferTab.kt:113)"
                )
            }
            // The bits of dirty are shifted up nine places and kept within 0x70000. Dirty 0x80
            // becomes 0x10000, and ORed with 0x6 it gives 0x10006. Dirty 0x400 shifts to 0x80000,
            // which falls outside the mask and leaves just 0x6.
            RedirectButton(
                modifier = SizeKt.h(Modifier, 0.0f, 1, null).padding(horizontal = Dp(8f)),
                prefix = prefix,
                accent = accent,
                postfix = postfix,
                color = Theme.getFegColors(composer, Theme.STABLE).redirectButtonColor(),
                navigateToLive = navigateToLive,
                `$composer` = composer,
                `$changed` = 0x6 or ((dirty shl 9) and 0x70000),
                `$default` = 0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
