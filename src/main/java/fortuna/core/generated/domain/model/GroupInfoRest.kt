/*
 * Read-only group of ticket items with a name and rate; every field defaults to null.
 */
package fortuna.core.generated.domain.model

data class GroupInfoRest (
    val name : String? = null,
    val rate : Double? = null,
    val isBanker : Boolean? = null,
    val items : List<TicketItemRest>? = null,
    val banker : Boolean? = null
)
