/*
 * Holds one market and its odds as parsed by Gson, and gives a list differ and sorting the item
 * identity, content equality and order they rely on.
 */
package fortuna.core.odds.data

import com.google.gson.annotations.SerializedName
import fortuna.core.ticket.data.TicketKind
import app.list.AsyncListDiffer.DiffItem

data class MarketItem(
    @SerializedName("marketid", alternate = ["marketId"])
    override val marketid: String? = null,
    override val nameMarket: String? = null,
    val sortOrder: Long = 0,
    val info: Int? = null,
    override val odds: List<Odd>? = null,
    var hotPick: Top5EventData? = null,
    @SerializedName("isFavoritPlus", alternate = ["favoritPlus"])
    val isFavoritPlus: Boolean = false,
    val description: String? = null,
    val specialMarketType: String? = null,
    override val supportGroup: SupportGroup? = null,
    override val supportGroupEx: SupportGroup? = null,
    override val eventId: String? = null,
    override val eventKind: TicketKind? = null
) : Comparable<MarketItem>, DiffItem, SupportableMarket {
    /**
     * True when any odd is flagged relatedContingency; null odds give false.
     */
    override val isRelatedContingency: Boolean
        get() = odds?.any { it.relatedContingency } ?: false

    /**
     * Declared outside the constructor, so data class equality ignores it and toggling it never
     * changes hasSameContent.
     */
    var descriptionShown: Boolean = false

    override fun hasSameContent(obj: DiffItem): Boolean {
        return obj == this
    }

    override fun isSameItem(obj: DiffItem): Boolean {
        // Identity rests on marketid alone, so two markets with null ids count as the same item.
        return obj is MarketItem && obj.marketid == marketid
    }

    override fun compareTo(other: MarketItem): Int {
        // Sorts ascending by sortOrder.
        return sortOrder.compareTo(other.sortOrder)
    }

    val isMatchMarketType: Boolean
        get() = specialMarketType == SPECIAL_MARKET_TYPE_MATCH

    companion object {
        const val SPECIAL_MARKET_TYPE_MATCH = "M"
    }
}
