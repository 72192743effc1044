package fortuna.feature.jalvedor.presentation

class ChangeLegVisibilityAction(
    private val model: JalvedorViewModel,
) : () -> Unit {
    /**
     * Takes no arguments; each call forwards to toggleLegVisibility.
     */
    override operator fun invoke() {
        model.toggleLegVisibility()
    }
}
