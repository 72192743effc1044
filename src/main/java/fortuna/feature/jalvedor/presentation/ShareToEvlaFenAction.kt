/*
 * Suspending action that passes the first jalvedor number to the view model's logger and reads the
 * PlayerStatus it returns. Only Closed leads to updateSelection with the current jalvedorData, the
 * overask data and startRefreshing set. Every other status leaves the view model untouched.
 */
package fortuna.feature.jalvedor.presentation

import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.OveraskData
import player.restriction.PlayerStatus

private class ShareToEvlaFenAction(
    private val overaskData: OveraskData,
    private val model: JalvedorViewModel,
    private val jalvedorData: JalvedorData?
) {
    suspend operator fun invoke() {
        // Only the first jalvedor number is checked; null or empty numbers skip everything.
        overaskData.jalvedorNumbers?.firstOrNull()?.let { ticketNumber ->
            val state = model.logger.invoke(ticketNumber)
            if (state == PlayerStatus.Closed) {
                model.updateSelection(
                    myJalvedorData = jalvedorData,
                    overaskData = overaskData,
                    startRefreshing = true
                )
            }
        }
    }
}
