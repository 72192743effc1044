/*
 * Used as a plain function that hands the click to the model's continue handler.
 */
package fortuna.feature.evlaFen.presentation

internal class ContinueClickAction(
    private val model: BaseFilterViewModel
) : () -> Unit {
    override fun invoke() {
        model.onContinueClicked()
    }
}
