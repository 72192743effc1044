package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.evlafen.CopyState
import melnotro.theme.Theme

/**
 * The card's copy button: its label across the card's width; a tap runs the state's action.
 */
@Composable
fun CopyButton(
    state: CopyState,
    modifier: Modifier = Modifier
) = Text(
    text = state.text,
    modifier = modifier
        .fillMaxWidth()
        .clickable { state.onClick.invoke() }
        .padding(vertical = 10.dp)
        .testTag("EvlaFenCopyButton"),
    color = Theme.colors.primary,
    fontSize = 12.sp,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center
)
