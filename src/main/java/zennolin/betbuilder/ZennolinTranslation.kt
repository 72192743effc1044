/*
 * A culture code with its description text; both fields default to null.
 */
package zennolin.betbuilder

data class ZennolinTranslation(
    val culture: String? = null,
    val description: String? = null
)
