/*
 * Draws one competitor's line on a live match card from a single LiveCompetitor, with no state of
 * its own. The icon, the bold one-line name and an optional red-card badge come first. Each period
 * score and then the total score follow at the row's end. Test tags on the row, icon, name, period
 * scores and total let UI tests find each part.
 */
package fortuna.core.live.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.teamicon.ui.compose
import fortuna.core.test.TestingTagsEnum
import app.icon.ImageSource
import app.live.LiveCompetitor
import cz.pelvalin.fortuna.pl.R as CricketRes
import melnotro.theme.Theme as LegacyTheme

@Composable
fun Competitor(liveCompetitor: LiveCompetitor) {
    Row(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .testTag(TestingTagsEnum.LiveOverviewMatchCardCompetitorSection.text),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        liveCompetitor.icon.compose(
            modifier =
                Modifier
                    .size(16.dp)
                    .testTag(TestingTagsEnum.LiveOverviewMatchCardCompetitorIcon.text),
            contentDescription = "${liveCompetitor.competitorName}_competitor_icon",
        )
        // The 8 dp gap is added only when the icon is a real image, so an EmptyImage.EMPTY icon
        // leaves no extra space before the name.
        if (liveCompetitor.icon != ImageSource.EmptyImage.EMPTY) Spacer(modifier = Modifier.width(8.dp))
        Text(
            modifier = Modifier.testTag(TestingTagsEnum.LiveOverviewMatchCardCompetitor.text),
            text = liveCompetitor.competitorName,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = LegacyTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The badge appears only for a positive count, so zero shows nothing.
        if (liveCompetitor.redCardsCount > 0) {
            Spacer(modifier = Modifier.width(4.dp))
            Box(
                modifier =
                    Modifier.padding(horizontal = 5.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // One red card and several red cards use different icons; above one, the count is drawn on top
                Icon(
                    modifier = Modifier.wrapContentSize(Alignment.Center),
                    painter =
                        painterResource(
                            if (liveCompetitor.redCardsCount == 1) {
                                CricketRes.drawable.ic_live_red_card
                            } else {
                                // Every count of two or more uses this icon, for example 2, 3 or 5
                                // cards.
                                CricketRes.drawable.ic_live_double_red_card
                            },
                        ),
                    contentDescription = "${liveCompetitor.competitorName}_red_card",
                    tint = Color.Unspecified,
                )

                // This matches the icon choice above. A count of 1 shows the bare single-card
                // icon, while a count of 3 shows the double icon with "3" laid over it at the
                // Box's start, padded by 1 dp.
                if (liveCompetitor.redCardsCount > 1) {
                    Text(
                        modifier = Modifier.padding(1.dp),
                        style = LegacyTheme.typography.body1.copy(fontSize = 11.sp),
                        text = liveCompetitor.redCardsCount.toString(),
                        color = LegacyTheme.colors.textPrimary,
                    )
                }
            }
        }

        // The weight of 1 takes up the width left over after the unweighted items, which pushes
        // the period scores and the total to the end of the row.
        Spacer(modifier = Modifier.weight(1F))

        // An 8 dp gap comes before each period score. An empty list renders no period texts, so
        // only the total shows. For example, [6, 4] draws "6" and then "4" ahead of the score.
        liveCompetitor.gamePeriodsScore.forEach {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = it.toString(),
                fontWeight = FontWeight.Medium,
                fontSize = 12.sp,
                color = LegacyTheme.colors.textSecondary,
                modifier = Modifier.testTag(TestingTagsEnum.LiveOverviewMatchCardCompetitorPeriodScore.text),
            )
        }

        // A fixed 16 dp separates the total from the last period score, or from the weighted
        // spacer when there are none. The total is shown exactly as the string given.
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            modifier = Modifier.testTag(TestingTagsEnum.LiveOverviewMatchCardCompetitorScore.text),
            text = liveCompetitor.score,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            color = LegacyTheme.colors.textPrimary,
        )
    }
}
