/*
 * Holds a named group of markets that lists can diff and that can be edited in place: markets are
 * inserted, replaced or stripped of odds, and the list is re-sorted after each change. Equality,
 * hashing and diff content use only id, name and order, so changes to the markets never count as
 * content changes.
 */
package fortuna.core.odds.data

import app.list.AsyncListDiffer

class GroupData(
    val id: String?,
    val name: String?,
    val markets: MutableList<Market>?,
    var order: Int,
) : DeepCopy.Copyable<GroupData>,
    AsyncListDiffer.DiffItem {
    private val marketsCount: Int
        get() = markets?.size ?: 0

    private fun indexOf(marketId: String) = markets?.indexOfFirst { it.id == marketId } ?: -1

    /**
     * Markets are deliberately left out, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other != null && this::class == other::class &&
            other is GroupData &&
            id == other.id && name == other.name && order == other.order

    val viewsCount: Int
        get() = marketsCount

    override fun hasSameContent(obj: AsyncListDiffer.DiffItem): Boolean = this == obj

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + order
        return result
    }

    fun insert(market: Market) {
        markets?.add(market)
        markets?.sort()
    }

    override fun isSameItem(obj: AsyncListDiffer.DiffItem): Boolean = obj is GroupData && id == obj.id

    fun removeOddsWithMarketId(marketId: String): Boolean {
        // the first market that contained the odds, if any
        val removedOdd =
            markets
                ?.firstOrNull {
                    val removedOddInMarket =
                        if (it.id == marketId) {
                            // after this we must remove that element because it will be empty
                            it.odds?.clear()
                            true
                        } else {
                            // Because firstOrNull stops at the first true, markets after a match
                            // are not searched.
                            it.removeOddsWithMarketId(marketId)
                        }
                    removedOddInMarket
                }
        // Drops every market whose odds are null or empty, including the one cleared above; this
        // runs even when nothing matched.
        markets?.removeAll { it.odds.isNullOrEmpty() }
        markets?.sort()
        return removedOdd != null
    }

    fun update(market: Market): Boolean {
        val index = indexOf(market.id)
        markets?.let {
            if (index in 0 until it.size) {
                // Carries over odds state from the stored market with the same id; an unknown id
                // returns false without adding anything.
                market.setupOddsState(it[index].odds)
                it[index] = market
                it.sort()
                return true
            }
            return false
        }
        return false
    }

    /**
     * The copy has null markets, so insert does nothing and update always returns false on it.
     */
    override fun deepCopy(): GroupData = GroupData(id, name, null, order)
}
