/*
 * Holds a web message: a numeric id, a nullable occurrence id, one of five types, and its
 * contents.
 */
package fortuna.core.webmessage.data

data class WebMessageDto(
    val id: Int,
    val occurrenceId: String?,
    val type: Type,
    val contents: String,
) {
    enum class Type {
        EMERGENCY,
        CRITICAL_ERROR,
        ERROR,
        INFO,
        MARKETING
    }
}
