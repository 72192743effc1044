/*
 * Immutable filter entry with an id, a name and an order, each defaulting to null.
 */
package fortuna.core.generated.domain.model

data class FilterItem(
    val filterid: String? = null,
    val nameFilter: String? = null,
    val order: Int? = null
)
