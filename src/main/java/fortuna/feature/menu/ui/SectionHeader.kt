/*
 * Renders a section title as full-width text in the theme's primary text colour and mobile header
 * style.
 */
package fortuna.feature.menu.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.theme.Theme

@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, then full width, then a 16dp inset on each side and
    // a 10dp gap below the text.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 10.dp),
        color = Theme.fegColors.textPrimary,
        style = Theme.typography.headerMobile,
    )
}
