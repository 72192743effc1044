/*
 * A function object that hands each selected filter id to the view model to apply.
 */
package fortuna.feature.prematch.presentation.detail

import melnotro.filter.FilterId

internal class FilterSelectionHandler(
    private val viewModel: PrematchOfferViewModel,
) : (FilterId) -> Unit {
    override fun invoke(filter: FilterId) {
        viewModel.applyFilterFor(filter)
    }
}
