/*
 * Renders the current banner's button label as bold 14 sp text in the theme's primary button text
 * colour.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import melnotro.herobanner.HeroBannerPageState
import melnotro.theme.Theme

private class HeroBannerButtonLabel(private val state: HeroBannerPageState) {
    @Composable
    fun renderButtonLabel(button: RowScope) {
        // The fontSize and fontWeight given here override the ones in headerMobile, so only that
        // style's other attributes carry over.
        Text(
            text = state.banner.buttonLabel,
            style = Theme.typography.headerMobile,
            color = Theme.colors.buttonTextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
