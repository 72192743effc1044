/*
 * Builds a Material 3 card from a Card value inside a fade-in and fade-out AnimatedVisibility. A
 * single flag, standard, decides together the container colours, whether the icon appears and the
 * colours of both texts.
 */
package cz.pelvalin.fortuna.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card as MaterialCard
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pelvalin.fortuna.pl.R
import melnotro.theme.Theme

/**
 * Shows an animated card only while [card] is non-null. Standard cards get the themed container
 * colours and the bets-forbidden icon; every other type gets default colours and no icon.
 */
@Composable
fun InfoCard(
    card: Card?,
    modifier: Modifier = Modifier,
) {
    // visible follows whether card is non-null, so setting card to null plays the fadeOut exit
    // instead of removing the card at once.
    AnimatedVisibility(
        visible = card != null,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // AnimatedVisibility can keep this content composed during the exit fade, when card is
        // already null; the early return then draws nothing and lets card be treated as non-null
        // below.
        card ?: return@AnimatedVisibility
        // This is an identity check against the Standard singleton, so every other CardType yields
        // false.
        val standard = card.type === Card.CardType.Standard.INSTANCE
        val shape = RoundedCornerShape(12.dp)
        val colors = if (standard) {
            CardDefaults.cardColors(
                containerColor = Theme.fegColors.surfaceInverse,
                contentColor = Theme.fegColors.textInverse,
            )
        } else {
            CardDefaults.cardColors()
        }
        // The 16.dp padding sits outside the clip, and the same 12.dp shape is both clipped and
        // passed to the card, so the two outlines match.
        MaterialCard(
            modifier = Modifier
                .padding(16.dp)
                .clip(shape),
            shape = shape,
            colors = colors,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (standard) {
                    // Because contentDescription is null, accessibility services treat the icon as
                    // decorative.
                    Image(painter = painterResource(R.drawable.ic_bets_forbidden), contentDescription = null)
                    Spacer(Modifier.width(8.dp))
                }
                Column {
                    Text(
                        card.title,
                        style = Theme.typography.body1.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold),
                        color = if (standard) Theme.fegColors.textInverse else Theme.fegColors.textPrimary,
                    )
                    // A null description adds no second Text, leaving the title alone in the
                    // column.
                    card.description?.let {
                        Text(
                            it,
                            style = Theme.typography.body2,
                            color = if (standard) Theme.fegColors.textInverse else Theme.fegColors.textSecondary,
                        )
                    }
                }
            }
        }
    }
}
