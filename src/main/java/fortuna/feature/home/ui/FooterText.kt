/*
 * Shows a footer caption that fills the width and is centred, in the theme's secondary text
 * colour, using body2 made semi-bold.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import melnotro.theme.Theme

@Composable
internal fun FooterText(text: String) {
    // The 44 dp side padding narrows the text area, so long captions wrap inside the screen edges.
    // copy keeps the rest of body2 and changes only the weight.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 44.dp,
                vertical = 12.dp,
            ),
        textAlign = TextAlign.Center,
        color = Theme.fegColors.textSecondary,
        style = Theme.typography.body2.copy(fontWeight = FontWeight.SemiBold)
    )
}
