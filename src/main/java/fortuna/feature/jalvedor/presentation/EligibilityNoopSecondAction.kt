package fortuna.feature.jalvedor.presentation

/**
 * A singleton no-argument callback whose invoke does nothing at all.
 */
private object EligibilityNoopSecondAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
