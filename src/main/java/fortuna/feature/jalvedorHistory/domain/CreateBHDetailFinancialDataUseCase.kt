/*
 * Turns a set of optional financial amounts into a FinancialSummary of display rows in a fixed
 * order, keeping only the rows that report themselves visible. Before building any row it passes
 * currency, stake and tax to validate. It then loads the detail config from the repository and
 * picks its retail or online financials section according to isRetail. Each row pairs an amount
 * with a config key from that section and a localized label key. createRow and isVisible come from
 * the base class, which also receives the strings, currency and number formatting dependencies.
 */
package fortuna.feature.jalvedorHistory.domain

import fortuna.core.jalvedor.data.FinancialSummary
import fortuna.core.currency.domain.Currency
import fortuna.core.localisation.domain.StringKey
import melnotro.bhdetail.BHDetailRepository
import melnotro.financialdata.BaseFinancialDataUseCase
import melnotro.localizedcurrency.LocalizedCurrency
import melnotro.numberformat.NumberFormatter
import melnotro.strings.StringsProvider

/**
 * Builds the financial summary rows for a jalvedor history detail, choosing which rows to show from
 * the retail or online config.
 */
internal class CreateBHDetailFinancialDataUseCase(
    private val repository: BHDetailRepository,
    localizedCurrency: LocalizedCurrency,
    string: StringsProvider,
    numberFormat: NumberFormatter,
) : BaseFinancialDataUseCase(string, localizedCurrency, numberFormat) {

    /**
     * Stake is the only amount that must be present. A null amount is still handed to createRow,
     * so whether it ends in a hidden row is left to the base class's row and visibility logic.
     */
    suspend operator fun invoke(
        currency: Currency,
        oddsTotal: Double?,
        placementDetailsPaid: Double?,
        placementDetailsLoyaltyPoints: Double?,
        placementDetailsPointsPaid: Double?,
        placementDetailsHandlingFeeAmount: Double?,
        payinTaxCoefficient: Double?,
        stakeStakeTotal: Double?,
        bonusAmount: Double?,
        payoutDetailsGrossWinning: Double?,
        tax: Double?,
        potentialWinning: Double?,
        potentialWinningAlt: Double?,
        stake: Double,
        isRetail: Boolean
    ): FinancialSummary {
        // A null tax is validated as 0.0, while the tax row below still receives the raw nullable
        // value.
        validate(
            currency = currency,
            tax = tax ?: 0.0,
            stake = stake,
        )

        val config = repository.getBHDetailConfig()
        // If the config has no financials section, financialsConfig is null and every row except
        // bonus gets a null config key.
        val financialsConfig = if (isRetail) {
            config.financials?.retail
        } else {
            config.financials?.online
        }

        // List order is display order, and filtering keeps the relative order. For example, if
        // only the odds, stake total and tax rows are visible, the summary holds those three in
        // that order. The bonus row takes a fixed key of 0 instead of a config field, so it does
        // not vary between retail and online.
        val financialSummaryRowData = listOf(
            createRow(
                value = oddsTotal,
                configKey = financialsConfig?.oddsTotal,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_TOTAL_ODDS,
                highlightValue = false,
                bolded = true,
            ),
            createRow(
                value = placementDetailsPaid,
                configKey = financialsConfig?.placementDetailsPaid,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_PD_PAID,
            ),
            createRow(
                value = placementDetailsLoyaltyPoints,
                configKey = financialsConfig?.placementDetailsLoyaltyPoints,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_PD_LOYALTY_POINTS,
            ),
            createRow(
                value = placementDetailsPointsPaid,
                configKey = financialsConfig?.placementDetailsPointsPaid,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_PD_POINTS_PAID,
            ),
            createRow(
                value = placementDetailsHandlingFeeAmount,
                configKey = financialsConfig?.placementDetailsHandlingFeeAmount,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_PD_HANDLING_FEE_AMOUNT,
            ),
            createRow(
                value = payinTaxCoefficient,
                configKey = financialsConfig?.payinTaxCoefficient,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_PAYIN_TAX_COEFICIENT,
            ),
            createRow(
                value = stakeStakeTotal,
                configKey = financialsConfig?.stakeStakeTotal,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_STAKE_TOTAL,
            ),
            createRow(
                value = bonusAmount,
                configKey = 0,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_BONUS_AMOUNT,
            ),
            createRow(
                value = payoutDetailsGrossWinning,
                configKey = financialsConfig?.payoutDetailsGrossWinning,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_PAYOUT_DETAIL_GROSS_WINNING,
            ),
            createRow(
                value = tax,
                configKey = financialsConfig?.taxAmount,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_TAX_AMOUNT,
            ),
            createRow(
                value = potentialWinning,
                configKey = financialsConfig?.potentialWinning,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_POTENTIAL_WINNING,
                bolded = true,
            ),
            createRow(
                value = potentialWinningAlt,
                configKey = financialsConfig?.potentialWinningAlt,
                label = StringKey.JALVEDOR_DETAIL_FINANCIALS_POTENTIAL_WINNING_ALT,
            ),
        ).filter { it.isVisible() }

        // The summary is built even when the filtered list is empty.
        return FinancialSummary(
            rows = financialSummaryRowData,
        )
    }
}
