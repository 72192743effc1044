/*
 * Renders one prematch match card from a PrematchMatch model. From top to bottom it shows a header
 * with date and time text and an optional bet builder badge, the competitor row, an optional
 * market name, the odds matrix, and an optional button toward live markets. All text, icons and
 * odds state are read from the match, and each tap is passed to a callback held by that same
 * match, so the card keeps no state of its own. Both private helpers are composed from
 * PrematchMatchCard.
 */
package fortuna.core.prematch.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.icon.ImageSource
import fortuna.core.compose.ui.TransparentRedirectButton
import fortuna.core.odds.ui.OddMatrix
import fortuna.core.prematch.presentation.model.PrematchMatch
import fortuna.core.teamicon.ui.compose
import fortuna.core.test.TestingTagsEnum
import melnotro.theme.Theme

@Composable
private fun BetBuilderBadge(match: PrematchMatch) {
    // One shape is used for the clip, the border and the background, so the outline and the fill
    // share the same 8dp corners.
    val shape = RoundedCornerShape(8.dp)
    // Outlined badge when the theme asks for a border, filled otherwise
    val shapeModifier =
        Modifier
            .clip(shape)
            .let {
                if (Theme.fegColors.useBadgeBorder) {
                    it.border(1.dp, Theme.fegColors.badge, shape)
                } else {
                    it.background(Theme.fegColors.badge)
                }
            }

    // Letter spacing in em scales with font size, so at 10sp the spacing of 0.3em comes to about
    // 3sp.
    val badgeStyle =
        TextStyle(
            color = Theme.fegColors.onBadge,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            letterSpacing = 0.3.em,
        )

    // The label is uppercased at draw time, so the model may hold any case. The character offset
    // that ClickableText gives to onClick is ignored, so a tap anywhere on the label opens the bet
    // builder.
    ClickableText(
        text = AnnotatedString(match.betBuilderLabel.uppercase()),
        modifier =
            shapeModifier
                .padding(horizontal = 6.dp, vertical = 6.dp)
                .testTag(TestingTagsEnum.PrematchOverviewBetBuilder.text),
        style = badgeStyle,
        onClick = { match.onBetBuilderClick.invoke() },
    )
}

@Composable
private fun Competitors(
    name1: String,
    icon1: ImageSource,
    name2: String,
    icon2: ImageSource,
) {
    // When the first name is blank, nothing is emitted and the row takes no space. When only the
    // second name is blank, the row still draws the first name and the separator.
    if (name1.isBlank()) return

    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon1.compose(Modifier.size(16.dp), null)
        // The 8dp spacer is added only for a non-empty icon, so an EmptyImage leaves no gap beside
        // the name. The icon itself is still composed at 16dp either way.
        if (icon1 !is ImageSource.EmptyImage) {
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The weight uses fill = false, so each name is measured after the unweighted icons,
        // spacers and separator. Each name may take up to half of the width that is left and
        // ellipsizes on one line. This way one long name cannot push the other name out of the
        // row.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = name1,
            color = Theme.fegColors.textPrimary,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The separator has no weight, so it is measured first and never truncated.
        Text(
            text = " - ",
            modifier = Modifier,
            color = Theme.fegColors.textPrimary,
            fontWeight = FontWeight.Bold,
        )
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = name2,
            color = Theme.fegColors.textPrimary,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        if (icon2 !is ImageSource.EmptyImage) {
            Spacer(modifier = Modifier.width(8.dp))
        }
        icon2.compose(
            Modifier
                .size(16.dp),
            null,
        )
    }
}

@Composable
fun PrematchMatchCard(
    modifier: Modifier = Modifier,
    match: PrematchMatch,
) {
    // Background comes before clickable and padding, so the colour and the tap area both cover the
    // padded space.
    Column(
        modifier =
            modifier
                .background(
                    color = Theme.fegColors.surfacePrimary,
                ).clickable(onClick = { match.onClick() })
                .padding(top = 8.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the date text fill the free width and pushes the badge to the
                // end. A long date ellipsizes instead of squeezing the badge.
                Text(
                    modifier = Modifier.weight(1f),
                    text = match.dateTimeInfo,
                    color = Theme.fegColors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (match.isBetBuilderAvailable) {
                    BetBuilderBadge(match)
                }
            }
        }
        Competitors(
            name1 = match.firstCompetitorName,
            icon1 = match.firstCompetitorIcon,
            name2 = match.secondCompetitorName,
            icon2 = match.secondCompetitorIcon,
        )
        // A blank market name is skipped entirely, so its 8dp top gap goes with it.
        if (match.marketName.isNotBlank()) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                text = match.marketName,
                color = Theme.fegColors.textSecondary,
                fontSize = 12.sp,
            )
        }
        // The clicked item from the matrix is forwarded unchanged to the match for both short and
        // long presses.
        OddMatrix(
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .testTag(TestingTagsEnum.PrematchOverviewMatchCardOddsSection.text),
            state = match.oddMatrixState,
            onClick = { match.onOddClicked(it) },
            onLongClick = { match.onOddLongClicked(it) },
            oddSpacing = 2.dp,
        )
        // The button appears only when a live match id exists. Its click uses a safe call, so a
        // null liveMarketsButtonClick does nothing. The accent text sits between the prefix and
        // the postfix in the live colour.
        if (match.liveMatchId != null) {
            TransparentRedirectButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                        .testTag(
                            TestingTagsEnum.PrematchOverviewMirrorButton.text,
                        ),
                prefix = match.showLabel,
                accent = match.liveLabel,
                postfix = match.marketsLabel,
                accentColor = Theme.fegColors.live,
                onClick = { match.liveMarketsButtonClick?.invoke() },
            )
        }
    }
}
