/*
 * Immutable category record whose id and name map default to null.
 */
package melnotro.jalvedor3

data class CategoryData(
    val categoryId: Int? = null,
    val names: Map<String, String>? = null
)
