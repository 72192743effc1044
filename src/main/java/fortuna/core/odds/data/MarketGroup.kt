/*
 * Equality and hashing depend on id alone, so groups sharing an id but differing in name or
 * marketIds are equal; the javaClass check rejects subclasses.
 */
package fortuna.core.odds.data

data class MarketGroup(
    val id : String,
    val name :  Map<String, String>,
    val marketIds : List<String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != MarketGroup::class.java) return false

        other as MarketGroup

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
