/*
 * Immutable value of a code, severity and text, all nullable.
 */
package fortuna.core.generated.domain.model

public data class Message(
    public val code: Int? = null,
    public val severity: String? = null,
    public val text: String? = null
)
