package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.JalvedorType

/**
 * The jalvedor type is fixed at construction and sent unchanged on every click.
 */
private class HeaderSelectTypeAction(
    private val selectType: (JalvedorType) -> Unit,
    private val jalvedorType: JalvedorType,
) : () -> Unit {
    override fun invoke() {
        selectType(jalvedorType)
    }
}
