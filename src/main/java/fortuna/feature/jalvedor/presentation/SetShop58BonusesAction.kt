/*
 * Sets messagesState to BonusTab.ACTIVE through an atomic update that ignores the previous value.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.ui.BonusTab
import kotlinx.coroutines.flow.update

private class SetShop58BonusesAction(
    private val model: JalvedorViewModel
) : () -> Unit {
    override fun invoke() {
        model.messagesState.update {BonusTab.ACTIVE }
    }
}
