/*
 * Holds a reusable full-width progress indicator used as the loading footer of the tickets list.
 */
package fortuna.feature.evlaFen.ui.profile.tab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import melnotro.theme.Theme

internal object ComposableSingletonsEvlaFenUserJalvedorScreenKt {
    /**
     * Kept as one stored lambda so each footer item reuses that instance.
     */
    val progressContent: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = Theme.colors.primary,
        )
    }
}
