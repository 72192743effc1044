/*
 * Function object that calls onSettings and takes no arguments.
 */
package fortuna.feature.jalvedor.presentation

class SettingsAction(
    private val model: JalvedorViewModel,
) : () -> Unit {
    override operator fun invoke() {
        model.onSettings()
    }
}
