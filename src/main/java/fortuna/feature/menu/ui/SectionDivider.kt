/*
 * Draws a thin 1dp horizontal line in the theme's divider colour to separate sections.
 */
package fortuna.feature.menu.ui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import melnotro.theme.Theme

@Composable
fun SectionDivider() {
    Divider(
        color = Theme.colors.divider,
        thickness = 1.dp
    )
}
