/*
 * Fills a ticket detail summary block with rows for odds, stake, pay-in, charges, winnings and
 * bonus, with one row layout for the PL brand and another for every other brand. bindTicket first
 * sets row visibility for the brand, then writes values from TicketInfo's formatted getters and
 * translated labels, then calls bindBonus and finally setStatusColors. setStatusColors stripes and
 * colors whichever SummaryView rows are visible when it runs, so every visibility change has to
 * happen before it. On other brands the stake is shown in the user's current and confirmed
 * currencies, converted through Configuration's rate table when they differ from the ticket
 * currency.
 */
package cz.pelvalin.fortuna.adapters.holders.account

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import cz.pelvalin.fortuna.model.navipro.ticket.getHandlingChargeValueFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getExtraChargeValueFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getCurrency
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalBetValueFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalOddsValueFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalPriceFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalTakingFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalWinFormatted
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.hideViewsByResIds
import cz.pelvalin.fortuna.view.SummaryView
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.brand.model.Brand
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.PaymentKind
import app.brand.BrandProvider
import melnotro.viewbinding.TicketDetailSummaryBinding
import melnotro.numbers.NumberFormatter
import app.ticket2.TicketInfo
import app.core.TextFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Translations and the extra-charge flag come through the constructor. The number formatter,
 * configuration, user repository and brand provider come from Koin.
 */
