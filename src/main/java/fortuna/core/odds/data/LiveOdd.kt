/*
 * Models a live odd as localized names, a numeric state and an update timestamp on top of the
 * fields inherited from BaseOdd. The constructor sets only names, state and team association, so
 * createInstance, copy and deepCopy fill every other field through setters afterwards.
 * considerAsUpdate compares this odd against its predecessor to set this odd's state, while
 * disable zeroes the value. compareTo sorts odds by display row, then by display order.
 */
package fortuna.core.odds.data

import fortuna.core.generated.api.model.LiveOddsRestDtoV4x21x0

open class LiveOdd(
    names: Map<String, String>? = null,
    state: Int = 0,
    teamAssociation: LiveOddsRestDtoV4x21x0.TeamAssociation? = null
) : BaseOdd(), Comparable<LiveOdd>, DeepCopy.Copyable<LiveOdd> {
    val names: Map<String, String>?
    var updateTimestamp: Long = 0
        private set

    var state = 0
        private set
    var teamAssociation: LiveOddsRestDtoV4x21x0.TeamAssociation?

    init {
        this.names = names
        this.state = state
        this.teamAssociation = teamAssociation
    }

    // A lower value marks the odd with state 2, a higher one with state 1; an unchanged value
    // resets the state only after the stride has passed since the old odd's update.
    fun considerAsUpdate(oldOdd: LiveOdd, updateTimestamp: Long) {
        // For example, an old value of 1.8 and a new value of 1.6 give state 2 and record the
        // timestamp.
        if (oldOdd.value > value) {
            state = 2
            this.updateTimestamp = updateTimestamp
        } else if (oldOdd.value < value) {
            state = 1
            this.updateTimestamp = updateTimestamp
        } else if (updateTimestamp > oldOdd.updateTimestamp + EQUAL_VALUE_STATE_STRIDE) {
            // The reset value depends on the old odd's isSupporting flag, not on this odd's.
            state = if (oldOdd.isSupporting) 6 else 0
        }
    }
    fun copy(
        names: Map<String, String>? = this.names?.let { DeepCopy.INSTANCE.deepCopy(it) },
        state: Int = this.state,
        id: String? = this.id,
        summaryRowIndex: Int = this.displayRow,
        summaryColumnIndex: Int = this.displayOrder,
        arrayColumnIndex: Int = this.displayCount,
        parentId: String? = this.marketId,
        info: Int = this.info,
        readOnly: Boolean = this.readOnly,
        value: Double = this.value,
        previousValue: Double = this.previousValue,
        isAvailable: Boolean = this.isSupporting,
        isDisabled: Boolean = this.isDisabled,
        isRelatedContingency: Boolean = this.relatedContingency,
        isRelated: Boolean = this.isRelated,
        displayType: OddDisplayType = this.displayType,
        playerSide: LiveOddsRestDtoV4x21x0.TeamAssociation? = this.teamAssociation
    ): LiveOdd {
        return createInstance(
            names, state, id, summaryRowIndex, summaryColumnIndex, arrayColumnIndex,
            parentId, info, readOnly, value, previousValue, isAvailable, isDisabled,
            isRelatedContingency, isRelated, displayType, playerSide
        )
    }


    /**
     * Leaves updateTimestamp untouched, so a later considerAsUpdate still compares against the
     * previous stamp.
     */
    fun disable() {
        value = 0.0
        state = 3
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LiveOdd) return false
        val liveOdd = o
        if (displayRow != liveOdd.displayRow) return false
        if (displayOrder != liveOdd.displayOrder) return false
        if (displayCount != liveOdd.displayCount) return false
        if (info != liveOdd.info) return false
        if (readOnly != liveOdd.readOnly) return false
        if (updateTimestamp != liveOdd.updateTimestamp) return false
        if (id.let { it != liveOdd.id }) return false
        if (names != liveOdd.names) return false
        if (value != liveOdd.value) return false
        if (isSupporting != liveOdd.isSupporting) return false
        return if (marketId != liveOdd.marketId) false else state == liveOdd.state
    }

    fun getName(locale: String?): String {
        // Returns an empty string when names is null or has no entry for the locale, including a
        // null locale.
        return names?.get(locale) ?: ""
    }

    override fun hashCode(): Int {
        // Starts from BaseOdd's hash, then folds in names, the timestamp and the state.
        var result = super.hashCode()
        result = 31 * result + (names?.hashCode() ?: 0)
        // XORs the high 32 bits into the low ones before truncating, so both halves of the Long
        // affect the hash.
        result = 31 * result + (updateTimestamp xor (updateTimestamp ushr 32)).toInt()
        result = 31 * result + state
        return result
    }

    override fun toString(): String {
        return "LiveOdd(names=$names, updateTimestamp=$updateTimestamp, state=$state) ${super.toString()}"
    }

    override fun compareTo(other: LiveOdd): Int {
        // For example, odds in row 2 with display orders 1 and 3 give -2, so the first sorts
        // ahead.
        val diff = displayRow - other.displayRow
        return if (diff == 0) displayOrder - other.displayOrder else diff
    }

    /**
     * Unlike copy, this keeps updateTimestamp and sets the team association directly on the new
     * instance.
     */
    override fun deepCopy(): LiveOdd {
        val namesMap = names?.let { DeepCopy.INSTANCE.deepCopy(it) }
        val o = LiveOdd(namesMap)
        o.updateTimestamp = updateTimestamp
        o.state = state
        o.id = id
        o.displayRow = displayRow
        o.displayOrder = displayOrder
        o.displayCount = displayCount
        o.marketId = marketId
        o.info = info
        o.readOnly = readOnly
        o.value = value
        o.isSupporting = isSupporting
        o.teamAssociation = teamAssociation
        return o
    }

    companion object {

        /**
         * The minimum gap between timestamps that considerAsUpdate requires before it resets the
         * state of an odd whose value has not changed.
         */
        private const val EQUAL_VALUE_STATE_STRIDE = 500

        fun createInstance(
            names: Map<String, String>? = null,
            state: Int = 0,
            id: String?,
            displayRow: Int,
            displayOrder: Int,
            displayCount: Int,
            marketId: String?,
            info: Int,
            isReadOnly: Boolean,
            value: Double,
            previousValue: Double,
            isAvailable: Boolean,
            isDisabled: Boolean,
            isRelatedContingency: Boolean,
            isRelated: Boolean,
            displayType: OddDisplayType,
            playerSide: LiveOddsRestDtoV4x21x0.TeamAssociation?
        ): LiveOdd {
            // The team association is passed as null here and then assigned from playerSide below.
            val odd = LiveOdd(names, state, null)
            odd.id = id
            odd.displayRow = displayRow
            odd.displayOrder = displayOrder
            odd.displayCount = displayCount
            odd.marketId = marketId
            odd.info = info
            odd.readOnly = isReadOnly
            odd.value = value
            odd.previousValue = previousValue
            odd.isSupporting = isAvailable
            odd.isDisabled = isDisabled
            odd.relatedContingency = isRelatedContingency
            odd.isRelated = isRelated
            odd.displayType = displayType
            odd.teamAssociation = playerSide
            return odd
        }
    }
}
