/*
 * Formats a total-odds value through formatRangeOrMax, with a ceiling of 100, the any-label and
 * precision enabled.
 */
package fortuna.feature.evlaFen.presentation

class TotalOddLabel(
    private val model: BaseFilterViewModel,
) : (Double) -> String {
    override fun invoke(turnover: Double) =
        model.formatRangeOrMax(
            value = turnover,
            max = 100.0,
            maxLabel = model.getAnyLabel(),
            precision = true,
        )
}
