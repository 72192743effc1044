/*
 * Shows an optional info card that fades in when its data arrives and fades out when the data
 * becomes null. InfoCard wraps the card in shakeAnimation only when a shakeTarget is set, then
 * hands off to InternalInfoCard. InternalInfoCard remembers the last non-null card so the fade-out
 * still has content to draw. The card type picks the colours and the leading icon, and the action
 * button and the info icon appear only when their data is present.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.ShakeAnimation as shakeAnimation
import melnotro.theme.Theme as AppTheme
import melnotro.resources.R
import java.util.Locale

@Composable
fun InfoCard(
    card: InfoCardData?,
    modifier: Modifier = Modifier,
) {
    // The safe call sends a null card to the else branch, so hiding the card never goes through
    // shakeAnimation. In the shaking branch the caller's modifier goes to the wrapper and not to
    // the inner card, so it is applied only once.
    if (card?.shakeTarget != null) {
        shakeAnimation(
            card.shakeTarget,
            modifier = modifier,
        ) {
            // The card is smart-cast to non-null here because the shakeTarget check above already
            // dereferenced it.
            InternalInfoCard(card = card)
        }
    } else {
        InternalInfoCard(card = card, modifier = modifier)
    }
}

@Composable
private fun InternalInfoCard(
    card: InfoCardData?,
    modifier: Modifier = Modifier,
) {
    // The state is created once with the first card passed in and then survives recompositions.
    val lastCard = remember { mutableStateOf(card) }
    // This assignment runs during composition, and a null card never overwrites the stored value.
    // For example, after A is shown and then null arrives, lastCard still holds A.
    if (card != null) lastCard.value = card
    // Visibility depends only on whether the current card is null. The enter and exit transitions
    // are the library's default fade specs.
    AnimatedVisibility(
        visible = card != null,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // While the card is null the last shown card is drawn, so the exit fade has content.
        (card ?: lastCard.value)?.let {
            // Every type other than Positive uses the default card colours and the negative icon.
            val isPositive = it.type == InfoCardData.Type.Positive
            val colorFillCard =
                if (isPositive) {
                    AppTheme.colors.cardHighlight
                } else {
                    AppTheme.colors.cardDefault
                }

            val colorContent =
                if (isPositive) {
                    AppTheme.colors.onCardHighlight
                } else {
                    AppTheme.colors.onCardDefault
                }

            val icon =
                if (isPositive) {
                    R.drawable.icon_positive
                } else {
                    R.drawable.icon_negative
                }

            // The outer 16dp padding surrounds both the card and the overlaid info icon.
            Box(modifier = Modifier.padding(16.dp)) {
                // This inner Box lets the info icon be drawn over the card and aligned to its
                // top-end corner.
                Box {
                    // The clip uses the same 12dp shape as the card itself, so drawing stays
                    // inside the rounded corners.
                    Card(
                        modifier = Modifier.clip(RoundedCornerShape(12.dp)),
                        shape = RoundedCornerShape(12.dp),
                        colors =
                            CardDefaults.cardColors(
                                containerColor = colorFillCard,
                                contentColor = colorContent,
                            ),
                    ) {
                        Column {
                            Row(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The icon is decorative, so it has no content description.
                                Image(
                                    painter = painterResource(id = icon),
                                    contentDescription = null,
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // weight(1f) gives the text column whatever row width the icon and
                                // spacer leave. Long titles and subtitles then wrap instead of
                                // pushing past the card edge.
                                Column(
                                    modifier =
                                        Modifier.wrapContentHeight().weight(1f),
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        text = it.title,
                                        // Keeps the title clear of the info icon in the top end corner
                                        modifier = Modifier.padding(end = if (it.iconAction != null) 16.dp else 0.dp),
                                        color = colorContent,
                                        style =
                                            AppTheme.typography.titleSmall.copy(
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold,
                                                lineHeight = 20.sp,
                                            ),
                                    )
                                    Text(
                                        text = it.subtitle,
                                        color = colorContent,
                                        style =
                                            AppTheme.typography.bodySmall.copy(
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Normal,
                                                lineHeight = 16.sp,
                                            ),
                                    )
                                }
                            }

                            // The button row exists only when a button is supplied, and it fills
                            // the card width minus 16dp on each side. Padding is applied before
                            // the clip, so only the button's own area is rounded.
                            it.button?.let { button ->
                                Button(
                                    onClick = button.onClick,
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                horizontal = 16.dp,
                                                vertical = 12.dp,
                                            )
                                            .clip(RoundedCornerShape(12.dp)),
                                    shape = RoundedCornerShape(12.dp),
                                    colors =
                                        ButtonDefaults.buttonColors(
                                            containerColor = AppTheme.colors.buttonPrimary,
                                            contentColor = AppTheme.colors.onButtonPrimary,
                                        ),
                                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
                                ) {
                                    // Locale.ROOT keeps the uppercasing independent of the device
                                    // locale, for example so that "i" does not become a dotted
                                    // capital under a Turkish locale.
                                    Text(
                                        text = button.label.uppercase(Locale.ROOT),
                                        color = AppTheme.colors.onButtonPrimary,
                                        style =
                                            TextStyle(
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.SemiBold,
                                            ),
                                    )
                                }
                            }
                        }
                    }
                    // The icon is declared after the Card in the same Box, so it draws on top. The
                    // modifier order is padding, then clickable, then size, so the tap area is the
                    // 16dp icon and not its padding. The tint is always onCardDefault, even on
                    // highlighted cards.
                    it.iconAction?.let { iconAction ->
                        Icon(
                            painter = painterResource(id = R.drawable.icon_info),
                            contentDescription = null,
                            modifier =
                                Modifier
                                    .padding(top = 16.dp, end = 16.dp)
                                    .clickable(onClick = iconAction.onClick)
                                    .size(16.dp)
                                    .align(Alignment.TopEnd),
                            tint = AppTheme.colors.onCardDefault,
                        )
                    }
                }
            }
        }
    }
}
