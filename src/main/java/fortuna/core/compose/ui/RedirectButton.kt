/*
 * Draws a tappable row whose text reads prefix, an italic accent in its own colour, then postfix,
 * followed by a right chevron. RedirectButton puts that row on a raised, rounded surface with the
 * focus background. TransparentRedirectButton shows the same row with no surface. Both pass their
 * arguments unchanged to one private composable, which holds all layout and text styling.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.theme.R
import melnotro.theme.Theme

/**
 * The caller's modifier goes on the Surface, so size and outer spacing shape the card while the
 * inner row keeps its default Modifier.
 */
@Composable
fun RedirectButton(
    modifier: Modifier,
    prefix: String,
    accent: String,
    postfix: String,
    accentColor: Color = Theme.colors.primary,
    onClick: () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = Theme.colors.focusBackground,
        elevation = 4.dp
    ) {
        RedirectButtonInternal(
            onClick = onClick,
            prefix = prefix,
            accentColor = accentColor,
            accent = accent,
            postfix = postfix
        )
    }
}

@Composable
private fun RedirectButtonInternal(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    prefix: String,
    accentColor: Color,
    accent: String,
    postfix: String
) {
    // clickable comes before padding, so the 16dp inset lies inside the touch target.
    Row(
        modifier = modifier
            .clickable(
                onClick = onClick
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Text below inherits bold 13sp body1, and its own color and textAlign override only
        // those fields.
        CompositionLocalProvider(
            LocalTextStyle provides Theme.typography.body1.copy(fontSize = 13.sp, fontWeight = FontWeight.Bold)
        ) {
            // weight(1f, false) lets the text take only the width it needs, but it shrinks and
            // wraps when long instead of pushing the chevron out of the row.
            Text(
                text = buildAnnotatedString {
                    // With prefix "Go", accent "home" and postfix "now" the text is "Go  home
                    // now". The two spaces around the accent carry its span style.
                    append("$prefix ")

                    withStyle(
                        SpanStyle(color = accentColor, fontStyle = FontStyle.Italic)
                    ) {
                        append(" $accent ")
                    }
                    append(postfix)
                },
                modifier = Modifier.weight(1f, false),
                color = Theme.colors.textPrimary,
                textAlign = TextAlign.Center)
        }
        Icon(
            painter = painterResource(id = R.drawable.chevron_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 22.dp),
            tint = Theme.colors.textPrimary
        )
    }
}

/**
 * Puts the modifier straight on the row, so any background must come from the caller.
 */
@Composable
fun TransparentRedirectButton(
    modifier: Modifier,
    prefix: String,
    accent: String,
    postfix: String,
    accentColor: Color = Theme.colors.primary,
    onClick: () -> Unit
) {
    RedirectButtonInternal(
        modifier = modifier,
        onClick = onClick,
        prefix = prefix,
        accentColor = accentColor,
        accent = accent,
        postfix = postfix
    )
}