class TicketDetailSummaryRowHolder(
    val context: Context,
    val binding: TicketDetailSummaryBinding,
    private val showExtraCharge: Boolean?,
    private val translations: TranslationsRepository
) : AccountViewHolder(binding.root), KoinComponent {

    /**
     * Resolved eagerly at construction through the named qualifier, unlike the lazily injected
     * fields below.
     */
    private val dualCurrencyConfig: DualCurrencyConfig = get(named("feature_dual_currency"))

    private val formatter: NumberFormatter by inject()
    private val configuration: Configuration by inject()
    /**
     * Provides the user's current currency and confirmed currency, which are the targets for the
     * two stake rows.
     */
    private val replayConfig: UserRepository by inject()
    private val brandConfig: BrandProvider by inject()

    /**
     * Sets the labels once for each holder. bindTicket later overwrites the labels of
     * possibleWinning and grossWinning depending on brand and status.
     */
    init {
        binding.odds.setLabel(translations["ticket.detail.summary.odds"])
        binding.stake.setLabel(translations["ticket.detail.summary.stake"])
        binding.stakeDualCurrency.setLabel(translations["ticket.detail.summary.stake"])
        binding.possibleWinning.setLabel(translations["ticket.detail.summary.winnings"])
        binding.payIn.setLabel(translations["ticket.detail.summary.totalprice"])
        binding.tax.setLabel(translations["ticket.detail.summary.extracharge"])
        binding.grossWinning.setLabel(translations["ticket.detail.summary.totaltaking"])
    }

    /*
   Properly convert value to target currency by using conversion tables from config
     */
    fun convertAmount(sourceCurrency: CurrencyCode?, targetCurrency: CurrencyCode?, value: Double): Double {
        // The lookup key joins the enum names with a dash, so a null currency becomes the text
        // "null" in the key. A rate of 0.04 turns 100.0 into 4.0. If either the table or the key
        // is missing, the multiplier is 1.0 and the value passes through unchanged.
        val key = "${sourceCurrency?.name}-${targetCurrency?.name}"
        return value * (configuration.currencyRateValues?.get(key) ?: 1.0)
    }

    fun bindTicket(ticket: TicketInfo?) = with(binding) {

        // Other brands hide the views listed in the typed array resource plus indicator and
        // subTax. PL hides every child, so the PL branch below must switch on each row it wants.
        if (brandConfig.brand != Brand.PL) {
            root.hideViewsByResIds(context.resources.obtainTypedArray(R.array.ticketHistoryPaymentItemInvisibility))
            indicator.isVisible = false
            subTax.isVisible = false
        } else {
            root.children.forEach { it.isVisible = false }
        }

        // Applies to every brand and is not reset by the PL branch.
        stakeDualCurrency.isVisible = dualCurrencyConfig.enabled

        if (ticket != null && brandConfig.brand != Brand.PL) {

            odds.setValue(ticket.getTotalOddsValueFormatted())

            val ticketCurencyShort = ticket.currency?.getName(translations) ?: ""

            val replayCurrency = replayConfig.currency
            var replayCurrencyShort = replayCurrency?.getName(translations) ?: ""

            var factoryCurrency = replayConfig.confirmedCurrency
            val factoryCurrencyShort = factoryCurrency?.getName(translations) ?: ""

            // When the ticket currency matches the user's currency, the stake goes through
            // formatStake and may show points. Otherwise the converted bet is formatted to two
            // fraction digits with the plain currency name, and a null bet counts as 0.0.
            stake.setValue(
                if (ticket.currency == replayCurrency) {
                    ticket.formatStake(replayCurrencyShort, "${ticket.getTotalBetValueFormatted()}")
                } else {
                    "${formatter.formatDecimal(convertAmount(ticket.currency, replayCurrency, ticket.totalBetValue
                        ?: 0.0), FractionDigits.TWO, true)} $replayCurrencyShort"
                }
            )

            // Same rule as the stake row, but it targets the confirmed currency.
            stakeDualCurrency.setValue(
                if (ticket.currency == factoryCurrency) {
                    ticket.formatStake(factoryCurrencyShort, "${ticket.getTotalBetValueFormatted()}")
                } else {
                    "${formatter.formatDecimal(convertAmount(ticket.currency, factoryCurrency, ticket.totalBetValue
                        ?: 0.0), FractionDigits.TWO, true)} $factoryCurrencyShort"
                }
            )

            possibleWinning.setValue("${ticket.getTotalTakingFormatted()} $ticketCurencyShort")


            // Cashed and non-winning tickets use the final winnings label, while early-cashed and
            // early-winning tickets get their own label. Every other status, including null, shows
            // the possible-winnings label.
            possibleWinning.setLabel(
                when (ticket.status) {
                    TicketStatus.CASHED, TicketStatus.NON_WINNING -> translations["ticket.detail.summary.winnings"]
                    TicketStatus.EARLY_CASHED, TicketStatus.EARLY_WINNING -> translations["ticket.detail.summary.earlycashsed"]
                    else -> translations["ticket.detail.summary.possiblewinnings"]
                }
            )

            fee.setLabel(translations.format("ticket.detail.summary.charge", ticket.handlingChargeRatioInPercent))
            fee.setValue("${ticket.getHandlingChargeValueFormatted()} $ticketCurencyShort")

            payIn.setValue("${ticket.getTotalPriceFormatted()} $ticketCurencyShort")
            // A null ratio counts as zero, and a null showExtraCharge counts as false. When the
            // extra charge applies, possibleWinning is overwritten with the total win and the
            // total taking moves to grossWinning.
            if ((ticket.extraChargeRatio ?: 0.0) > 0 || showExtraCharge == true) {
                tax.isVisible = true
                grossWinning.isVisible = true
                tax.setValue("${ticket.getExtraChargeValueFormatted()} $ticketCurencyShort")
                grossWinning.setValue("${ticket.getTotalTakingFormatted()} $ticketCurencyShort")
                possibleWinning.setValue("${ticket.getTotalWinFormatted()} $ticketCurencyShort")
            } else {
                tax.isVisible = false
                grossWinning.isVisible = false
            }

            // A handlingChargeRatio of 0.025 becomes 2.5 after multiplying by 100 and prints as
            // "2.5%". The pattern drops trailing zeros and keeps at most two decimals.
            val twoDigitsFormat: NumberFormat = DecimalFormat("##.##")
            extraFee.setLabel(translations.format("ticket.detail.summary.tax", "${twoDigitsFormat.format((ticket.handlingChargeRatio ?: 0.0) * 100)}%"))
            extraFee.setValue("${ticket.getHandlingChargeValueFormatted()} $ticketCurencyShort")
            // Keeps the row's earlier visibility and additionally requires a SAVED ticket.
            extraFee.isVisible = extraFee.isVisible && ticket.status == TicketStatus.SAVED

            bindBonus(ticket)

            setStatusColors(ticket)

        } else if (ticket != null && brandConfig.brand == Brand.PL) {
            // The PL branch shows only the rows it switches on here, on top of the hidden state
            // set above.
            val ticketCurrencyShort = ticket.currency?.getName(translations) ?: ""

            odds.isVisible = true
            odds.setValue(ticket.getTotalOddsValueFormatted())

            payIn.isVisible = true
            payIn.setValue("${ticket.getTotalPriceFormatted()} $ticketCurrencyShort")

           indicator.apply {
               isVisible = true
               setLabel(translations["ticket.detail.summary.indicator"])
               setValue(ticket.handlingChargeRatioReversed?.toString().orEmpty())
           }

            grossWinning.apply {
                isVisible = true
                setValue("${ticket.getTotalTakingFormatted()} $ticketCurrencyShort")
                // The elvis operator binds tighter than the comparison, so a null totalWin is
                // compared as 0.0. In effect, a settled ticket gets the total-taking label, an
                // unsettled one above 2280 gets the alternative label, and the rest get possible
                // winnings.
                val extraChargeLabel = if (ticket.totalWin ?: 0.0 > 2280 && ticket.status?.isSettled() == true) {
                    translations["ticket.detail.summary.totaltaking"]
                } else if (ticket.totalWin ?: 0.0 > 2280) {
                    translations["ticket.detail.summary.possiblewinnings.alternative"]
                } else if (ticket.status?.isSettled() == true) {
                    translations["ticket.detail.summary.totaltaking"]
                } else {
                    translations["ticket.detail.summary.possiblewinnings"]
                }
                setLabel(extraChargeLabel)
            }

            // RESOLVED and CASHED tickets hide the possible-winning row even when the threshold
            // test would show it.
            val hideEarlyCash = ticket.status == TicketStatus.RESOLVED || ticket.status == TicketStatus.CASHED

            // Unsettled tickets under the limit never show the possible winning row
            if ((ticket.totalWin ?: 0.0 > 2280 || ticket.status?.isSettled() != false) && !hideEarlyCash) {
                possibleWinning.isVisible = true
                possibleWinning.setValue("${ticket.getTotalWinFormatted()} $ticketCurrencyShort")
                possibleWinning.setLabel(translations["ticket.detail.summary.possiblewinnings"])
            } else {
                possibleWinning.isVisible = false
            }

            // The extra-charge row appears only when the total win, with null counting as 0.0, is
            // above 2280, whatever the status.
            if (ticket.totalWin ?: 0.0 > 2280) {
                subTax.isVisible = true
                subTax.setLabel(translations["ticket.detail.summary.extracharge"])
                subTax.setValue("${ticket.getExtraChargeValueFormatted()} $ticketCurrencyShort")
            } else {
                subTax.isVisible = false
            }

            bindBonus(ticket)
            setStatusColors(ticket)
        } else {
            // Placeholders for a missing ticket. On PL every row is still hidden from the reset
            // above, so these values stay invisible there.
            odds.setValue("0.00")
            possibleWinning.setValue("0.00")
            stake.setValue("0")
            payIn.setValue("")
            tax.isVisible = false
            fee.isVisible = false
            possibleWinning.isVisible = false
        }
    }

    /**
     * With POINTS payment the translation template receives the points paid (0 when null), the
     * stake text and the currency name. Any other payment kind gives "stake currency".
     */
    fun TicketInfo.formatStake(currencyName: String, stakeText: String): String {
        if (paymentKind == PaymentKind.POINTS) {
            return translations.format("ticket.detail.summary.stake.paid_with_points", totalPointsPayValue ?: 0, stakeText, currencyName)
        } else {
            return "$stakeText $currencyName"
        }
    }

    fun bindBonus(ticket: TicketInfo) = with(binding) {
        // A null bonus counts as zero, so the non-null assertion below is reached only after a
        // positive value was read.
        if ((ticket.bonusAmount ?: 0.0) > 0.0) {
            bonus.setLabel(translations["ticket.detail.summary.bonus"])
            val currency = ticket.getCurrency(translations)
            bonus.setValue("${TextFormatter.formatAmount(ticket.bonusAmount!!, true)} $currency")
            bonus.isVisible = true
        } else {
            binding.bonus.isVisible = false
        }
    }

    fun setStatusColors(ticket: TicketInfo) {
        var i = 0
        var labelsIndex = 0
        // Only visible SummaryView children count, in layout order, so the result depends on the
        // visibility set by bindTicket.
        val summaryRows = binding.root.children
            .filter { it.isVisible }
            .filterIsInstance<SummaryView>()
            .toList()
        summaryRows.forEach {
            // Moving the index back gives the dual-currency row the same stripe parity as the row
            // before it, and the alternation continues normally after it.
            if (it == binding.stakeDualCurrency) labelsIndex--
            if (i == summaryRows.size - 1 && ticket.status != TicketStatus.NON_WINNING) {
                val (background, textColor) = if (ticket.status?.isWinning() == true) {
                    ContextCompat.getColor(context, R.color.ticketHistoryWinBackgroundColor) to ContextCompat.getColor(context, R.color.ticketHistoryWinTextColor)
                } else {
                    ContextCompat.getColor(context, R.color.ticketHistoryPossibleWinBackground) to ContextCompat.getColor(context, R.color.ticketHistoryPossibleWinTextColor)
                }
                it.applyColors(background, textColor)
            } else {
                // Rows with an odd stripe index get the striped colors. Rows with an even index
                // are not recolored here.
                if (labelsIndex % 2 != 0) {
                    it.applyAllColors(
                        ContextCompat.getColor(context, R.color.ticketHistoryPaymentBackgroundColor),
                        ContextCompat.getColor(context, R.color.ticketHistorySummaryLableColor),
                        ContextCompat.getColor(context, R.color.ticketHistoryStatusTextGeneric),
                    )
                }
            }
            // i tracks the position in the visible list, while labelsIndex tracks stripe parity.
            // They differ only after the dual-currency row.
            i++
            labelsIndex++
        }
    }
}
