package fortuna.feature.prematch.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state of the first stake split bar.
private class PrematchOfferTabStakeSplitBar1 : () -> MutableState<Float> {
    companion object {
        val instance = PrematchOfferTabStakeSplitBar1()
    }
    /**
     * Each call builds a fresh state starting at 0f; no state is shared.
     */
    override fun invoke(): MutableState<Float> = mutableStateOf(0f)
}
