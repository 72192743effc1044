/*
 * Market holds one betting market's odds and metadata and plugs into list diffing, sorting and
 * deep copying. Diff identity compares id only, while content equality uses data-class equals over
 * all constructor fields. Ordering uses sortOrder alone. Because odds is a mutable list shared by
 * plain copy, deepCopy clones it and subNames before independent edits.
 */
package fortuna.core.odds.data

import fortuna.core.generated.api.model.LiveMarketRestDtoV4x21x0
import fortuna.core.ticket.data.TicketKind
import app.list.AsyncListDiffer.DiffItem

data class Market(
    val id : String,
    override val eventKind: TicketKind? = null,
    val subNames : Map<String, String>? = null,
    val sortOrder: Long = 0L,
    val desc: LiveLocalDescription? = null,
    override val eventId : String? = null,
    override val odds : MutableList<LiveOdd>? = null,
    override val supportGroup: SupportGroup? = null,
    override val supportGroupEx: SupportGroup? = null,
    override val marketid: String? = null,
    override val nameMarket: String? = null,
    val marketSubject: LiveMarketRestDtoV4x21x0.MarketSubject? = null,
    val unrelatedContingencyTips: Boolean? = null,
) : DiffItem, Comparable<Market>, SupportableMarket, DeepCopy.Copyable<Market> {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and deepCopy resets it to
     * false.
     */
    var descriptionShown = false

    override fun deepCopy() : Market {
        return copy(
            subNames = subNames?.let { DeepCopy.INSTANCE.deepCopy(it) },
            odds = odds?.let { DeepCopy.INSTANCE.deepCopy(it) }
        )
    }

    fun getSubName(locale : String) : String? {
        return subNames?.get(locale)
    }
    override fun hasSameContent(obj: DiffItem): Boolean = this == obj

    override fun isSameItem(obj: DiffItem): Boolean = obj is Market && id == obj.id

    override fun compareTo(other: Market): Int = sortOrder.compareTo(other.sortOrder)

    fun removeOddsWithMarketId(marketId : String): Boolean {
        // Yields false when odds is null or no odd matched.
        return odds?.removeAll { it.marketId == marketId } == true
    }

    fun setupOddsState(newOddsList : List<LiveOdd>?) {
        // One timestamp is taken before the loop, so every odd updated by one call gets the same
        // time.
        val now = System.currentTimeMillis()
        odds?.forEach {
            val updatedState = newOddsList?.find { o -> o.id == it.id }
            updatedState?.let { o ->
                it.considerAsUpdate(o, now)
            }
        }
    }

    fun sortOdds() {
        odds?.sort()
    }

    override val isRelatedContingency get() = odds?.any { it.relatedContingency } == true
}
