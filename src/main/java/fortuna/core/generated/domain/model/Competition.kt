/*
 * Immutable value with a title, text, seo URL, picture id and order; all fields are optional.
 */
package fortuna.core.generated.domain.model

data class Competition(
    val title: String? = null,
    val text: String? = null,
    val seoUrl: String? = null,
    val pictureId: String? = null,
    val order: Int? = null
)
