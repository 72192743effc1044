/*
 * Runs a ticket sell request on an AsyncTask background thread, then polls the ticket service
 * until the operation reaches a final phase, and turns that outcome into a Status. The single
 * Command passed to execute drives the first request. A SELL goes through
 * TicketService.sellTicket, and after a network exception the same command object is switched to
 * RESOLVE so that retries only query the operation. Progress is published as IN_PROGRESS statuses.
 * The final Status is routed by onPostExecute or onCancelled to the abstract callbacks a subclass
 * implements. Polling waits WAIT_TO_RESOLVE between requests and gives up after
 * UNSUCCESSFUL_RESPONSE_TRIES failures in a row.
 */
package cz.pelvalin.fortuna.model

import android.content.Context
import android.os.AsyncTask
import app.ticket2.TicketInfo
import cz.pelvalin.fortuna.services.rest.service.TicketService
import cz.pelvalin.fortuna.utils.TicketInteractionHelper
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.ticket.data.OperationState
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMessage
import fortuna.core.ticket.data.TicketOperationPhase
import fortuna.core.ticket.data.TicketOperationResult
import melnotro.etnlog.Logger2
import org.koin.core.component.KoinComponent
import retrofit2.Response

/**
 * Subclasses supply the outcome callbacks and onProgressUpdate, which run on the thread AsyncTask
 * uses for its callbacks, while doInBackground does all network work.
 */
