/*
 * Named group of market ids whose equality and hash depend only on id.
 */
package cz.pelvalin.fortuna.model.live

import androidx.annotation.Keep

@Keep
data class MarketGroup(
    val id: String,
    val name: Map<String, String>,
    val marketIds: MutableList<String>? = null
) {
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or an instance of another runtime class, including a subclass, is never equal.
        if (javaClass != other?.javaClass) return false
        if (id != (other as MarketGroup).id) return false
        return true
    }
}
