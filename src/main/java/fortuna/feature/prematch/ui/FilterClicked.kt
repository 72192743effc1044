/*
 * Wraps a filter-click callback as a function object that forwards each FilterId unchanged.
 */
package fortuna.feature.prematch.ui

import melnotro.filter.FilterId

internal class FilterClicked(
    private val onFilterClicked: (FilterId) -> Unit
) : (FilterId) -> Unit {
    override fun invoke(it: FilterId) = onFilterClicked(it)
}
