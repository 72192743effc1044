/*
 * Holds a numeric leg id and a category name, both defaulting to null.
 */
package fortuna.core.generated.domain.model

data class LegDTO (
    val legId : Long? = null,
    val categoryName : String? = null
)
