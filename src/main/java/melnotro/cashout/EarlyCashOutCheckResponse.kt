package melnotro.cashout

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStatus

/** The settlement service's answer to an early cash-out's status check. */
data class EarlyCashOutCheckResponse(val status: EarlyCashOutStatus?)
