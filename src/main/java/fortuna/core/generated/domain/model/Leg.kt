/*
 * Holds a string leg id, a category name and the isUniqueCat flag, all nullable.
 */
package fortuna.core.generated.domain.model

data class Leg (
    val idLeg : String? = null,
    val categoryName : String? = null,
    val isUniqueCat : Boolean? = null
)
