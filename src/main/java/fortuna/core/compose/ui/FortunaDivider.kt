/*
 * Draws a full-width horizontal rule 1 dp tall, filled with the theme's divider color, as one
 * empty Box.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.theme.Theme

@Composable
fun FortunaDivider() {
    Box(
        modifier = Modifier
            .background(color = Theme.colors.divider)
            .height(1.dp)
            .fillMaxWidth()
    )
}
