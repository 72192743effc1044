/*
 * Nullable-field holder for one sport's names, order and live events.
 */
package fortuna.core.generated.domain.model

data class LiveSportDataRest(
    val id: String? = null,
    val names: Map<String, String>? = null,
    val order: Int? = null,
    val liveEvents: List<LiveEventTreeItemRest>? = null
)
