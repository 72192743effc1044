/*
 * Draws a shimmering placeholder layout with fixed sizes and no input data. It shows a
 * horizontally scrollable row of ten pill-shaped blocks, then six cards, each with two stacked
 * bars on the left and two small boxes on the right. The only state is the remembered scroll
 * position of the pill row.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import melnotro.effects.shimmer
import melnotro.theme.Theme

@Composable
internal fun ShimmerOfferTab() {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Padding is on the start side only and the row scrolls horizontally, because ten 80 dp
        // pills with ten 6 dp gaps need 860 dp of width.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 12.dp, bottom = 12.dp)
                    .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each pass adds a pill and then a gap, so a 6 dp gap also follows the last pill.
            repeat(10) {
                // clip comes before shimmer, so the effect is drawn inside the rounded shape. A 20
                // dp radius on a 32 dp tall block is clamped to half the height, which gives fully
                // round ends.
                Box(
                    modifier =
                        Modifier
                            .height(32.dp)
                            .width(80.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .shimmer(),
                )
                Spacer(modifier = Modifier.width(6.dp))
            }
            Spacer(modifier = Modifier.height(20.dp))
        }

        // Each card has 4 dp vertical padding, so two neighbouring cards end up 8 dp apart.
        repeat(6) {
            Card(
                modifier =
                    Modifier
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                shape = RoundedCornerShape(8.dp),
                elevation =
                    CardDefaults.cardElevation(
                        defaultElevation = 4.dp,
                    ),
                colors =
                    CardDefaults.cardColors(
                        containerColor = Theme.color.cardBackground,
                    ),
            ) {
                // The row has three children with two 20 dp gaps between them. After those 40 dp,
                // the width is shared 3:1:1 by weight, so the left column gets 60% and each right
                // box gets 20%. Children sit at the top because no vertical alignment is set.
                Row(
                    modifier =
                        Modifier
                            .padding(horizontal = 8.dp, vertical = 8.dp)
                            .fillMaxWidth()
                            .height(56.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    Column(
                        modifier = Modifier.weight(3f),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Two 16 dp bars with 8 dp spacing use 40 dp of the 56 dp row. Widths of
                        // 45% and 50% make the two bars end at different points.
                        Box(
                            modifier =
                                Modifier
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(Color.Gray)
                                    .height(16.dp)
                                    .fillMaxWidth(0.45f)
                                    .shimmer(),
                        )

                        Box(
                            modifier =
                                Modifier
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(Color.Gray)
                                    .height(16.dp)
                                    .fillMaxWidth(0.5f)
                                    .shimmer(),
                        )
                    }

                    repeat(2) {
                        // height(16.dp) comes before fillMaxHeight in the chain, so the box stays
                        // 16 dp tall. Its width is set by weight(1f), which fillMaxWidth then
                        // fills.
                        Box(
                            modifier =
                                Modifier
                                    .clip(RoundedCornerShape(2.dp))
                                    .background(Color.Gray)
                                    .height(16.dp)
                                    .fillMaxHeight()
                                    .fillMaxWidth()
                                    .shimmer()
                                    .weight(1f),
                        )
                    }
                }
            }
        }
    }
}
