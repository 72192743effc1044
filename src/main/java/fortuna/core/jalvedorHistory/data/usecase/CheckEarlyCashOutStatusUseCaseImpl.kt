/*
 * Polls the early cash-out status for one number, up to five times one second apart, until a
 * result carries a status other than IN_PROGRESS. Each response is reduced to its status, and once
 * attempts run out the last result, error or in-progress, is returned.
 */
package fortuna.core.jalvedorHistory.data.usecase

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStatus
import fortuna.core.network.apiCall
import melnotro.jalvedor.filter.JalvedorIdAction
import app.jalvedor.filters.EarlyCashOutRepository
import melnotro.result.ApiState
import kotlinx.coroutines.delay

internal class CheckEarlyCashOutStatusUseCaseImpl(
    private val service: EarlyCashOutRepository,
) : JalvedorIdAction {
    private suspend fun checkEarlyCashOutStatus(jalvedorNumber: String): ApiState<*> =
        with(service) {
            apiCall {
                checkEarlyCashOut(jalvedorNumber)
            }
        }.let { result ->
            // A missing body is treated as a check that is still in progress
            if (result is ApiState.Data) {
                // A null body or status maps to IN_PROGRESS, so polling continues.
                ApiState.success(result.content.body()?.status ?: EarlyCashOutStatus.IN_PROGRESS)
            } else {
                result
            }
        }

    override suspend operator fun invoke(jalvedorNumber: String): ApiState<*> {
        var result: ApiState<*>? = null

        repeat(PERIODIC_STATUS_CHECK_MAX_RETRIES) {
            val status = checkEarlyCashOutStatus(jalvedorNumber)
            if (status is ApiState.Data<*> &&
                status.content != EarlyCashOutStatus.IN_PROGRESS
            ) {
                return status
            }

            result = status
            // This delay also follows the fifth attempt, so a fully in-progress run takes about
            // five seconds.
            delay(PERIODIC_STATUS_CHECK_DELAY_MS)
        }

        // Every non-returning pass sets result, so this fallback applies only if the retry count
        // is zero.
        return result ?: ApiState.errorWithMessage<Any>(null, null)
    }

    companion object {
        private const val PERIODIC_STATUS_CHECK_DELAY_MS = 1000L
        private const val PERIODIC_STATUS_CHECK_MAX_RETRIES = 5
    }
}
