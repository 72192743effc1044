/*
 * Function object that calls onDeleteClicked and takes no arguments.
 */
package fortuna.feature.jalvedor.presentation

class DeleteClickedAction(
    private val model: JalvedorViewModel,
) : () -> Unit {
    override operator fun invoke() {
        model.onDeleteClicked()
    }
}
