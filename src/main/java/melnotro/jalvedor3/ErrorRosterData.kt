/*
 * Holds a nullable count with nullable from and to Double values, each defaulting to null.
 */
package melnotro.jalvedor3

data class ErrorRosterData(
    val count: Int? = null,
    val from: Double? = null,
    val to: Double? = null
)
