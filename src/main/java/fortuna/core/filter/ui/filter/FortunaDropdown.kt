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
import melnotro.localisation.LocalisationManager
import melnotro.resources.Drawables
import melnotro.theme.Theme as AppTheme
import org.koin.androidx.compose.get

@Composable
fun BoxScope.FortunaDropdown(
    state: FortunaDropdownState,
    maxHeight: Dp,
    close: () -> Unit,
) {
    // The height may shrink to the content but never exceeds maxHeight. Beyond that the list
    // scrolls.
    Box(
        modifier = Modifier
            .align(Alignment.TopStart)
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .heightIn(min = 0.dp, max = maxHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // onEndReached lets the state load further pages as the user scrolls to the bottom.
        LazyColumnPaginated(
            modifier = Modifier,
            onEndReached = state.onEndReached,
        ) {
            items(state.dropDownItems) { item ->
                when (item) {
                    is FilterEntry.Item -> DropdownItem(item, close)
                    is FilterEntry.Title -> DropdownTitle(item)
                }
            }

            // With no entries, the same paginated list shows a single placeholder row, so the
            // empty state follows the same height cap and background.
            if (state.dropDownItems.isEmpty()) item { Empty() }
        }
    }
}

@Composable
private fun DropdownItem(item: FilterEntry.Item, close: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The dropdown is asked to close before the item's own action runs.
                close()
                item.onClick()
            }
            .padding(vertical = 8.dp)
            .padding(end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no icon, the 16dp spacer lines the text up with section titles, which use the same
        // 16dp start padding.
        when (val itemIcon = item.icon) {
            is ItemIcon.Sport -> SportImage(itemIcon)
            null -> Spacer(modifier = Modifier.width(16.dp))
        }

        // The text column takes all the remaining width, which pushes the badge and checkmark to
        // the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each highlight range's first and last values are passed as the span's start and end
            // offsets into the title, so they must fall within the title's length.
            Text(
                text = AnnotatedString(
                    text = item.title,
                    spanStyles = item.highlightIndices.map { range ->
                        AnnotatedString.Range(
                            SpanStyle(
                                color = AppTheme.colors.accent,
                            ),
                            range.first,
                            range.last,
                        )
                    },
                ),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.body1,
            )

            Text(
                text = item.subtitle,
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.body1.copy(fontSize = 12.sp),
            )
        }

        // The badge appears only when a count is present. Zero or less gets the disabled colour,
        // while a positive count is highlighted.
        item.count?.let {
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                Modifier
                    .size(20.dp)
                    .background(
                        color = if (it > 0) {
                            AppTheme.colors.accent
                        } else {
                            AppTheme.colors.disabled
                        },
                        shape = CircleShape,
                    ),
            ) {
                Text(
                    text = it.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    color = if (it > 0) {
                        AppTheme.colors.badgeText // Change txt color when count zero
                    } else {
                        AppTheme.colors.dimmed
                    },
                    style = AppTheme.typography.label1,
                )
            }
        }

        if (item.selected) {
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(Drawables.img_selected_dropdownitem),
                contentDescription = "",
            )
        }
    }
}

@Composable
private fun RowScope.SportImage(icon: ItemIcon.Sport) {
    // Horizontal padding of 12dp on each side plus the 24dp icon gives a 48dp leading slot.
    Image(
        painter = getPainter(icon.source),
        contentDescription = "",
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .size(24.dp)
            .align(Alignment.CenterVertically),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}

@Composable
private fun getPainter(icon: IconSource): Painter {
    // This when is an expression, so it must cover every IconSource kind. A new kind needs a
    // branch here.
    return when (icon) {
        is IconSource.DrawableResource -> painterResource(icon.res)
    }
}

@Composable
private fun DropdownTitle(item: FilterEntry.Title) {
    Text(
        text = item.title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        color = AppTheme.colors.primaryText,
        style = AppTheme.typography.body1.copy(fontSize = 16.sp),
    )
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
            color = AppTheme.colors.primaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = localisationManager.get(StringKey.TICKET_ARENA_FILTER_NO_RESULT_SUBTITLE),
            modifier = Modifier,
            color = AppTheme.colors.secondaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
