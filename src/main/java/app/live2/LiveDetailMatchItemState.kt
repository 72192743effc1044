/*
 * Holds the display state of one match row in a live detail list: its id, name, a description with
 * a flag for showing it, an odds matrix and two click callbacks. Because only the data fields take
 * part in comparison, rebuilding a state with new lambda instances but the same data still yields
 * an equal state.
 */
package app.live2

import melnotro.odds2.OddMatrixState

data class LiveDetailMatchItemState(
    val id: String,
    val name: String,
    val descriptionShown: Boolean,
    val description: String,
    val odds: OddMatrixState,
    val onClick: (Any?) -> Unit,
    val onLongClick: (Any?) -> Unit,
) {
    // The click handlers are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveDetailMatchItemState

        if (id != other.id) return false
        if (name != other.name) return false
        if (descriptionShown != other.descriptionShown) return false
        if (description != other.description) return false
        if (odds != other.odds) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, in the same order, using the usual
     * multiply-by-31 scheme, so equal states give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + descriptionShown.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + odds.hashCode()
        return result
    }
}
