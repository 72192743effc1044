package melnotro.cashout

import fortuna.core.currency.domain.Currency
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager

/**
 * Represents the data class for cashout modal dialog. The Kotlin the Java copy was decompiled from
 * (the sheet copies it with a named argument).
 */
data class EarlyCashOutBottomSheetData(
    val jalvedorNumber: String,
    /** Nullable; a null price makes isEnabled false. */
    val earlyCashOutSellingPrice: Double?,
    val currency: Currency,
    val strategy: EarlyCashOutStrategy = EarlyCashOutStrategy.NONE,
    val earlyCashOutSellingStatus: Int? = null,
    val title: String,
    val acceptChangesTitle: String,
    val acceptChangesMessage: String,
    /** Nullable, unlike the other texts; fromStringProvider leaves it null. */
    val priceWithCurrencyText: String?,
    val strategyNoneText: String,
    val strategyIgnoreText: String,
    val strategyUpwardText: String,
    val refreshButtonText: String,
    val cashOutButtonText: String,
    val closeIconLabelText: String,
    val isCashingOut: Boolean = false,
) {
    /** Cash out is offered only for a known price while no cash out is running; every copy derives it again. */
    val isEnabled: Boolean = !isCashingOut && earlyCashOutSellingPrice != null

    companion object {
        /** Marks a cash out as running while keeping all shown data. */
        fun withCashingOut(data: EarlyCashOutBottomSheetData) = data.copy(isCashingOut = true)

        /** While the offer is asked again: forgets the price (and its text); every other field is kept. */
        fun withRefreshing(data: EarlyCashOutBottomSheetData) =
            data.copy(earlyCashOutSellingPrice = null, priceWithCurrencyText = null)

        /** Builds an initial sheet with localised labels, an empty jalvedor number, Currency.DEFAULT and no price. */
        fun fromStringProvider(string: LocalisationManager) = EarlyCashOutBottomSheetData(
            jalvedorNumber = "",
            earlyCashOutSellingPrice = null,
            currency = Currency.DEFAULT,
            title = string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_EC_MODAL_TITLE),
            acceptChangesTitle = string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_TITLE),
            acceptChangesMessage = string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_MESSAGE),
            priceWithCurrencyText = null,
            strategyNoneText = string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_NONE),
            strategyIgnoreText = string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_IGNORE),
            strategyUpwardText = string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_ACCEPT_CHANGES_UPWARD),
            refreshButtonText = string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_REFRESH),
            cashOutButtonText = string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_SUBMIT),
            closeIconLabelText = string.get(StringKey.JALVEDOR_EARLY_CASH_OUT_MODAL_CLOSE),
        )
    }
}
