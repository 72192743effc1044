/*
 * Formats a leg-count value through formatLegRange, with a ceiling of 10 and the model's any-label
 * as maxLabel.
 */
package fortuna.feature.evlaFen.presentation

class NumberOfLegsLabel(
    private val model: BaseFilterViewModel,
) : (Double) -> String {
    override fun invoke(numberOfLegs: Double) =
        model.formatLegRange(
            value = numberOfLegs,
            max = 10.0,
            maxLabel = model.getAnyLabel(),
        )
}
