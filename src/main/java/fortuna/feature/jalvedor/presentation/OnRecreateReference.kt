/*
 * Callback taking template data and handing it unchanged to the view model's onRecreateClicked
 * handler.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorTemplateData

private class OnRecreateReference(
    private val receiver: JalvedorViewModel
) : (JalvedorTemplateData) -> Unit {
    override fun invoke(p1: JalvedorTemplateData) {
        receiver.onRecreateClicked(p1)
    }
}
