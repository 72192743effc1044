/*
 * Shares a jalvedor item by id on the IO dispatcher, after logging an analytics share event tagged
 * with the after-bet-dialog origin.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.utils.analytics.Analytics
import melnotro.jalvedor.settings.ActionHandler
import melnotro.jalvedor2.JalvedorShareService
import kotlinx.coroutines.Dispatchers
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import kotlinx.coroutines.withContext

class ShareToEvlaFenUseCaseImpl(
    private val shareJalvedorRepository: JalvedorShareService,
) : ActionHandler {

    override suspend operator fun invoke(jalvedorId: String) =
        withContext(Dispatchers.IO) {
            // Logged before sharing, so the event is recorded even when shareJalvedor fails.
            Analytics.logEvlaFenShare(EvlaFenOrigin.AFTER_BET_DIALOG)
            // Its result becomes invoke's return value, being the last expression of the
            // withContext block.
            shareJalvedorRepository.shareJalvedor(jalvedorId)
        }
}
