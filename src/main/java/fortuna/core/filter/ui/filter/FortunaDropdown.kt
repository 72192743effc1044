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
                // WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem): when (item) {
                // WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):     is FilterEntry.Item -> DropdownItem(item, close)
                // WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):     is FilterEntry.Title -> DropdownTitle(item)
                // WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem): }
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
        // WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon): // With no icon, the 16dp spacer lines the text up with section titles, which use the same
        // WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon): // 16dp start padding.
        // WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon): when (val itemIcon = item.icon) {
        // WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):     is ItemIcon.Sport -> SportImage(itemIcon)
        // WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):     null -> Spacer(modifier = Modifier.width(16.dp))
        // WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon): }
        Spacer(modifier = Modifier.width(16.dp))

        // The text column takes all the remaining width, which pushes the badge and checkmark to
        // the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // WAITS(filter: SelectorItem has no highlightIndices): // Each highlight range's first and last values are passed as the span's start and end
            // WAITS(filter: SelectorItem has no highlightIndices): // offsets into the title, so they must fall within the title's length.
            // WAITS(filter: SelectorItem has no highlightIndices): Text(
            // WAITS(filter: SelectorItem has no highlightIndices):     text = AnnotatedString(
            // WAITS(filter: SelectorItem has no highlightIndices):         text = item.title,
            // WAITS(filter: SelectorItem has no highlightIndices):         spanStyles = item.highlightIndices.map { range ->
            // WAITS(filter: SelectorItem has no highlightIndices):             AnnotatedString.Range(
            // WAITS(filter: SelectorItem has no highlightIndices):                 SpanStyle(
            // WAITS(filter: SelectorItem has no highlightIndices):                     color = AppTheme.colors.accent,
            // WAITS(filter: SelectorItem has no highlightIndices):                 ),
            // WAITS(filter: SelectorItem has no highlightIndices):                 range.first,
            // WAITS(filter: SelectorItem has no highlightIndices):                 range.last,
            // WAITS(filter: SelectorItem has no highlightIndices):             )
            // WAITS(filter: SelectorItem has no highlightIndices):         },
            // WAITS(filter: SelectorItem has no highlightIndices):     ),
            // WAITS(filter: SelectorItem has no highlightIndices):     color = AppTheme.colors.primaryText,
            // WAITS(filter: SelectorItem has no highlightIndices):     style = AppTheme.typography.body1,
            // WAITS(filter: SelectorItem has no highlightIndices): )
            Text(
                text = item.title,
                color = AppTheme.fegColors.textPrimary,
                style = AppTheme.typography.body1,
            )

            // WAITS(filter: SelectorItem has no subtitle): Text(
            // WAITS(filter: SelectorItem has no subtitle):     text = item.subtitle,
            // WAITS(filter: SelectorItem has no subtitle):     color = AppTheme.colors.secondaryText,
            // WAITS(filter: SelectorItem has no subtitle):     style = AppTheme.typography.body1.copy(fontSize = 12.sp),
            // WAITS(filter: SelectorItem has no subtitle): )
        }

        // WAITS(filter: SelectorItem has no count): // The badge appears only when a count is present. Zero or less gets the disabled colour,
        // WAITS(filter: SelectorItem has no count): // while a positive count is highlighted.
        // WAITS(filter: SelectorItem has no count): item.count?.let {
        // WAITS(filter: SelectorItem has no count):     Spacer(modifier = Modifier.width(12.dp))
        // WAITS(filter: SelectorItem has no count):     Box(
        // WAITS(filter: SelectorItem has no count):         Modifier
        // WAITS(filter: SelectorItem has no count):             .size(20.dp)
        // WAITS(filter: SelectorItem has no count):             .background(
        // WAITS(filter: SelectorItem has no count):                 color = if (it > 0) {
        // WAITS(filter: SelectorItem has no count):                     AppTheme.colors.accent
        // WAITS(filter: SelectorItem has no count):                 } else {
        // WAITS(filter: SelectorItem has no count):                     AppTheme.colors.disabled
        // WAITS(filter: SelectorItem has no count):                 },
        // WAITS(filter: SelectorItem has no count):                 shape = CircleShape,
        // WAITS(filter: SelectorItem has no count):             ),
        // WAITS(filter: SelectorItem has no count):     ) {
        // WAITS(filter: SelectorItem has no count):         Text(
        // WAITS(filter: SelectorItem has no count):             text = it.toString(),
        // WAITS(filter: SelectorItem has no count):             modifier = Modifier.align(Alignment.Center),
        // WAITS(filter: SelectorItem has no count):             color = if (it > 0) {
        // WAITS(filter: SelectorItem has no count):                 AppTheme.colors.badgeText // Change txt color when count zero
        // WAITS(filter: SelectorItem has no count):             } else {
        // WAITS(filter: SelectorItem has no count):                 AppTheme.colors.dimmed
        // WAITS(filter: SelectorItem has no count):             },
        // WAITS(filter: SelectorItem has no count):             style = AppTheme.typography.label1,
        // WAITS(filter: SelectorItem has no count):         )
        // WAITS(filter: SelectorItem has no count):     }
        // WAITS(filter: SelectorItem has no count): }

        if (item.isSelected) {
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(Drawables.img_selected_dropdownitem),
                contentDescription = "",
            )
        }
    }
}

// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon): @Composable
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon): private fun RowScope.SportImage(icon: ItemIcon.Sport) {
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):     // Horizontal padding of 12dp on each side plus the 24dp icon gives a 48dp leading slot.
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):     Image(
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):         painter = getPainter(icon.source),
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):         contentDescription = "",
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):         modifier = Modifier
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):             .padding(horizontal = 12.dp)
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):             .size(24.dp)
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):             .align(Alignment.CenterVertically),
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):         alignment = Alignment.Center,
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):         contentScale = ContentScale.Fit,
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon):     )
// WAITS(filter: ItemIcon.Sport is in no file; SelectorItem has no icon): }

// WAITS(filter: only SportImage, waiting, calls it; its when needs IconSource to be a sealed type): @Composable
// WAITS(filter: only SportImage, waiting, calls it; its when needs IconSource to be a sealed type): private fun getPainter(icon: IconSource): Painter {
// WAITS(filter: only SportImage, waiting, calls it; its when needs IconSource to be a sealed type):     // This when is an expression, so it must cover every IconSource kind. A new kind needs a
// WAITS(filter: only SportImage, waiting, calls it; its when needs IconSource to be a sealed type):     // branch here.
// WAITS(filter: only SportImage, waiting, calls it; its when needs IconSource to be a sealed type):     return when (icon) {
// WAITS(filter: only SportImage, waiting, calls it; its when needs IconSource to be a sealed type):         is IconSource.DrawableResource -> painterResource(icon.res)
// WAITS(filter: only SportImage, waiting, calls it; its when needs IconSource to be a sealed type):     }
// WAITS(filter: only SportImage, waiting, calls it; its when needs IconSource to be a sealed type): }

// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem): @Composable
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem): private fun DropdownTitle(item: FilterEntry.Title) {
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):     Text(
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):         text = item.title,
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):         modifier = Modifier
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):             .fillMaxWidth()
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):             .padding(horizontal = 16.dp, vertical = 14.dp),
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):         color = AppTheme.colors.primaryText,
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):         style = AppTheme.typography.body1.copy(fontSize = 16.sp),
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem):     )
// WAITS(filter: FilterEntry.Title, of the left-out FilterEntry.java; the rows here are SelectorItem): }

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
