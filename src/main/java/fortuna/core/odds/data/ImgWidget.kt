/*
 * Holds optional event and fight identifiers, both defaulting to null.
 */
package fortuna.core.odds.data

data class ImgWidget(
    val eventId: String? = null,
    val fightId: String? = null,
)
