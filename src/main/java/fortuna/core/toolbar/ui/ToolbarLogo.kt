package fortuna.core.toolbar.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import melnotro.toolbar.ToolbarLogoProvider

import org.koin.compose.koinInject

@Composable
fun ToolbarLogo() {
    val logo = koinInject<ToolbarLogoProvider>()
    // Icon tints the whole painter with the tint colour, replacing the logo's own colours unless that
    // colour is Color.Unspecified.
    Icon(
        painter = logo.painter(),
        contentDescription = null,
        modifier = Modifier.padding(start = 8.dp, bottom = 4.dp),
        tint = Color.Unspecified
    )
}
