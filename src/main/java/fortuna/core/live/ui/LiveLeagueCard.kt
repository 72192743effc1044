/*
 * Wraps caller-supplied rows in a rounded, elevated card under a league header. The header holds a
 * small icon from a drawable resource and the league name, with a full-width divider below it. The
 * content lambda runs last inside the same Column in ColumnScope, so its children stack directly
 * under the divider and can use column modifiers such as weight.
 */
package fortuna.core.live.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import melnotro.theme.Theme as LegacyTheme

@Composable
fun LiveLeagueCard(
    modifier: Modifier = Modifier,
    iconResource: Int,
    name: String,
    content: (@Composable ColumnScope.() -> Unit),
) {
    // Only the Card receives the caller's modifier, so size or padding passed in applies to the
    // whole card, while the inner layout uses its own modifiers.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = LegacyTheme.colors.cardBackground,
        elevation = 4.dp,
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                Row(
                    modifier =
                        Modifier.padding(
                            start = 16.dp,
                            top = 12.dp,
                            end = 16.dp,
                            bottom = 8.dp,
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Color.Unspecified keeps the drawable's own colours, and the null content
                    // description means accessibility services skip this icon.
                    Icon(
                        painterResource(iconResource),
                        modifier = Modifier.size(14.dp),
                        tint = Color.Unspecified,
                        contentDescription = null,
                    )
                    // The weight of 1 gives the name all the row width left after the icon and its
                    // 8 dp start padding. With no line limit set, a long name wraps onto more
                    // lines.
                    Text(
                        text = name,
                        modifier = Modifier.padding(start = 8.dp).weight(1F),
                        style = LegacyTheme.typography.labelExtraSmall,
                        color = LegacyTheme.colors.textSecondary,
                    )
                }

                // This 1 dp rule spans the card's width and separates the header from the content.
                Divider(
                    modifier = Modifier.fillMaxWidth().height(1.dp),
                    color = LegacyTheme.colors.divider,
                )

                // The caller's rows go in last, and spacedBy(0.dp) adds no gap between them or
                // after the divider.
                content()
            }
        },
    )
}
