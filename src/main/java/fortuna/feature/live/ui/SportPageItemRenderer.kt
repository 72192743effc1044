/*
 * Turns one position of a lazy list of ListItem values into UI. A league entry becomes a
 * LiveOverviewContainer, given an icon index looked up by its sport id. A match entry becomes a
 * card that wraps SportPage_Card at the fixed card height. Other kinds of ListItem draw nothing.
 */
package fortuna.feature.live.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import fortuna.core.test.TestingTagsEnum
import melnotro.image.KeyIndexResolver
import app.live2.ListItem
import melnotro.theme.Theme

/**
 * Renders one entry of the sport page list: a league header or a match card.
 */
internal class SportPageItemRenderer(
    private val items: List<ListItem>,
    private val iconProvider: KeyIndexResolver,
    private val cardHeight: Int,
) {
    @Composable
    fun renderItem(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Indexing throws for a position outside items, so the lazy list must be built from this
        // same list.
        val item = items[index]
        when (item) {
            is ListItem.League -> {
                // The header sits on the list background and carries a test tag so UI tests can
                // find league rows.
                val containerModifier =
                    Modifier
                        .background(Theme.color.listBackground)
                        .testTag(TestingTagsEnum.LiveOverviewLeagueName.text)
                LiveOverviewContainer(
                    containerModifier,
                    iconProvider.lookupIndex(item.sportId),
                    item.id,
                )
            }

            is ListItem.Match -> {
                val backGroundolor = Theme.color.listBackground
                // Only a match with isLast set gets 8 dp bottom padding and rounded bottom
                // corners. Other match cards are square at both ends, so a run of matches draws as
                // one joined block that closes with rounded corners and a gap after the last
                // match.
                val containerModifier =
                    Modifier
                        .background(backGroundolor)
                        .padding(bottom = 8.dp.takeIf { item.isLast } ?: 0.dp)
                        .testTag(TestingTagsEnum.LiveOverviewLeagueMatches.text)
                Card(
                    modifier = containerModifier,
                    shape =
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp.takeIf { item.isLast } ?: 0.dp,
                            bottomStart = 8.dp.takeIf { item.isLast } ?: 0.dp,
                        ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    colors =
                        CardDefaults.cardColors(
                            containerColor = Theme.color.cardBackground,
                        ),
                    content = {
                        SportPage_Card(cardHeight, item)
                    },
                )
            }

            else -> {}
        }
    }
}
