/*
 * Fetches inspiration points and shares a jalvedor through the remote API, turning each outcome
 * into a result type the caller can act on. Point lookups become an ApiState, with every failure
 * turned into an error result that carries a message and, where one exists, an HTTP status.
 * Sharing returns a PlayerStatus: a successful call gives Closed, and an API error is mapped from
 * the JSON error body it carries.
 */
package cz.pelvalin.fortuna.repository

import android.util.Log
import com.google.gson.GsonBuilder
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import fortuna.feature.evlaFen.data.SharingErrorDto
import fortuna.feature.evlaFen.data.SharingErrorType
import fortuna.feature.evlaFen.data.EvlaFenApi
import melnotro.jalvedor2.JalvedorShareService
import app.brand.BrandRepository
import app.core.DateTimeDeserializer
import melnotro.result.ApiResult
import melnotro.result.ApiState
import player.restriction.PlayerStatus
import org.joda.time.DateTime
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class ShareJalvedorRepositoryImpl(
    private val api: EvlaFenApi,
    private val brandRepository: BrandRepository
) : JalvedorShareService {

    override suspend fun getJalvedorInspirationPoints(jalvedorNumber: String): ApiState<Int> =
        try {
            // The request carries the brand name loaded for each call with the jalvedor number.
            ApiResult.Success(api.getJalvedorInspirationPoints(jalvedorNumber, brandRepository.load().name))
        } catch (error: NoInternetException) {
            // No HTTP response exists when the connection is missing, so the status is null.
            ApiResult.fromHttpError(
                message = "No internet connection",
                httpStatus = null
            )
        } catch (e: ApiException) {
            ApiResult.fromHttpError(
                message = e.response?.message(),
                httpStatus = e.code
            )
        } catch (e: HttpException) {
            ApiResult.fromHttpError(
                message = e.response()?.message(),
                httpStatus = e.code()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("APICALL", e.toString())
            ApiResult.fromException(Exception(e))
        }

    /**
     * Only ApiException is caught here, so any other failure propagates to the caller.
     */
    override suspend fun shareJalvedor(jalvedorNumber: String): PlayerStatus {
        return try {
            api.shareJalvedor(jalvedorNumber);
            PlayerStatus.Closed
        } catch (e: ApiException) {
            // The error body can only be read once, so it is parsed a single time
            val sharingError = parseSharingError(e)
            // A missing body, a failed parse or a null error type all fall through to Excluded.
            sharingError?.errorType?.let { error ->
                when (error) {
                    SharingErrorType.TC_CONSENT_MISSING -> PlayerStatus.Locked
                    SharingErrorType.REGISTRATION_NOT_FINISHED -> PlayerStatus.Active
                    SharingErrorType.PLAYER_BANNED -> PlayerStatus.PlayerBanned(sharingError.expiration)
                }
            } ?: PlayerStatus.Excluded
        }
    }

    /**
     * Returns null instead of throwing when there is no error body or it is not valid JSON.
     */
    private fun parseSharingError(e: ApiException): SharingErrorDto? {
        val bodyReader = e.response?.errorBody()?.charStream() ?: return null
        return try {
            // The DateTime adapter lets Joda date fields in the error DTO deserialize.
            GsonBuilder()
                .registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
                .create()
                .fromJson(bodyReader, SharingErrorDto::class.java)
        } catch (parseException: Exception) {
            return null
        }
    }
}
