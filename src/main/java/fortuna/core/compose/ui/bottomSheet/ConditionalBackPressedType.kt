package fortuna.core.compose.ui.bottomSheet

import melnotro.backpressed.BackPressedType

/**
 * Returns no callback when the type handles back presses itself, otherwise a no-op callback.
 */
interface ConditionalBackPressedType : BackPressedType {
    /**
     * Defaults to false, so an implementer that does not override this always gets the no-op
     * callback.
     */
    fun canHandleBackPressed(): Boolean = false

    override fun getBackPressedCallback(): (() -> Unit)? =
        when (canHandleBackPressed()) {
            true -> null
            else -> ({ })
        }
}