abstract class SellTicketTask : AsyncTask<SellTicketTask.Command, SellTicketTask.Status, SellTicketTask.Status>(),
    KoinComponent {

    /**
     * type is mutable so the exception path in doInBackground can turn a sell into a resolve on
     * the same instance the caller passed in.
     */
    open class Command(
        internal var type: Type,
        internal val kind: TicketKind,
        internal val ticketId: String,
        internal val transactionId: String
    ) {

        enum class Type {
            RESOLVE,
            SELL
        }

        /**
         * Called after a failed attempt so that a retry polls the existing operation with resolve
         * instead of sending the sell request again.
         */
        fun convertToResolve() {
            this.type = Type.RESOLVE
        }
    }

    /**
     * Only SELL commands carry a price and a changes handling type, and execute casts to this
     * class whenever type is SELL.
     */
    class SellCommand(
        kind: TicketKind,
        ticketId: String,
        transactionId: String,
        val sellPrice: Double,
        val changesHandlingType: ChangesHandlingType
    ) : Command(Type.SELL, kind, ticketId, transactionId)

    /**
     * The factories below fill ticket only for SUCCESS and STOPPED_MESSAGE, and messages only for
     * REJECTED and STOPPED_MESSAGE.
     */
    class Status(
        val type: Type,
        val ticket: TicketInfo?,
        val ticketId: String?,
        val messages: List<TicketMessage>?
    ) {

        enum class Type {
            IN_PROGRESS,
            SUCCESS,
            REJECTED,
            STOPPED_MESSAGE,
            FAILED,
            INTERRUPT
        }

        /**
         * Turns the server messages into display text through TicketInteractionHelper; messages
         * may be null for most types.
         */
        fun getMessages(context: Context): String {
            return TicketInteractionHelper.buildErrorText(context, messages).toString()
        }

        companion object {

            fun createFailureResult(ticketId: String?): Status {
                return Status(Type.FAILED, null, ticketId, null)
            }

            fun createSuccessResult(ticketId: String?, ticket: TicketInfo?): Status {
                return Status(Type.SUCCESS, ticket, ticketId, null)
            }

            fun createRejectedResult(ticketId: String?, messages: List<TicketMessage>?): Status {
                return Status(Type.REJECTED, null, ticketId, messages)
            }

            fun createTaskCancelResult(ticketId: String?): Status {
                return Status(Type.INTERRUPT, null, ticketId, null)
            }

            fun createStopResult(ticketId: String?, ticket: TicketInfo?, messages: List<TicketMessage>): Status {
                return Status(Type.STOPPED_MESSAGE, ticket, ticketId, messages)
            }

            fun createEmptyProgressStatus(): Status {
                return Status(Type.IN_PROGRESS, null, null, null)
            }
        }
    }

    /**
     * Reads AsyncTask's own lifecycle status, not the type of the result Status.
     */
    val isFinished: Boolean
        get() = status == AsyncTask.Status.FINISHED

    abstract fun onInterrupted(ticketId: String?)

    abstract fun onSuccess(status: Status)

    abstract fun onStopped(status: Status)

    abstract fun onFailed(status: Status?)

    abstract fun onRejected(status: Status)

    public abstract override fun onProgressUpdate(vararg values: Status?)

    /**
     * True when any message carries id 517 in either betSysId or errorItemId; a null list gives
     * false.
     */
    private fun earlyCashoutChanged(messages: List<TicketMessage>?): Boolean {
        return messages?.any {
            it.betSysId == BETSYS_MESSAGE_ID_EARLYCASHOUT_CHANGED ||
                    it.errorItemId == BETSYS_MESSAGE_ID_EARLYCASHOUT_CHANGED
        } ?: false
    }

    /**
     * Expects exactly one Command and throws IllegalArgumentException otherwise.
     */
    public override fun doInBackground(vararg params: Command): Status {
        require(params.size == 1)
        val service = getKoin().get<TicketService>()
        val command = params[0]
        // ticketId follows ids returned by the server, while originalTicketId stays fixed for the
        // cancel result.
        var ticketId = command.ticketId
        val originalTicketId = command.ticketId
        var newTransactId: String = command.transactionId
        val progressStatus: Status = Status(Status.Type.IN_PROGRESS, null, command.ticketId, null)
        // Counts failures in a row across both null results and exceptions; only a parsed result
        // resets it.
        var unsuccessfulTries = 0
        while (!isCancelled) {
            try {
                if (!isCancelled) {
                    publishProgress(progressStatus)
                }
                // The first pass sends the command as given; later passes of the outer loop happen
                // only after an exception.
                var response = execute(command, service)
                // keep polling until the operation reaches a final phase
                while (true) {
                    if (isCancelled) {
                        return Status.createTaskCancelResult(originalTicketId)
                    }
                    // A failed HTTP status and a successful response with no body both yield null
                    // here, and kind is overwritten with the command's kind so the result matches
                    // the request.
                    val result = (if (response.isSuccessful) {
                        response.body()
                    } else null)
                        ?.copy(kind = command.kind)
                    if (result != null) {
                        unsuccessfulTries = 0
                        val message = result.messages
                        result.ticketId?.let { ticketId = it }
                        result.transactId?.let { newTransactId = it }
                        val phase = result.phase ?: return Status.createFailureResult(ticketId)
                        // A result for a different transaction than the command's ends the task as
                        // a failure.
                        if (result.transactId != null && command.transactionId != result.transactId) {
                            return Status.createFailureResult(ticketId)
                        }
                        publishProgress(progressStatus)
                        // Rejecting phases return the server messages, waiting phases keep polling
                        // only while the operation is RUNNING, and SAVED or ACCEPTED succeed with
                        // freshly loaded ticket info.
                        when (phase) {
                            TicketOperationPhase.CANCELED,
                            TicketOperationPhase.EXPIRED,
                            TicketOperationPhase.INVALID,
                            TicketOperationPhase.UNREFRESHED,
                            TicketOperationPhase.TIMED_OUT,
                            TicketOperationPhase.REJECTED -> return Status.createRejectedResult(ticketId, message)
                            TicketOperationPhase.DELAYING,
                            TicketOperationPhase.AUTHORIZATION,
                            TicketOperationPhase.UNRESOLVED,
                            TicketOperationPhase.PERMITTED,
                            TicketOperationPhase.CONFIRMED,
                            TicketOperationPhase.DELAYED -> if (result.operation == OperationState.RUNNING) {
                                try {
                                    response = resolveAfterDelay(service, command.kind, ticketId, newTransactId)
                                } catch (e: InterruptedException) {
                                    return Status.createFailureResult(ticketId)
                                }
                            } else {
                                return Status.createFailureResult(ticketId)
                            }
                            TicketOperationPhase.SAVED,
                            TicketOperationPhase.ACCEPTED -> {
                                // service.info runs here on the background thread, so the success
                                // callback gets ticket details without another request.
                                return Status.createSuccessResult(ticketId, service.info(command.kind, ticketId))
                            }
                            // VALID behaves like the waiting phases while RUNNING, but once
                            // stopped it can still end as a stop result.
                            TicketOperationPhase.VALID -> if (result.operation == OperationState.RUNNING) {
                                try {
                                    response = resolveAfterDelay(service, command.kind, ticketId, newTransactId)
                                } catch (e: InterruptedException) {
                                    return Status.createFailureResult(ticketId)
                                }
                            } else {
                                // A stop result is chosen only when a 517 message is present; for
                                // example, a finished VALID operation whose messages carry no 517
                                // ends as a failure.
                                return if (!message.isNullOrEmpty() && earlyCashoutChanged(message)) {
                                    Status.createStopResult(
                                        ticketId,
                                        service.info(command.kind, ticketId),
                                        message
                                    )
                                } else {
                                    Status.createFailureResult(ticketId)
                                }
                            }
                            else -> return if (!message.isNullOrEmpty() && earlyCashoutChanged(message)) {
                                Status.createStopResult(
                                    ticketId,
                                    service.info(command.kind, ticketId),
                                    message
                                )
                            } else {
                                Status.createFailureResult(ticketId)
                            }
                        }
                    } else {
                        // Only HTTP 503 is exempt from the limit, so while the service answers 503
                        // polling continues until cancelled. Any other code fails at the 20th null
                        // result in a row, after 19 waits of 2003 ms, roughly 38 s of sleeping.
                        if (++unsuccessfulTries >= UNSUCCESSFUL_RESPONSE_TRIES && response.code() != BET_SYS_TROUBLE_HTTP_STATUS) {
                            return Status.createFailureResult(ticketId)
                        }
                        try {
                            response = resolveAfterDelay(service, command.kind, ticketId, newTransactId)
                        } catch (e: InterruptedException) {
                            return Status.createFailureResult(ticketId)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one thrown by a resolve request inside the polling
                // loop, lands here and counts toward the same limit as null results.
                Logger2.also { it.logError("NETWORK_EXCEPTION", "", e) }
                if (++unsuccessfulTries >= UNSUCCESSFUL_RESPONSE_TRIES) {
                    return Status.createFailureResult(ticketId)
                }
                try {
                    Thread.sleep(WAIT_TO_RESOLVE)
                } catch (e1: InterruptedException) {
                    // an interrupted wait just retries sooner
                }
                // The next outer pass republishes progress and executes the command again, now
                // polling the operation rather than selling again.
                command.convertToResolve()
            }
        }
        // Reached only when cancellation is noticed at the top of the outer loop.
        return Status.createTaskCancelResult(originalTicketId)
    }

    /**
     * AsyncTask calls this instead of onPostExecute when the task was cancelled, so INTERRUPT
     * results arrive here and go on to onInterrupted.
     */
    public override fun onCancelled(status: Status?) {
        super.onCancelled(status)
        onInterrupted(status?.ticketId)
    }

    /**
     * Sleeps WAIT_TO_RESOLVE milliseconds on the background thread before the resolve call; an
     * interrupt during the sleep propagates, and every caller treats it as a failure.
     */
    @Throws(InterruptedException::class)
    private fun resolveAfterDelay(
        ticketService: TicketService,
        kind: TicketKind,
        ticketId: String,
        transactId: String
    ): Response<TicketOperationResult?> {
        Thread.sleep(WAIT_TO_RESOLVE)
        return ticketService.resolve(kind, ticketId, transactId)
    }

    /**
     * Maps each final type to its callback; FAILED and a null result both go to onFailed.
     */
    public override fun onPostExecute(result: Status?) {
        when (result?.type) {
            Status.Type.SUCCESS -> onSuccess(result)
            Status.Type.STOPPED_MESSAGE -> onStopped(result)
            Status.Type.REJECTED -> onRejected(result)
            // INTERRUPT is returned only on cancellation, which AsyncTask delivers to onCancelled,
            // so reaching this branch throws IllegalStateException.
            Status.Type.INTERRUPT -> error("The cancelled state should be handled by onCancel only!")
            else -> onFailed(result)
        }
    }

    companion object {
        const val BETSYS_MESSAGE_ID_EARLYCASHOUT_CHANGED = 517
        /**
         * HTTP 503 Service Unavailable, the one error status that does not count toward the retry
         * limit.
         */
        const val BET_SYS_TROUBLE_HTTP_STATUS = 503
        /**
         * Limit of failures in a row, counted across null results and exceptions.
         */
        private const val UNSUCCESSFUL_RESPONSE_TRIES = 20

        /**
         * how long the resolver waits in between the requests
         */
        private const val WAIT_TO_RESOLVE: Long = 2003

        /**
         * Builds a SELL command; the declared return type is Command, though execute relies on a
         * SELL command being a SellCommand.
         */
        fun sellCommand(
            kind: TicketKind,
            ticketId: String,
            transactionId: String,
            sellPrice: Double,
            changesHandlingType: ChangesHandlingType
        ): Command {
            return SellCommand(kind, ticketId, transactionId, sellPrice, changesHandlingType)
        }

        /**
         * Dispatches on the command's current type, so the same instance can send a sell first and
         * a resolve after convertToResolve.
         */
        private fun execute(command: Command, ticketService: TicketService): Response<TicketOperationResult?> {
            return when (command.type) {
                Command.Type.SELL -> with(command as SellCommand) {
                    ticketService.sellTicket(
                        kind,
                        ticketId,
                        transactionId,
                        sellPrice,
                        changesHandlingType
                    )
                }
                Command.Type.RESOLVE -> with(command) {
                    ticketService.resolve(kind, ticketId, transactionId)
                }
            }
        }
    }
}
