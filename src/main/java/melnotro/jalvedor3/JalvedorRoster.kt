/*
 * Pairs combination and error lists; both default to null, not empty.
 */
package melnotro.jalvedor3

data class JalvedorRoster(
    val combinations: List<CombiRosterData>? = null,
    val errors: List<ErrorRosterData>? = null,
)
