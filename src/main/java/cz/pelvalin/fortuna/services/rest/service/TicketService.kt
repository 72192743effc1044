/*
 * Wraps the remote ticket endpoints of TicketApi as Kotlin calls that log each request and its
 * outcome through NetworkLogger, and turn failures into null or empty results. Most suspend
 * operations pass a lambda to one of two private helpers. executeResponse hands back the raw
 * Retrofit Response, including an error response carried by an ApiException, so callers can
 * inspect failures. executeResult keeps only the body of a successful response. Ticket-scoped
 * calls send the kind's firstLetter as the first argument. The synchronous methods call execute()
 * themselves; of these, resolve and sellTicket let IOException reach the caller.
 */
package cz.pelvalin.fortuna.services.rest.service

import com.google.gson.Gson
import cz.pelvalin.fortuna.model.navipro.ticket.TicketListResponse
import cz.pelvalin.fortuna.model.ticket.ActualizeRequest
import cz.pelvalin.fortuna.model.ticket.Miniscoreboard
import cz.pelvalin.fortuna.services.rest.api.TicketApi
import app.ticket2.SsbtTicketInfo
import app.ticket2.TicketInfo
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.StationKind
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.log.FortunaLogger
import fortuna.core.network.exceptions.ApiException
import fortuna.core.ticket.data.ChampionshipType
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketOperationResult
import fortuna.core.ticket.data.TicketSource
import melnotro.network.logging.NetworkLogger
import melnotro.result.ApiHolder
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import retrofit2.Response

/**
 * The api property used by every method is the TicketApi passed to ApiHolder; the service holds no
 * per-call state beyond the shared Gson instance.
 */
class TicketService(ticketApi: TicketApi) : ApiHolder<TicketApi>(ticketApi) {

    /**
     * Used only by actualize, to turn the request object into the JSON string the endpoint takes.
     */
    private val gson = Gson()

    /**
     * The request is logged before the block runs, so every call gets a requestId even if it fails
     * at once. A response is returned whether or not it was successful, so callers must check
     * isSuccessful themselves. A null result means a non-ApiException failure, or an ApiException
     * whose response is not a Retrofit Response.
     */
    private suspend fun <T> executeResponse(
        block: suspend () -> Response<out T>,
        operation: String,
        params: Array<Any?>
    ): Response<T>? {
        val requestId = NetworkLogger.logRequest(operation, *params)
        return try {
            val response = block()
            NetworkLogger.logResponse(requestId, response)
            // Unchecked cast from Response<out T> to Response<T>; callers only read from the
            // response, so the variance widening does not change what they receive.
            response as Response<T>
        } catch (e: ApiException) {
            NetworkLogger.logError(requestId, e)
            // hand back the error response carried by the exception, if any
            e.response as? Response<T>
        } catch (e: Exception) {
            // Any other failure, such as an I/O error, is logged under the same requestId and
            // yields null, leaving the caller no response to inspect.
            NetworkLogger.logError(requestId, e)
            null
        }
    }

    /**
     * Unlike executeResponse, there is no separate ApiException branch. Every exception, a
     * non-success status and a success with an empty body all collapse to null, so callers can
     * only tell "got a result" from "did not".
     */
    private suspend fun executeResult(
        block: suspend () -> Response<TicketOperationResult>,
        operation: String,
        params: Array<Any?>
    ): TicketOperationResult? {
        val requestId = NetworkLogger.logRequest(operation, *params)
        return try {
            val response = block()
            NetworkLogger.logResponse(requestId, response)
            if (response.isSuccessful()) response.body() else null
        } catch (e: Exception) {
            NetworkLogger.logError(requestId, e)
            null
        }
    }

    /**
     * Returns the raw response rather than the body, so a caller can read the server's error
     * response when acceptance fails; the handling type is sent as its enum name uppercased with
     * the default locale.
     */
    suspend fun accept(
        kind: TicketKind,
        ticketId: String,
        transactionId: String,
        changesHandlingType: ChangesHandlingType
    ): Response<TicketOperationResult?>? {
        return executeResponse({
            api.accept(
                kind.firstLetter,
                ticketId,
                transactionId,
                changesHandlingType.name.uppercase(Locale.getDefault()),
                false,
                null
            )
        }, "accept", arrayOf(kind, ticketId, transactionId, changesHandlingType))
    }

    /**
     * The request is serialized once, and that same JSON string is both sent and logged;
     * checkBonuses is passed to the API but not included in the logged parameters.
     */
    suspend fun actualize(
        kind: TicketKind,
        origin: String,
        request: ActualizeRequest,
        checkBonuses: Boolean = false
    ): TicketOperationResult? {
        val stringActualizeRequest = gson.toJson(request)
        return executeResult({
            api.actualize(
                kind = kind.firstLetter,
                ticketId = origin,
                actualizeRequestJSON = stringActualizeRequest,
                checkBonuses = checkBonuses
            )
        }, "actualize", arrayOf(kind, origin, stringActualizeRequest))
    }

