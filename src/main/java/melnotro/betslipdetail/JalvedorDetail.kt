package melnotro.betslipdetail

import fortuna.core.currency.domain.Currency

/**
 * A placed bet as its early cash-out needs it: its id and number, its currency, and the cash-out offer (the selling
 * price and its status).
 */
data class JalvedorDetail(
    val id: String,
    val number: String?,
    val currency: Currency?,
    val earlyCashOutSellingPrice: Double?,
    val earlyCashOutSellingStatus: Int?,
)
