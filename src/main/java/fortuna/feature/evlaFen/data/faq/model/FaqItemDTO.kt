/*
 * Nullable FAQ group fields: group title, SEO url, title and nested questions.
 */
package fortuna.feature.evlaFen.data.faq.model

data class FaqItemDTO(
    val groupTitle: String?,
    val seoUrl: String?,
    val title: String?,
    val questions: List<FaqQuestionDTO>?,
)