    /**
     * Adds a tip to the ticket identified by originalId; tipId and info are forwarded unchanged.
     * The result is the operation body, or null on any failure.
     */
    suspend fun addBet(
        ticketKind: TicketKind,
        originalId: String,
        value: Double,
        tipId: Int,
        info: Int
    ): TicketOperationResult? {
        return executeResult({
            api.addBet(
                ticketKind.firstLetter,
                originalId,
                value,
                tipId,
                info,
                null
            )
        }, "addBet", arrayOf(ticketKind, originalId, value, tipId, info))
    }

    suspend fun addBuiltBet(
        ticketKind: TicketKind,
        originalId: String,
        jalvedorUid: String
    ): TicketOperationResult? {
        return executeResult({
            api.addBuiltBet(ticketKind.firstLetter, originalId, jalvedorUid, null)
        }, "addBuiltBet", arrayOf(ticketKind, originalId, jalvedorUid))
    }

    /**
     * The transactionId is sent to the API but left out of the logged parameters; the raw response
     * is returned so error bodies stay readable.
     */
    suspend fun cancel(
        ticketKind: TicketKind,
        ticketId: String,
        expired: Boolean,
        transactionId: String
    ): Response<TicketOperationResult?>? {
        return executeResponse({
            api.cancel(
                ticketKind.firstLetter,
                ticketId,
                expired,
                transactionId,
                null
            )
        }, "cancel", arrayOf(ticketKind, ticketId, expired))
    }

    /**
     * newGroup is sent but not logged; only kind, id, tipId and info appear in the request log.
     */
    suspend fun changeBetGroup(
        ticketKind: TicketKind,
        originalId: String,
        newGroup: String,
        tipId: Int,
        info: Int
    ): TicketOperationResult? {
        return executeResult({
            api.changeBetGroup(
                ticketKind.firstLetter,
                originalId,
                newGroup,
                tipId,
                info,
                null
            )
        }, "changeBetGroup", arrayOf(ticketKind, originalId, tipId, info))
    }

    /**
     * Forwards the value, the group index and the equally flag unchanged; all five arguments are
     * logged.
     */
    suspend fun changeBetSumGroup(
        ticketKind: TicketKind,
        originalId: String,
        value: Double,
        index: Int,
        equally: Boolean
    ): TicketOperationResult? {
        return executeResult({
            api.changeBetSumGroup(
                ticketKind.firstLetter,
                originalId,
                value,
                index,
                equally,
                null
            )
        }, "changeBetSumGroup", arrayOf(ticketKind, originalId, value, index, equally))
    }

    /**
     * The source is sent as its enum name exactly as declared, without the uppercasing that accept
     * and setPaymentKind apply.
     */
    suspend fun changeJalvedorSource(
        ticketKind: TicketKind,
        originalId: String,
        ticketSource: TicketSource
    ): TicketOperationResult? {
        return executeResult({
            api.changeJalvedorSource(
                ticketKind.firstLetter,
                originalId,
                sourceType = ticketSource.name
            )
        }, "changeJalvedorSource", arrayOf(ticketKind, originalId, ticketSource))
    }

    suspend fun changeType(
        ticketKind: TicketKind,
        originalId: String,
        newType: String
    ): TicketOperationResult? {
        return executeResult({
            api.changeType(
                ticketKind.firstLetter,
                originalId,
                newType,
                null
            )
        }, "changeType", arrayOf(ticketKind, originalId, newType))
    }

    /**
     * Takes no ticket kind; code and id go straight to checkTicket.
     */
    suspend fun checkSsbtJalvedor(code: String, id: String): Response<SsbtTicketInfo?>? {
        return executeResponse({
            api.checkTicket(code, id)
        }, "checkSsbtJalvedor", arrayOf(code, id))
    }

    /**
     * Clears the ticket identified by originalId; yields null on any failure.
     */
    suspend fun clear(
        ticketKind: TicketKind,
        originalId: String
    ): TicketOperationResult? {
        return executeResult({
            api.clear(ticketKind.firstLetter, originalId, null)
        }, "clear", arrayOf(ticketKind, originalId))
    }

    /**
     * Raw response returned, like accept and cancel, so a failed confirmation's error response
     * reaches the caller.
     */
    suspend fun confirm(
        ticketKind: TicketKind,
        ticketId: String,
        transactionId: String
    ): Response<TicketOperationResult?>? {
        return executeResponse({
            api.confirm(ticketKind.firstLetter, ticketId, transactionId, null)
        }, "confirm", arrayOf(ticketKind, ticketId, transactionId))
    }

