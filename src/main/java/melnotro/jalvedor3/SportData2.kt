/*
 * Holds sport id, category and names; name alone has no default.
 */
package melnotro.jalvedor3

data class SportData2(
    val sportId: Int? = null,
    val category: String? = null,
    val names: Map<String, String>? = null,
    val name: String?,
)
