/*
 * Draws a score string as a small badge: a 16 dp tall box with a 1.2 dp rounded border and bold 10
 * sp text centred inside, both in the theme's score colour.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.test.TestingTagsEnum
import melnotro.theme.Theme

@Composable
internal fun ScoreIcon(
    modifier: Modifier,
    score: String,
) {
    // requiredHeight fixes the badge at 16 dp whatever the parent allows. The 24 dp minimum width
    // keeps a one-digit score at least that wide, and longer scores widen the box.
    Box(
        modifier =
            modifier
                .requiredHeight(16.dp)
                .defaultMinSize(minWidth = 24.dp, minHeight = 16.dp)
                .border(1.2.dp, Theme.color.scoreColor, RoundedCornerShape(2.dp))
                .padding(horizontal = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A score too long for the available width is cut to one line ending in an ellipsis.
        Text(
            modifier = Modifier.testTag(TestingTagsEnum.LiveDetailTabScoreboard.text),
            text = score,
            color = Theme.color.scoreColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
                Theme.typography.caption.copy(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.sp,
                ),
        )
    }
}
