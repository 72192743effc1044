package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.ChangesHandlingType

class ChangesHandlingTypeCallback(
    private val model: JalvedorViewModel,
) : (ChangesHandlingType) -> Unit {
    override fun invoke(p1: ChangesHandlingType) {
        // Forwards the chosen handling type to the view model.
        model.updateChangesHandling(p1)
    }
}
