package cz.pelvalin.fortuna.model.statistics.competition.table

/**
 * All fields default to null, so absent input leaves rows null.
 */
data class BaseLadder<R : BaseLadderRow>(
    val rows: List<R>? = null,
    private val rules: List<String>? = null
) {
    // The stored rules are not exposed; callers always get null
    fun getRules(): List<String>? = null
}
