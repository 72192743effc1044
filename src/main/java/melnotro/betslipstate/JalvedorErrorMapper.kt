package melnotro.betslipstate

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager

/**
 * Turns a failed slip call into the text shown to the user: the translation of the first message
 * the server sent with the refusal, or the general error text when it sent none.
 */
class JalvedorErrorMapper(
    private val string: LocalisationManager,
) {
    fun map(exception: Exception, messages: List<JalvedorMessage>): String =
        messages.firstOrNull { it.severity == JalvedorMessage.Severity.ERROR }
            ?.let { string.get("ticket.cb.messages.status_${it.status}") }
            ?: string.get(StringKey.BETSLIPCONTAINER_PREPARE_ERROR_TITLE)
}
