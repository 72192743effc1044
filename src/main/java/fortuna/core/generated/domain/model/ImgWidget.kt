/*
 * Pairs an event id with a fight id; both default to null.
 */
package fortuna.core.generated.domain.model

data class ImgWidget (
    val eventId : String? = null,
    val fightId : String? = null
)
