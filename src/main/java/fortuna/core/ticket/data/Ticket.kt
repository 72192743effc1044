/*
 * Holds a betting ticket as read from JSON by Gson, with serialized names mapped through
 * SerializedName, and derives display values from its items and mode. The mode decides what is
 * exposed: bet infos, win infos and the locally computed odds each apply only to certain modes.
 * Item state drives emptiness, authorization and the odds product, while copyKind derives a copy
 * limited to one kind of item.
 */
package fortuna.core.ticket.data

import com.google.gson.annotations.SerializedName
import melnotro.localisation.StringRepository
import kotlin.math.roundToInt

data class Ticket(
    var kind: TicketKind? = null,
    val mode: TicketMode? = null,
    val availableMode: List<TicketMode>? = null,
    val availableGroup: List<String>? = null,
    val items: List<TicketItem>? = null,
    @SerializedName("grouppedItems") val groupedItems: List<GroupInfo>? = null,
    val combinations: List<Combination>? = null,
    val paymentKind: PaymentKind? = null,
    val totalOddsValue: Double? = null,
    val totalBetValue: Double? = null,
    val totalPayValue: Double? = null,

    val extraChargeValue: Double? = null,
    val handlingChargeValue: Double? = null,
    val handlingChargeRatio: Double? = null,

    val totalWin: Double? = null,
    val totalPointsPayValue: Int = 0,
    val pointsForSubmission: Int? = null,
    val championshipType: ChampionshipType? = null,

    // Raw values; exposed through betInfos and winInfos depending on the ticket mode
    @SerializedName("betInfos") private val betInfosField: List<BetInfo>? = null,
    @SerializedName("winInfos") private val winInfosField: List<WinInfo>? = null,

    val currency: CurrencyCode? = null,
    val sourceType: TicketSource? = null,
    val bonusAmount: Double? = null,
    val bonusPercentage: Double? = null,

    val totalTaking: Double? = null,
    @SerializedName("championshipActive") val isChampionshipActive: Boolean? = null
) {

    fun isEmpty() = itemsCount == 0

    /**
     * Throws if currency is null; the translation key is the enum constant's name.
     */
    fun getCurrencyName(translations: StringRepository) = translations.get(currency!!.name)

    /**
     * Raw bet infos are exposed only for COMBI and SYSTEM modes; every other mode, or a null mode,
     * yields null.
     */
    val betInfos: List<BetInfo>?
        get() = betInfosField.takeIf { mode == TicketMode.COMBI || mode == TicketMode.SYSTEM }

    val handlingChargeRatioReversed: Double?
        get() = handlingChargeRatio?.let { 1 - it }

    val winInfos: List<WinInfo>?
        get() {
            // Win infos need a positive totalWin, so a null, zero or negative win hides them
            // regardless of mode.
            totalWin?.takeIf { it > 0 }?.let {
                return when (mode) {
                    TicketMode.FALC, TicketMode.COMBI, TicketMode.BACK_PASSING, TicketMode.SYSTEM -> winInfosField
                    else -> null
                }
            }
            return null
        }

    val itemsCount: Int
        get() = items?.size ?: 0

    val userAuthorized: Boolean
        get() = items?.all {
            when {
                !it.active -> false
                it.selectedOdd == null -> true
                else -> it.selectedOdd.oddState == 0
            }
        } ?: true

    val isSimple
        get() = mode == TicketMode.AKO || mode == TicketMode.SOLO

    fun countTotalOddsValue(): Double? {
        // Only AKO and SOLO tickets get a value. Inactive items, and odds whose value is missing
        // or unparsable, leave the product unchanged. Active odds 1.5 and 2.25 give 3.375, which
        // becomes 338 / 100.0 = 3.38. No items gives 1.0.
        return if (isSimple.not()) null
        else (items?.fold(1.0) { acc: Double, ticketItem: TicketItem ->
            ticketItem.takeIf { it.active }?.selectedOdd?.value?.toDoubleOrNull()?.let { acc * it } ?: acc
        } ?: 1.0).let {
            (it * 100).roundToInt() / 100.0
        }


    }

    fun hasSelectedOdd(selectedId: Int): Boolean {
        // Null items yields false rather than null.
        return items?.any { it.selectedId == selectedId } == true
    }

    /**
     * All other fields, totals included, are kept as they are; only items of the given kind
     * remain, and null items stays null.
     */
    fun copyKind(kind: TicketKind) =
        copy(items = items?.filter { it.kind == kind })
}
