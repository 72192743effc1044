/*
 * Pairs two optional text values, each null unless supplied.
 */
package fortuna.core.generated.domain.model

data class Score (
    val sets: String? = null,
    val gems: String? = null
)
