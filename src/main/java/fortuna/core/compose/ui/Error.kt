package fortuna.core.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.theme.Theme as AppTheme

/**
 * This function shows the error message to the user.
 *
 * @param iconPainter The icon that will be shown above the [titleText].
 * @param titleText The text that will be shown below the [iconPainter].
 * @param subtitleText The text that will be shown below the [titleText].
 * @param buttonIconPainter An optional icon that will be shown before the [buttonText].
 * @param buttonText An optional text that will be shown inside the reload button.
 * @param onReloadClicked The action that will be executed when the user presses the reload button.
 * The button is shown only when this is set and [buttonText] is not blank.
 */
@Composable
public fun Error(
    modifier: Modifier = Modifier,
    iconPainter: Painter,
    titleText: String,
    subtitleText: String,
    buttonIconPainter: Painter? = null,
    buttonText: String? = null,
    onReloadClicked: (() -> Unit)? = null,
) {
    // The column fills all the space it is given and centres its content both ways. The 8 dp side
    // padding keeps wrapped, centred text away from the edges.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The tint redraws the icon in the title's text colour, whatever colours the painter has.
        Image(
            painter = iconPainter,
            contentDescription = "",
            colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
        )

        Spacer(
            modifier = Modifier.height(32.dp),
        )

        Text(
            text = titleText,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h2.copy(
                fontSize = 20.sp,
            ),
        )

        Spacer(
            modifier = Modifier.height(8.dp),
        )

        Text(
            text = subtitleText,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1,
        )

        // The button and the spacer above it appear only when both a callback and non-blank text
        // are given. A callback without text shows nothing. The check also makes both values
        // non-null inside this block.
        if (onReloadClicked != null && !buttonText.isNullOrBlank()) {
            Spacer(
                modifier = Modifier.height(26.dp),
            )

            TextButton(
                onClick = onReloadClicked,
            ) {
                // The spacer belongs to the icon, so the text has no leading gap when there is no
                // icon.
                buttonIconPainter?.also {
                    Image(
                        painter = it,
                        contentDescription = "",
                    )

                    Spacer(
                        modifier = Modifier.width(
                            width = 10.dp,
                        ),
                    )
                }

                // The colour is set inside the style, which is copied from the title style at a
                // smaller, lighter size.
                Text(
                    text = buttonText,
                    style = AppTheme.typography.h2.copy(
                        color = AppTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Light,
                    ),
                )
            }
        }
    }
}
