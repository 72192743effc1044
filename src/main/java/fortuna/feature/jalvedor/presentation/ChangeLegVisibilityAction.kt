package fortuna.feature.jalvedor.presentation

class ChangeLegVisibilityAction(
    private val model: JalvedorViewModel,
) : () -> Unit {
    /**
     * Takes no arguments; each call forwards to onChangeLegVisibility.
     */
    override operator fun invoke() {
        model.onChangeLegVisibility()
    }
}
