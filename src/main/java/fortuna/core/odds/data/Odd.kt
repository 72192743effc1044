/*
 * Odd is a BaseOdd with a name that sorts by display row and then by display order. The copy
 * function hands each current or overridden value to createInstance, which builds a new Odd and
 * sets its inherited fields one by one. Equality checks only the name, value, id and supporting
 * flag.
 */
package fortuna.core.odds.data

/**
 * The odd class.
 * Extends [BaseOdd], implements [Comparable].
 *
 */
class Odd(val nameOdds: String? = null) : BaseOdd(), Comparable<Odd> {



    /**
     * Each parameter defaults to this odd's current value, so overriding one argument returns a
     * new Odd that keeps every other field.
     */
    fun copy(nameOdds: String? = this.nameOdds, id: String? = this.id, displayRow: Int = this.displayRow, displayOrder: Int = this.displayOrder, displayCount: Int = this.displayCount, marketId: String? = this.marketId, info: Int = this.info, readOnly: Boolean = this.readOnly, value: Double = this.value, previousValue: Double = this.previousValue, isSupporting: Boolean = this.isSupporting, disabled: Boolean = this.isDisabled, relatedContingency: Boolean = this.relatedContingency, related: Boolean = this.isRelated, displayType: OddDisplayType = this.displayType, top: Boolean = this.isTop): Odd =
        createInstance(nameOdds, id, displayRow, displayOrder, displayCount,
            marketId, info, readOnly, value, previousValue, isSupporting, disabled, relatedContingency, related, displayType, top)

    /**
     * The comparison looks only at nameOdds, value, id and isSupporting, so odds that differ in
     * display row, market or flags are still equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val odd = o as Odd
        if (nameOdds != odd.nameOdds) return false
        if (value != odd.value) return false
        if (id != odd.id) return false
        return isSupporting == odd.isSupporting
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (nameOdds?.hashCode() ?: 0)
        // A zero value adds nothing; any other value adds its IEEE bit pattern.
        var temp: Long = if (value != 0.0) java.lang.Double.doubleToLongBits(value) else 0L
        // The sum is a Long and is cut down to an Int.
        result = (31 * result + temp).toInt()
        return result
    }

    override fun toString(): String {
        return "Odd(names=$nameOdds) ${super.toString()}"
    }

    override fun compareTo(other: Odd): Int {
        // The row difference decides first. For example, row 2 against row 1 gives 1, so the
        // second odd sorts earlier.
        var retVal = displayRow - other.displayRow
        if (retVal == 0) { // displayRows are the same
            // With equal rows, order 3 against order 5 gives -2, so this odd comes first.
            retVal = displayOrder - other.displayOrder
        }
        return retVal
    }

    companion object {

        fun createInstance(nameOdds: String?, id: String?, displayRow: Int, displayOrder: Int, displayCount: Int, marketId: String?, info: Int, readOnly: Boolean, value: Double, previousValue: Double, isSupporting: Boolean, disabled: Boolean, relatedContingency: Boolean, related: Boolean, displayType: OddDisplayType, top: Boolean): Odd {
            // The constructor takes only the name, so every inherited field is assigned
            // afterwards.
            val odd = Odd(nameOdds)

            odd.id = id
            odd.displayRow = displayRow
            odd.displayOrder = displayOrder
            odd.displayCount = displayCount
            odd.marketId = marketId
            odd.info = info
            odd.readOnly = readOnly
            odd.value = value
            odd.previousValue = previousValue
            odd.isSupporting = isSupporting
            odd.isDisabled = disabled
            odd.relatedContingency = relatedContingency
            odd.isRelated = related
            odd.displayType = displayType
            odd.isTop = top

            return odd
        }
    }
}