    /**
     * Bypasses both helpers, so nothing goes to NetworkLogger. A failure is reported through
     * FortunaLogger, and an empty list comes back, so an empty result can mean either no
     * scoreboards or a failed call.
     */
    suspend fun getMiniscoreboards(externalIds: List<String>): List<Miniscoreboard?> {
        return try {
            api.getMiniscoreboards(externalIds)
        } catch (exception: Exception) {
            FortunaLogger.error(exception)
            listOf()
        }
    }

    /**
     * Fetches the detail by id alone; the result follows executeResponse's rules.
     */
    suspend fun getSsbtJalvedorDetail(id: String): Response<SsbtTicketInfo?>? {
        return executeResponse({
            api.getDetail(id = id)
        }, "getSsbtJalvedorDetail", arrayOf(id))
    }

    /**
     * Suspend counterpart of info, which instead blocks and returns only the body.
     */
    suspend fun getTicketInfo(
        ticketKind: TicketKind,
        ticketId: String
    ): Response<TicketInfo?>? {
        return executeResponse({
            api.getInfo(
                ticketKind.firstLetter,
                ticketId,
                false,
                null
            )
        }, "getTicketInfo", arrayOf(ticketKind, ticketId))
    }

    /**
     * Null source ids are passed to the API as null but logged as empty strings through orEmpty.
     * The log entry is named "import" rather than after the method.
     */
    suspend fun importTicket(
        ticketKind: TicketKind,
        originalId: String,
        srcTicketId: String? = null,
        srcLegId: String? = null
    ): TicketOperationResult? {
        return executeResult({
            api.importTicket(
                ticketKind.firstLetter,
                originalId,
                srcTicketId,
                srcLegId,
                null
            )
        }, "import", arrayOf(ticketKind, originalId, srcTicketId.orEmpty(), srcLegId.orEmpty()))
    }

    /**
     * Blocks the calling thread on execute(), so it must not run on a thread that cannot block. It
     * is not logged through NetworkLogger, and returns null on a non-success status or any
     * exception.
     */
    fun info(
        ticketKind: TicketKind,
        ticketId: String
    ): TicketInfo? {
        return try {
            val response = api.info(
                ticketKind.firstLetter,
                ticketId,
                false,
                null
            ).execute()

            if (response.isSuccessful) response.body() else null
        } catch (exception: Exception) {
            FortunaLogger.error(exception)
            null
        }
    }

    /**
     * Paging counts are sent as strings; for example, numberOfItems 20 and skipItemsFromStart 40
     * become "20" and "40", asking for items 41 to 60. Status and origin are uppercased with
     * Kotlin's locale-independent uppercase(). Mode names are sent as declared. Any null filter is
     * passed on as null. The call blocks, and an exception yields null.
     */
    fun list(
        kind: TicketKind,
        bottomLimit: Calendar?,
        upperLimit: Calendar?,
        numberOfItems: Int,
        skipItemsFromStart: Int,
        ticketStatus: TicketStatus?,
        ticketModes: List<TicketMode>?,
        ticketOrigin: StationKind?
    ): Response<TicketListResponse?>? {
        return try {
            api.list(
                kind.firstLetter,
                bottomLimit,
                upperLimit,
                numberOfItems.toString(),
                skipItemsFromStart.toString(),
                ticketStatus?.name?.uppercase(),
                ticketModes?.map { it.name }?.toTypedArray(),
                ticketOrigin?.name?.uppercase(),
                null
            ).execute()
        } catch (exception: Exception) {
            FortunaLogger.error(exception)
            null
        }
    }

    /**
     * The ticket id is sent but not logged; the log shows only the kind, the index and the flag.
     */
    suspend fun mark(
        ticketKind: TicketKind,
        ticketId: String,
        index: Int,
        mark: Boolean
    ): TicketOperationResult? {
        return executeResult({
            api.mark(ticketKind.firstLetter, ticketId, index, mark, null)
        }, "mark", arrayOf(ticketKind, index, mark))
    }

    /**
     * Prepares the ticket identified by originalId; yields null on any failure.
     */
    suspend fun prepare(
        ticketKind: TicketKind,
        originalId: String
    ): TicketOperationResult? {
        return executeResult({
            api.prepare(ticketKind.firstLetter, originalId, null)
        }, "prepare", arrayOf(ticketKind, originalId))
    }

    /**
     * Always passes the fixed value "ALL" as the third argument; callers cannot narrow the
     * refresh.
     */
    suspend fun refresh(
        ticketKind: TicketKind,
        originalId: String
    ): TicketOperationResult? {
        return executeResult({
            api.refresh(ticketKind.firstLetter, originalId, "ALL", null)
        }, "refresh", arrayOf(ticketKind, originalId))
    }

