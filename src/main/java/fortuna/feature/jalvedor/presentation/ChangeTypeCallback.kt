package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorType

/**
 * Function object that forwards the chosen jalvedor type to the view model.
 */
class ChangeTypeCallback(
    private val model: JalvedorViewModel,
) : (JalvedorType) -> Unit {
    override fun invoke(p1: JalvedorType) {
        model.changeType(p1)
    }
}
