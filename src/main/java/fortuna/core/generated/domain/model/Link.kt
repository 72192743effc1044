/*
 * Holds an href string and a templated flag, both defaulting to null.
 */
package fortuna.core.generated.domain.model

data class Link (
    val href : String? = null,
    val templated : Boolean? = null
)
