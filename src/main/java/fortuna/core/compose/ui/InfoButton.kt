package fortuna.core.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import melnotro.resources.R

/**
 * The round "i" button that toggles a card's info text; [highlighted] shows it in its active form
 * while the info is open.
 */
@Composable
fun InfoButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    highlighted: Boolean,
) {
    Icon(
        painter = painterResource(
            if (highlighted) R.drawable.ic_info_rounded_market_active else R.drawable.ic_info_rounded_market,
        ),
        contentDescription = null,
        modifier = modifier.clickable(onClick = onClick),
        tint = Color.Unspecified,
    )
}
