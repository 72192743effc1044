/*
 * Lays out the parts of an EmptyScreenState in a centred, padded column; parts that are null are
 * left out.
 */
package fortuna.feature.evlaFen.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.evlafen.EmptyScreenState
import melnotro.theme.Theme

/**
 * An arena list's empty or error screen: the state's icon, title and message, and its button when it has one.
 */
@Composable
fun EmptyScreen(modifier: Modifier, state: EmptyScreenState) {
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon has no content description, and its 36 dp top padding moves the whole block
        // down from the top.
        Icon(painterResource(state.icon), null, Modifier.padding(top = 36.dp), tint = Theme.fegColors.icon)
        Text(state.title, color = Theme.fegColors.text, textAlign = TextAlign.Center, style = Theme.typography.headline)
        // A null message leaves no gap, so the button follows the title directly.
        state.message?.let { Text(it, color = Theme.fegColors.text, textAlign = TextAlign.Center, style = Theme.typography.body) }
        // The button's title and click handler come straight from the state; only the 16 dp gap
        // above it is set here.
        state.button?.let { button ->
            Button(onClick = button.onClick, modifier = Modifier.padding(top = 16.dp)) { Text(button.title) }
        }
    }
}
