/*
 * Nullable question, answer and SEO url for a single FAQ entry.
 */
package fortuna.feature.evlaFen.data.faq.model

data class FaqQuestionDTO(
    val question: String?,
    val answer: String?,
    val seoUrl: String?,
)
