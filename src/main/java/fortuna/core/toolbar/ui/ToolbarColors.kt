package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import melnotro.theme.Theme

/**
 * The colour of the system (status) bar and of the toolbar background.
 */
@Immutable
data class ToolbarColors(
    val systemColor: Color,
    val toolbarBackground: Color,
) {
    companion object {
        // An omitted color falls back to the theme's dark toolbar color.
        @Composable
        fun dark(
            systemColor: Color = Theme.colors.borderPrimaryDark,
            toolbarBackground: Color = Theme.colors.borderPrimaryDark,
        ): ToolbarColors = ToolbarColors(systemColor, toolbarBackground)

        // An omitted color falls back to the theme's light toolbar color.
        @Composable
        fun light(
            systemColor: Color = Theme.colors.focusBackground,
            toolbarBackground: Color = Theme.colors.focusBackground,
        ): ToolbarColors = ToolbarColors(systemColor, toolbarBackground)
    }
}
