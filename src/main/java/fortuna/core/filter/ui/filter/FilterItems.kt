/*
 * For each filter it emits a subtitle with the filter's title and then the control chosen by the
 * FilterType subtype: a range slider, a horizontal chip selector, a date picker, or a text field
 * with a dropdown. The composable keeps no state. Every value and callback comes from the item, so
 * filter changes reach the screen only through the item's own callbacks. The scroll state is used
 * only by the text field with the dropdown. Items are emitted straight into the caller's layout
 * without a container of their own.
 */
package fortuna.core.filter.ui.filter

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fortuna.core.filter.presentation.FilterType
import kotlinx.collections.immutable.ImmutableList
import melnotro.theme.Theme as AppTheme

/**
 * The filter screen's list: each filter's title above its control, in the order given.
 */
@Composable
internal fun FilterItems(items: ImmutableList<FilterType>, scrollState: ScrollState) {
    // Items are emitted without keys, so recomposition matches each title and control to its
    // position in the list.
    items.forEach { item ->
        Text(
            text = item.title,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
            color = AppTheme.fegColors.textPrimary,
            style = AppTheme.typography.subtitle,
        )
        // The slider receives every value and callback of its item unchanged. The selector gets
        // only the item's chip list, the date picker gets the whole item, and the text field gets
        // the item's nested state.
        when (item) {
            is FilterType.Slider -> FortunaRangeSlider(
                startValue = item.startValue,
                endValue = item.endValue,
                values = item.values,
                current = item.current,
                onStartChanged = item.onStartChanged,
                onEndChanged = item.onEndChanged,
                onStartChangeFinished = item.onStartChangeFinished,
                onEndChangeFinished = item.onEndChangeFinished,
                onStartRangeChange = item.onStartRangeChange,
                onEndRangeChange = item.onEndRangeChange,
                intervalSet = item.intervalSet,
            )
            is FilterType.Selector -> FortunaHorizontalChipSelector(item.items)
            is FilterType.DatePicker -> FortunaDatePicker(item)
            is FilterType.TextFieldWithDropdown -> FortunaTextFieldWithDropdown(item.state, scrollState = scrollState)
        }
    }
}
