/*
 * A singleton no-argument callback whose invoke has no effect.
 */
package fortuna.feature.jalvedor.presentation

private object EligibilityNoopAction : () -> Unit {
    override fun invoke() {
        // NOOP
    }
}
