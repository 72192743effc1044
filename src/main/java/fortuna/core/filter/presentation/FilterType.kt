/*
 * Models the filter controls as a sealed set of UI states, each of which carries a title. Slider,
 * TextFieldWithDropdown and Selector are built from current values plus MutableStateFlows. Their
 * callbacks do not change the built object; they only write user edits into those flows.
 * Slider.createInstance turns text bounds into a numeric range over a list of steps, and its
 * callbacks fix the text bounds when an edit ends.
 */
package fortuna.core.filter.presentation

import app.ui.chipfield.ChipItem
import app.ui.chipfield.FortunaChipTextFieldState as ChipTextFieldState
import app.ui.chipfield.FortunaDropdownState as DropdownState
import app.ui.chipfield.SelectorItem
import app.ui.chipfield.FortunaTextFieldWithDropdownState as TextFieldWithDropdownState
import melnotro.numbers.NumberFormatter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.joda.time.LocalDate

internal sealed interface FilterType {
    val title: String

    /**
     * startValue and endValue keep the raw text, while current is the parsed range. intervalSet is
     * true when current differs from the full first-to-last span of values.
     */
    data class Slider(
        override val title: String,
        val startValue: String,
        val endValue: String,
        val values: ImmutableList<Double>,
        val current: ClosedRange<Double>,
        val onStartChanged: (String) -> Unit = {},
        val onEndChanged: (String) -> Unit = {},
        val onStartChangeFinished: (String) -> Unit = {},
        val onEndChangeFinished: (String) -> Unit = {},
        val onStartRangeChange: (Double) -> Unit = {},
        val onEndRangeChange: (Double) -> Unit = {},
        val allowDecimals: Boolean = true,
        val intervalSet: Boolean = false,
    ) : FilterType {
        companion object {
            data class StringRange(
                val start: String,
                val end: String,
            )

            // Accepts both "," and "." as decimal separator
            private fun String.parseOrDefault(default: Double) =
                replace(",", ".").toDoubleOrNull() ?: default

            /**
             * values must be non-empty, because first() and last() throw on an empty list, and the
             * start-finish callback also reads values[size - 2]. getNext treats values as
             * ascending. Every callback captures range, convertedStart and convertedEnd from this
             * call, so it compares against the state at construction time.
             */
            fun createInstance(
                title: String,
                values: List<Double>,
                range: StringRange,
                startAdjust: MutableStateFlow<String>,
                endAdjust: MutableStateFlow<String>,
                allowDecimal: Boolean,
                maxValue: String,
                numberFormat: NumberFormatter,
                format: (Double) -> String,
            ): FilterType.Slider {
                // First value greater than the given one, or the given one if there is none
                val getNext = { rangeValue: Double -> values.firstOrNull { it > rangeValue } ?: rangeValue }

                // Empty or unparseable text falls back to the lowest value, and "1,5" parses to
                // 1.5.
                val convertedStart = range.start.parseOrDefault(
                    default = values.first()
                )
                // If end is not above start, it moves to the next step. For values [0, 10, 20]
                // with range "10".."5", start is 10 and end becomes 20. If start is at or past the
                // last value, getNext returns start itself, which gives a one-point range.
                val convertedEnd = range.end.parseOrDefault(
                    default = values.last()
                ).let { end -> if (end <= convertedStart) getNext(convertedStart) else end }

                return Slider(
                    title = title,
                    startValue = range.start,
                    endValue = range.end,
                    values = values.toImmutableList(),
                    current = convertedStart..convertedEnd,
                    onStartChanged = { new ->
                        startAdjust.update {
                            // While typing, the text is stored without range checks; the checks
                            // run when the edit finishes.
                            numberFormat.normalizeDecimal(new)
                        }
                    },
                    onEndChanged = { new ->
                        endAdjust.update {
                            // When the end text equals maxValue, any typing clears the end text
                            // instead of storing the new input.
                            if (range.end == maxValue) "" else numberFormat.normalizeDecimal(new)
                        }
                    },
                    onStartChangeFinished = { new ->
                        val startValue = new.parseOrDefault(values.first())
                        val endValue = range.end.parseOrDefault(values.last())

                        when {
                            // A start at or beyond the top snaps to the last interval. For [0, 10,
                            // 20], typing 25 sets start to format(10) and end to format(20).
                            startValue >= values.last() -> {
                                startAdjust.update { format(values[values.size - 2]) }
                                endAdjust.update { format(values.last()) }
                            }

                            // A start that reaches the end text pushes the end to the next step.
                            // With end 10, a start of 15 gives an end of 20.
                            startValue >= endValue -> {
                                startAdjust.update { format(startValue) }
                                endAdjust.update { format(getNext(startValue)) }
                            }

                            else -> {
                                // Empty or too-low input resets the start to the lowest value.
                                if (startValue < values.first() || new.isEmpty()) {
                                    startAdjust.update { format(values.first()) }
                                } else {
                                    startAdjust.update { format(startValue) }
                                }
                            }
                        }
                    },
                    onEndChangeFinished = { new ->
                        val endValue = new.parseOrDefault(values.last())
                        val startValue = range.start.parseOrDefault(values.first())

                        if (startValue >= endValue) {
                            // The end is reset to the step after the construction-time start, not
                            // after the start just parsed.
                            endAdjust.update { format(getNext(convertedStart)) }
                        } else {
                            endAdjust.update { format(endValue) }
                        }
                    },
                    onStartRangeChange = { rangeStartValue ->
                        if (rangeStartValue < convertedEnd) {
                            // A drag is applied only while it stays below the construction-time
                            // end; otherwise the start flow is left unchanged.
                            startAdjust.update { format(rangeStartValue) }
                        }
                    },
                    onEndRangeChange = { rangeEndValue ->
                        if (rangeEndValue > convertedStart) {
                            // A drag is applied only while it stays above the construction-time
                            // start.
                            endAdjust.update { format(rangeEndValue) }
                        }
                    },
                    allowDecimals = allowDecimal,
                    intervalSet = convertedStart != values.first() || convertedEnd != values.last()
                )
            }
        }
    }

