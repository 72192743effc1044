package fortuna.feature.evlaFen.presentation

import app.evlafen.EmptyScreenState

interface EmptyScreenMapper {

    /**
     * Defaults build a screen without a button and with a no-op click.
     */
    operator fun invoke(
        showButton: Boolean = false,
        onButtonClick: () -> Unit = {}
    ): EmptyScreenState
}
