package fortuna.core.odds.data

import com.google.gson.annotations.SerializedName
import fortuna.core.ticket.data.TicketKind

/**
 * Mutable odd model; a new instance starts with display type OPEN and value 0.0, so it counts as
 * locked until a value is set.
 */
open class BaseOdd {
    /**
     * Gson accepts the id under "id", "oddsid" or "oddsId".
     */
    @SerializedName(value = "id", alternate = ["oddsid", "oddsId"])
    open var id: String? = null
    open var displayRow: Int = 0
    open var displayOrder: Int = 0
    open var displayCount: Int = 0
    open var marketId: String? = null
    open var info: Int = 0
    open var readOnly: Boolean = false
    open var value: Double = 0.0
    open var previousValue: Double = 0.0
    open var isSupporting: Boolean = false
    open var isDisabled: Boolean = false
    open var relatedContingency: Boolean = false
    open var isRelated: Boolean = false

    // Keeps isOpen true until a display type is assigned.
    open var displayType: OddDisplayType = OddDisplayType.OPEN
    open var isTop: Boolean = false

    /**
     * The ticket kind depends only on the first character of id (the kind whose name starts with
     * it); a null or empty id yields null.
     */
    val ticketKind: TicketKind?
        get() = id?.takeIf { it.isNotEmpty() }?.let { letter -> TicketKind.values().firstOrNull { it.firstLetter == letter[0] } }

    /**
     * Drops the first three characters of id and parses the rest, so "ABC123" passes "123". A null
     * id gives null. An id shorter than three characters throws StringIndexOutOfBoundsException.
     */
    val tipId: Int?
        get() = id?.substring(3)?.toIntOrNull()

    /**
     * A non-open odd is treated as value 0.0, so it is locked unless it is read-only. For example,
     * an open odd at 1.00 is locked, at 1.01 it is not, and a read-only odd is never locked.
     */
    val isLocked: Boolean
        get() = !((if (isOpen) value else 0.0) >= MINIMAL_VALID_VALUE || readOnly)

    val isOpen: Boolean
        get() = displayType == OddDisplayType.OPEN

    override fun toString(): String =
        "id=$id, displayRow=$displayRow, displayOrder=$displayOrder, displayCount=$displayCount, " +
            "marketId=$marketId, info=$info, readOnly=$readOnly, value=$value, previousValue=$previousValue, " +
            "isSupporting=$isSupporting, isDisabled=$isDisabled, relatedContingency=$relatedContingency, " +
            "isRelated=$isRelated, displayType=$displayType, isTop=$isTop"

    companion object {
        /**
         * Lowest value at which an open odd is unlocked.
         */
        private const val MINIMAL_VALID_VALUE = 1.01
    }
}
