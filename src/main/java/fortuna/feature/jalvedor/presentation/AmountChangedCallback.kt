/*
 * Function object that forwards each edited text field's data straight to onAmountChanged.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.settings.TextFieldData

class AmountChangedCallback(
    private val model: JalvedorViewModel,
) : (TextFieldData) -> Unit {
    override fun invoke(p1: TextFieldData) {
        model.onAmountChanged(p1)
    }
}
