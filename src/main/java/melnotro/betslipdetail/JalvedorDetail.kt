package melnotro.betslipdetail

import fortuna.core.currency.domain.Currency

/**
 * The ticket an early cash-out is offered for: its price and status as the history last read them.
 */
data class JalvedorDetail(
    val id: String,
    val number: String?,
    val currency: Currency?,
    val earlyCashOutSellingPrice: Double?,
    val earlyCashOutSellingStatus: Int?,
)
