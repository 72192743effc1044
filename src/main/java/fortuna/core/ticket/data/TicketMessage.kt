/*
 * Represents a message attached to a ticket, with a category that ranks its severity and
 * parameters that transformParams turns into display strings. equals and hashCode are written out
 * because the data class defaults would compare the params array by reference; here it is compared
 * by content.
 */
package fortuna.core.ticket.data

data class TicketMessage(
    val params: Array<Any>? = null,
    val category: String? = null,
    val errorItemId: Int? = null,
    val betSysId: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TicketMessage

        if (params != null) {
            if (other.params == null) return false
            if (!params.contentEquals(other.params)) return false
        } else if (other.params != null) return false
        if (category != other.category) return false
        if (errorItemId != other.errorItemId) return false
        if (betSysId != other.betSysId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode to stay consistent with the content-based equals; null fields
        // contribute 0.
        var result = params?.contentHashCode() ?: 0
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (errorItemId ?: 0)
        result = 31 * result + (betSysId ?: 0)
        return result
    }

    val priority: Int
        get() = when (category) {
            CATEGORY_ERROR -> 3
            CATEGORY_WARNING -> 2
            CATEGORY_INFO -> 1
            else -> 0
        }

    override fun toString(): String {
        return "TicketMessage{" +
                "params=" + params?.joinToString(",") +
                ", category=" + category +
                ", errorItemId=" + errorItemId +
                ", betSysId=" + betSysId +
                '}'
    }

    fun transformParams(): Array<String?> {
        // A null params gives a count of 0 and an empty array, so the params!! below is never
        // reached.
        val count = params?.size ?: 0
        return Array(count) {
            val obj = params!![it]
            // map params carry their display text under "value"
            if (obj is Map<*, *> && obj["value"] != null) {
                obj["value"].toString()
            } else {
                obj.toString()
            }
        }
    }

    companion object {
        const val CATEGORY_INFO = "info"
        const val CATEGORY_SUCCESS = "success"
        const val CATEGORY_WARNING = "warning"
        const val CATEGORY_ERROR = "danger"
    }
}
