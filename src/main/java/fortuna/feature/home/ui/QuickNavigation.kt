/*
 * Builds the home screen's quick-navigation strip, a row of equal-width tiles, each with an icon
 * and a label. `QuickNavigationContainer` takes the items from `QuickNavigationViewModel` and
 * sends the `url` of a tapped tile to `model.openUrl`. `QuickNavigation` holds no state of its own
 * and only forwards the url string through `onItemClick`. Each `QuickNavigationItem` draws an 80
 * dp rounded tile whose icon Coil loads asynchronously, with a label of up to two lines below it.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import fortuna.feature.home.presentation.QuickNavigationViewModel
import melnotro.quicknavigation.QuickNavigationItem
import melnotro.theme.Theme
import org.koin.androidx.compose.koinViewModel

@Composable
fun QuickNavigation(
    items: List<QuickNavigationItem>?,
    onItemClick: (String) -> Unit,
) {
    // A null list draws nothing. An empty list still draws an empty row with its 22 dp top
    // padding.
    items?.let {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 22.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // `weight(1f)` gives every tile an equal share of the row width, so four items each
            // get a quarter.
            it.forEach { item ->
                QuickNavigationItem(
                    modifier = Modifier.weight(1f),
                    data = item,
                    onItemClick = onItemClick,
                )
            }
        }
    }
}

@Composable
fun QuickNavigationContainer() {
    // `collectAsState` collects for as long as this is in composition, whatever the lifecycle
    // state, unlike the lifecycle-aware collection in `MarathonList`.
    val model = koinViewModel<QuickNavigationViewModel>()

    QuickNavigation(
        items = model.items.collectAsState().value,
        onItemClick = { model.openUrl(it) },
    )
}

@Composable
fun QuickNavigationItem(
    modifier: Modifier,
    data: QuickNavigationItem,
    onItemClick: (String) -> Unit,
) {
    Column(
        modifier = modifier.width(80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only this 80 dp box reacts to clicks, so tapping the label below it does nothing.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clickable { onItemClick(data.url) }
                .background(color = Theme.fegColors.surfacePrimary, shape = RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has a null content description, so accessibility services treat it as
            // decorative and only the label text describes the tile.
            SubcomposeAsyncImage(
                model = data.icon,
                contentDescription = null,
                modifier = Modifier
                    .width(48.dp)
                    .height(48.dp),
                contentScale = ContentScale.Fit,
            ) {
                // This is what draws the loaded image. Because a content lambda is passed, leaving
                // this call out would leave the box empty.
                SubcomposeAsyncImageContent()
            }
        }

        // Labels longer than two lines are cut off at `maxLines = 2`.
        Text(
            text = data.label,
            modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
            color = Theme.fegColors.textPrimary,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            maxLines = 2,
        )
    }
}
