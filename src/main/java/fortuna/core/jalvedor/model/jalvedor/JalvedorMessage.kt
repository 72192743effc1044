/*
 * Describes one message by severity, status text, free-form parameters and the kind of entity it
 * concerns; every field may be null, so callers must handle absent values.
 */
package fortuna.core.jalvedor.model.jalvedor

data class JalvedorMessage(
    val parameters: List<Any>? = null,
    val relatedEntity: RelatedEntity? = null,
    val severity: Severity? = null,
    val status: String? = null
) {
    enum class Severity {
        ERROR,
        WARNING,
        INFO,
        DIAG
    }

    enum class RelatedEntity {
        JALVEDOR,
        JALVEDOR_VIEW,
        GROUP,
        LEG,
        SELECTION,
        FIXTURE,
        STAKE,
        CONFIGURATION,
        CUSTOMER_WALLET,
        CUSTOMER_SESSION_ID,
        OVERASK,
        BONUS
    }
}
