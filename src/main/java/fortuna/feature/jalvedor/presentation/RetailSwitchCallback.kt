/*
 * Function object that forwards the retail switch state to onRetailSwitchClicked.
 */
package fortuna.feature.jalvedor.presentation

class RetailSwitchCallback(
    private val model: JalvedorViewModel,
) : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) {
        model.onRetailSwitchClicked(enabled)
    }
}
