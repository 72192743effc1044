/*
 * Plain value holder for a bet's amounts and numbering, where isFirst stays false unless set.
 */
package cz.pelvalin.fortuna.model.ticket

data class BetInfoFull(
    val betValue: Double,
    val betSum: Double,
    val number: Int,
    val betNumber: String,
    val isFirst: Boolean = false
)