    data class TextFieldWithDropdown(
        override val title: String,
        val state: TextFieldWithDropdownState
    ) : FilterType {
        /**
         * Text edits go straight into textAdjuster, and the dropdown reports onEndReached.
         */
        constructor(
            title: String,
            text: String,
            hint: String,
            chipItems: List<ChipItem>,
            dropDownItems: List<SelectorItem>,
            textAdjuster: MutableStateFlow<String>,
            onClear: () -> Unit,
            onEndReached: () -> Unit
        ): this(
            title = title,
            state = TextFieldWithDropdownState(
                ChipTextFieldState(
                    title,
                    hint,
                    text,
                    chipItems,
                    { s: String -> textAdjuster.value = s },
                    {
                        // The flow is emptied before onClear runs, so onClear already sees the
                        // empty text.
                        textAdjuster.value = ""
                        onClear()
                    },
                ),
                DropdownState(
                    dropDownItems,
                    onEndReached
                )
            )
        )
    }

    data class Selector(
        override val title: String,
        val items: ImmutableList<SelectorItem>
    ) : FilterType {
        companion object {
            /**
             * Builds one item per allItems entry, in order, and marks an item as selected by
             * equality with selectedItems.
             */
            fun <T> create(
                title: String,
                selectedItems: List<T>,
                allItems: List<T>,
                adjuster: MutableStateFlow<List<T>>,
                multiSelect: Boolean,
                mapper: (T) -> String,
            ): Selector {
                return Selector(
                    title = title,
                    items = allItems.map { item ->
                        val contains = selectedItems.contains(item)
                        SelectorItem(
                            mapper(item),
                            contains,
                            {
                                // contains is captured when the item is built, so a click toggles
                                // against that snapshot and not against the flow's current value.
                                if (contains) {
                                    // minus drops only the first equal element.
                                    adjuster.update { it.minus(item) }
                                } else {
                                    adjuster.update {
                                        // In single-select mode the whole list is replaced by the
                                        // clicked item.
                                        if (multiSelect) it.plus(item) else listOf(item)
                                    }
                                }
                            }
                        )
                    }.toImmutableList()
                )
            }
        }
    }

    data class DatePicker(
        override val title: String,
        val value: String,
        val localDate: LocalDate,
        val defaultLocalDate: LocalDate,
        val onValueChanged: (LocalDate) -> Unit,
    ): FilterType {
        /**
         * Compares the dates by equality.
         */
        fun isDefault() = localDate == defaultLocalDate
    }
}
