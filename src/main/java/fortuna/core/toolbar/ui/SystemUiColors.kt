package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import melnotro.theme.Theme

@Composable
fun SystemUiColors(
    background: Color
) {
    val systemUiController: SystemUiController =
        rememberSystemUiController()
    val navBarColor: Color = Theme.fegColors.backgroundPrimary
    // Re-runs when the controller, background or navBarColor changes; navBarColor is read from the theme.
    DisposableEffect(systemUiController, background, navBarColor) {
        systemUiController.setNavigationBarColor(
            color = navBarColor
        )
        // Dark status bar icons on a light background
        val isStatusBarLightColor = background.luminance() > 0.5
        // For example, white (luminance 1.0) gets dark icons, while black (0.0) gets light icons.
        systemUiController.setStatusBarColor(
            color = background,
            darkIcons = isStatusBarLightColor
        )
        // Nothing is restored on dispose; the colours stay until another caller sets them.
        onDispose { }
    }
}
