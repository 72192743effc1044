package melnotro.cashout

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy

/** An early cash-out asked for: the amount offered and how a changed offer is taken. */
data class EarlyCashOutRequest(val moneyLeft: Double, val strategy: EarlyCashOutStrategy)
