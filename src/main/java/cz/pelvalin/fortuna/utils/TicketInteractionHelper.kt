/*
 * Builds a newline-separated error text from a ticket's messages using translated strings.
 * buildErrorText delegates to buildErrorTextExcluding with no exclusions. That function copies and
 * sorts the messages with MatchComparators.ticketMessageComparator and skips any message whose
 * bet-system id is excluded. It then translates each remaining message's id through the
 * "betsys.invoker.errorcode" quantity strings. Ids in limitErrorCodes get a limit-amount phrase as
 * their argument, and id 383 ends the text early.
 */
package cz.pelvalin.fortuna.utils

import android.content.Context
import app.core.MatchComparators
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.TicketMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object TicketInteractionHelper : KoinComponent {
    /**
     * Ids in this list take the limit branch, where the first parameter is turned into a can-bet
     * or cannot-bet phrase.
     */
    val limitErrorCodes = intArrayOf(370, 372, 373)

    private val translationsRepository: TranslationsRepository by inject()

    /**
     * Gives the same result as buildErrorTextExcluding with no codes excluded.
     */
    fun buildErrorText(context: Context?, ticketMessages: List<TicketMessage>?): StringBuilder {
        return buildErrorTextExcluding(context, ticketMessages, null)
    }

    fun buildErrorTextExcluding(
        context: Context?,
        ticketMessages: List<TicketMessage>?,
        excludedCodes: IntArray?
    ): StringBuilder {
        val errorMessage = StringBuilder()

        // Sorting works on this copy, so the caller's list keeps its order; null or empty input
        // returns an empty builder.
        val messages: MutableList<TicketMessage>? = ticketMessages?.toMutableList()

        if (messages == null || messages.isEmpty()) {
            return errorMessage
        }


        messages.sortWith(MatchComparators.ticketMessageComparator)

        var message: TicketMessage
        for (i in messages.indices) {
            message = messages.get(i)
            // Exclusion checks only betSysId, with a null betSysId compared as -1; errorItemId is
            // never tested against excludedCodes.
            val errorCode = if (excludedCodes != null) {
                excludedCodes.contains(message.betSysId ?: -1)
            } else {
                false
            }

            if (excludedCodes != null && errorCode) {
                continue
            }

            // The separator goes before each later message, so the text never starts with a
            // newline.
            if (errorMessage.isNotEmpty()) {
                errorMessage.append("\n")
            }

            // betSysId takes precedence over errorItemId when both are present.
            val id = message.betSysId ?: message.errorItemId
            if (id != null) {
                if (id in limitErrorCodes) {
                    val params = message.transformParams()
                    if (params.isNotEmpty()) {
                        val amount: String = try {
                            val limitValue = params.get(0)

                            // For example, a first parameter of "0" parses to 0.0f and gives the
                            // cannotbet text, while "150" gives the canbet text formatted with
                            // "150"; a null parameter compares unequal to 0.0f and counts as
                            // non-zero.
                            val isNotZero = if (limitValue?.toFloat() != 0.0f) {
                                true
                            } else {
                                false
                            }

                            // Non-zero limit gets the can-bet message, otherwise the cannot-bet message
                            if (isNotZero) {
                                translationsRepository.format("ticket.error.limits.canbet", params[0].toString())
                            } else {
                                translationsRepository.get("ticket.error.limits.cannotbet")
                            }
                        } catch (exc: NumberFormatException) {
                            // A first parameter that fails to parse as a number is treated like a
                            // zero limit.
                            translationsRepository.get("ticket.error.limits.cannotbet")
                        }

                        // The chosen amount phrase is the single format argument, and id selects
                        // the quantity form.
                        errorMessage.append(translationsRepository.formatQuantity("betsys.invoker.errorcode", id, amount))
                    } else {
                        errorMessage.append(translationsRepository.getQuantity("betsys.invoker.errorcode", id))
                    }
                } else if (id == 383) {
                    // Returns at once, so any messages sorted after this one are left out of the
                    // text.
                    return errorMessage.append(translationsRepository.getQuantity("betsys.invoker.errorcode", id))
                } else {
                    // All other ids pass every transformed parameter as format arguments.
                    errorMessage.append(
                        translationsRepository.formatQuantity(
                            "betsys.invoker.errorcode", id, *(message.transformParams() as Array<out Any>)
                        )
                    )
                }
            }
        }



        return errorMessage
    }
}
