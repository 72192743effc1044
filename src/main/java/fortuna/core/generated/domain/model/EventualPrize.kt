/*
 * Holds a count together with a minimum and a maximum value, each optional.
 */
package fortuna.core.generated.domain.model

data class EventualPrize(
    val count: Int? = null,
    val min: Double? = null,
    val max: Double? = null
)
