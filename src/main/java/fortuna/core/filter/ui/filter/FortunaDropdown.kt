package fortuna.core.filter.ui.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape

import fortuna.core.compose.ui.LazyColumnPaginated
import fortuna.core.localisation.domain.StringKey
import app.ui.chipfield.FortunaDropdownState
import app.ui.chipfield.SelectorItem
import melnotro.localisation.LocalisationManager
import melnotro.resources.Drawables
import melnotro.theme.Theme as AppTheme
import org.koin.androidx.compose.get

@Composable
fun BoxScope.fortunaDropdown(
    state: FortunaDropdownState,
    dropdownHeight: Dp,
    onSelectAllClick: () -> Unit,
) {
    val maxHeight = dropdownHeight
    val close = onSelectAllClick
    // The height may shrink to the content but never exceeds maxHeight. Beyond that the list
    // scrolls.
    Box(
        modifier = Modifier
            .align(Alignment.TopStart)
            .fillMaxWidth()
            .background(AppTheme.fegColors.background)
            .heightIn(min = 0.dp, max = maxHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // onEndReached lets the state load further pages as the user scrolls to the bottom.
        LazyColumnPaginated(
            modifier = Modifier,
            onEndReached = { state.onEndReached.invoke() },
        ) {
            items(state.dropDownItems) { item ->
                DropdownItem(item, close)
            }

            // With no entries, the same paginated list shows a single placeholder row, so the
            // empty state follows the same height cap and background.
            if (state.dropDownItems.isEmpty()) item { Empty() }
        }
    }
}

@Composable
private fun DropdownItem(item: SelectorItem, close: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The dropdown is asked to close before the item's own action runs.
                close()
                item.onClick.invoke()
            }
            .padding(vertical = 8.dp)
            .padding(end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(16.dp))

        // The text column takes all the remaining width, which pushes the badge and checkmark to
        // the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.title,
                color = AppTheme.fegColors.textPrimary,
                style = AppTheme.typography.body1,
            )
        }

        if (item.isSelected) {
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(Drawables.img_selected_dropdownitem),
                contentDescription = "",
            )
        }
    }
}

@Composable
private fun Empty() {
    // The localisation manager is resolved from Koin during composition.
    val localisationManager = get<LocalisationManager>()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = localisationManager.get(StringKey.TICKET_ARENA_FILTER_NO_RESULT),
            modifier = Modifier,
            color = AppTheme.fegColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = localisationManager.get(StringKey.TICKET_ARENA_FILTER_NO_RESULT_SUBTITLE),
            modifier = Modifier,
            color = AppTheme.fegColors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
