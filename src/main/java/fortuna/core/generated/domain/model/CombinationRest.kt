/*
 * Groups a named combination's bet value, rate and prize as nullable doubles that default to null.
 */
package fortuna.core.generated.domain.model

data class CombinationRest (

    val name: kotlin.String? = null,

    val betValue: kotlin.Double? = null,

    val rate: kotlin.Double? = null,

    val prize: kotlin.Double? = null
)
