/*
 * Renders a horizontally scrolling row of filter chips, marks the chip whose id equals
 * selectedFilter with a distinct border and bold text, and passes the tapped chip's id to onClick.
 * ElevatedPrematchFilters draws the same row inside a raised Surface. During layout
 * PrematchFilters records the row's width and the selected chip's width in remembered state. A
 * LaunchedEffect keyed on the selected index then reads those widths to scroll the selected chip
 * toward the middle of the row.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import melnotro.filter.Filter2
import melnotro.filter.FilterId
import melnotro.theme.Theme
import fortuna.core.test.TestingTagsEnum
import java.util.Locale

@Composable
fun ElevatedPrematchFilters(
    filters: List<Filter2>,
    selectedFilter: FilterId,
    onClick: (FilterId) -> Unit,
    backgroundColor: Color? = null,
    filterNameCasing: FilterNameCasing = FilterNameCasing.FIRST_LETTER_UPPERCASE,
) {
    // All arguments pass through unchanged; only the 12.dp elevation is added.
    Surface(elevation = 12.dp) {
        PrematchFilters(filters, selectedFilter, onClick, backgroundColor, filterNameCasing)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PrematchFilters(
    filters: List<Filter2>,
    selectedFilter: melnotro.filter.FilterId,
    onClick: (melnotro.filter.FilterId) -> Unit,
    backgroundColor: Color? = null,
    filterNameCasing: FilterNameCasing = FilterNameCasing.FIRST_LETTER_UPPERCASE,
) {
    val listState = rememberLazyListState()
    // Both widths are in pixels and stay 0 until the first measurement, so an early scroll gets
    // offset 0 and aligns the chip to the row's start.
    var parentWidth by remember { mutableStateOf(0) }
    var selectedChipWidth by remember { mutableStateOf(0) }
    // This is -1 when no filter has the selected id, and the scroll effect then does nothing.
    val indexOfSelectedFilter = filters.indexOfFirst { selectedFilter == it.id }
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor ?: Color.White)
            .onSizeChanged {
                parentWidth = it.width
            }
            .testTag(TestingTagsEnum.PrematchFilters.text),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The leading spacer takes index 0, so the filter at list position i is LazyRow item i +
        // 1. Arrangement.spacedBy also adds a 6.dp gap before the first chip.
        item {
            Spacer(modifier = Modifier)
        }

        items(filters) { filter ->
            val isSelected = selectedFilter == filter.id
            val chipColors = ChipDefaults.chipColors(
                backgroundColor = Theme.fegColors.chipBackground,
            )
            val borderColor = if (isSelected) Theme.fegColors.selectedChip else Theme.fegColors.unselectedChip
            Chip(
                onClick = { onClick(filter.id) },
                modifier = Modifier
                    .onSizeChanged {
                        if (isSelected) {
                            // Only the selected chip writes this value, so it always holds that
                            // chip's latest measured width.
                            selectedChipWidth = it.width
                        }
                    },
                border = BorderStroke(1.dp, borderColor),
                colors = chipColors,
            ) {
                val name = when (filterNameCasing) {
                    FilterNameCasing.UPPERCASE -> filter.name.uppercase()
                    FilterNameCasing.LOWERCASE -> filter.name.lowercase()
                    // Only a lowercase first character is titlecased, using the default locale:
                    // "football" becomes "Football", while "UEFA" and an empty name are unchanged.
                    FilterNameCasing.FIRST_LETTER_UPPERCASE -> filter.name.replaceFirstChar {
                        if (it.isLowerCase()) {
                            it.titlecase(Locale.getDefault())
                        } else {
                            it.toString()
                        }
                    }
                }
                Text(
                    text = name,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Theme.fegColors.chipText,
                    fontWeight = if (isSelected) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    },
                )
            }
        }

        item {
            Spacer(modifier = Modifier)
        }
    }
    // Keyed only on the index, so a change in measured widths alone does not scroll again.
    LaunchedEffect(key1 = indexOfSelectedFilter) {
        if (indexOfSelectedFilter >= 0) {
            // The + 1 skips the leading spacer item.
            val scrollIndex = indexOfSelectedFilter + 1
            // Shift the selected chip towards the middle of the row
            val scrollOffset = -(parentWidth / 2) + (selectedChipWidth / 2)
            // Example: parentWidth 1080 and selectedChipWidth 200 give an offset of -540 + 100 =
            // -440. The chip's start then sits 440px from the row's edge, so its centre lands at
            // 540.
            listState.scrollToItem(scrollIndex, scrollOffset)
        }
    }
}
