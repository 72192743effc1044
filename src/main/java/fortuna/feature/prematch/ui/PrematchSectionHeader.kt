/*
 * Draws a section header row with an icon drawn at 24 dp followed by the title in the secondary
 * text colour and subtitle style, vertically centred, with 8 dp horizontal and 10 dp vertical
 * padding around the row.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.teamicon.ui.compose
import app.icon.ImageSource
import melnotro.theme.Theme

@Composable
fun PrematchSectionHeader(title: String, icon: ImageSource = ImageSource.EmptyImage.EMPTY) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 10.dp),
    ) {
        // When no icon is passed, the default ImageSource.EmptyImage.EMPTY still goes through
        // compose, so the title keeps its position after the 24 dp slot.
        icon.compose(Modifier.size(24.dp))
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Theme.colors.textSecondary,
            style = Theme.typography.subtitle,
        )
    }
}