    /**
     * Removes the tip matching tipId and info; yields null on any failure.
     */
    suspend fun removeBet(
        ticketKind: TicketKind,
        originalId: String,
        tipId: Int,
        info: Int
    ): TicketOperationResult? {
        return executeResult({
            api.removeBet(
                ticketKind.firstLetter,
                originalId,
                tipId,
                info,
                null
            )
        }, "removeBet", arrayOf(ticketKind, originalId, tipId, info))
    }

    @Throws(IOException::class)
    fun resolve(
        ticketKind: TicketKind,
        ticketId: String,
        transactionId: String
    ): Response<TicketOperationResult?> {
        val requestId = NetworkLogger.logRequest(
            "resolve",
            ticketKind,
            ticketId,
            transactionId
        )

        val response = api.resolve(
            ticketKind.firstLetter,
            ticketId,
            transactionId,
            null
        ).execute()

        NetworkLogger.logResponse(requestId, response)
        return response
    }

    /**
     * Logged under the same "resolve" operation name as the blocking resolve. Here any failure is
     * absorbed by executeResponse instead of thrown.
     */
    suspend fun resolveTicket(
        ticketKind: TicketKind,
        ticketId: String,
        transactionId: String
    ): Response<TicketOperationResult?>? {
        return executeResponse({
            api.resolveSuspend(
                ticketKind.firstLetter,
                ticketId,
                transactionId,
                null
            )
        }, "resolve", arrayOf(ticketKind, ticketId, transactionId))
    }

    /**
     * The API argument order differs from this method's parameters: amount comes before the
     * uppercased handling type, and transactionId comes after it. Like resolve, it blocks and lets
     * IOException propagate after the request has been logged.
     */
    @Throws(IOException::class)
    fun sellTicket(
        kind: TicketKind,
        ticketId: String,
        transactionId: String,
        amount: Double,
        changesHandlingType: ChangesHandlingType,
    ): Response<TicketOperationResult?> {
        val requestId = NetworkLogger.logRequest(
            "sell",
            kind,
            ticketId,
            transactionId,
            amount,
            changesHandlingType
        )

        val response = api.sellTicket(
            kind.firstLetter,
            ticketId,
            amount,
            changesHandlingType.name.uppercase(Locale.getDefault()),
            transactionId,
            null
        ).execute()

        NetworkLogger.logResponse(requestId, response)
        return response
    }

    /**
     * Sets a single stake value for the ticket; yields null on any failure.
     */
    suspend fun setBetValue(
        ticketKind: TicketKind,
        originalId: String,
        value: Double
    ): TicketOperationResult? {
        return executeResult({
            api.setBetValue(
                ticketKind.firstLetter,
                originalId,
                value,
                null
            )
        }, "setBetValue", arrayOf(ticketKind, originalId, value))
    }

    /**
     * Like setBetValue, but targets the combination at index.
     */
    suspend fun setBetValueCombination(
        ticketKind: TicketKind,
        originalId: String,
        value: Double,
        index: Int
    ): TicketOperationResult? {
        return executeResult({
            api.setBetValueCombination(
                ticketKind.firstLetter,
                originalId,
                value,
                index,
                null
            )
        }, "setBetValueCombination", arrayOf(ticketKind, originalId, value, index))
    }

    /**
     * Sent as the enum name exactly as declared.
     */
    suspend fun setChampionshipType(
        ticketKind: TicketKind,
        originalId: String,
        newValue: ChampionshipType
    ): TicketOperationResult? {
        return executeResult({
            api.setChampionshipType(
                ticketKind.firstLetter,
                originalId,
                newValue.name,
                null
            )
        }, "setChampionshipType", arrayOf(ticketKind, originalId, newValue))
    }

    /**
     * Uppercased with the locale-independent uppercase() before sending.
     */
    suspend fun setPaymentKind(
        ticketKind: TicketKind,
        originalId: String,
        paymentKind: PaymentKind
    ): TicketOperationResult? {
        return executeResult({
            api.setPaymentKind(
                ticketKind.firstLetter,
                originalId,
                paymentKind.name.uppercase(),
                null
            )
        }, "setPaymentKind", arrayOf(ticketKind, originalId, paymentKind))
    }

    /**
     * Logged as "stop". The raw response is returned so a caller can distinguish a refused stop
     * from a failed request.
     */
    suspend fun stopTicket(
        ticketKind: TicketKind,
        ticketId: String,
        transactionId: String
    ): Response<TicketOperationResult?>? {
        return executeResponse({
            api.stop(ticketKind.firstLetter, ticketId, transactionId, null)
        }, "stop", arrayOf(ticketKind, ticketId, transactionId))
    }
}
