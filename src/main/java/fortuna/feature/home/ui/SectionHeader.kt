/*
 * Draws a full-width section title in the theme's header style and primary text colour.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.theme.Theme

@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The caller's modifier is extended rather than replaced, so full width and the 16/4 dp
    // padding always apply.
    Text(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        text = text,
        style = Theme.typography.headerMobile,
        color = Theme.fegColors.textPrimary,
    )
}
