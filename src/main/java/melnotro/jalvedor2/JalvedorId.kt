package melnotro.jalvedor2

/**
 * The number of a shared ticket in the arena, as the arena's ticket list gives it (value).
 */
data class JalvedorId(val value: String)
