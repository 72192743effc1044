/*
 * Runs an early cash-out request through the repository and turns the outcome into an ApiState: a
 * Unit success when the call returns, or an error state built from whichever exception it threw,
 * with coroutine cancellation passed through untouched.
 */
package fortuna.core.jalvedorHistory.data.usecase

import android.util.Log
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import kotlin.coroutines.cancellation.CancellationException
import melnotro.result.ApiState
import app.jalvedor.filters.EarlyCashOutRepository
import melnotro.jalvedor.filter.CashOutAction as EarlyCashOutUseCase
import retrofit2.HttpException

class EarlyCashOutUseCaseImpl(
    private val service: EarlyCashOutRepository,
) : EarlyCashOutUseCase {

    override suspend fun invoke(
        jalvedorNumber: String,
        amount: Double,
        strategy: EarlyCashOutStrategy
    ): ApiState<*> =
        try {
            service.earlyCashOut(jalvedorNumber, amount, strategy).let {
                // The repository's return value is ignored; success only means earlyCashOut
                // finished without throwing.
                ApiState.success<Unit>(Unit)
            }
        } catch (e: NoInternetException) {
            ApiState.errorWithMessage<Unit>("No internet connection", null)
        } catch (e: ApiException) {
            ApiState.errorWithMessage<Unit>(e.response?.message(), e.code)
        } catch (e: HttpException) {
            ApiState.errorWithMessage<Unit>(e.response()?.message(), e.code())
        } catch (e: CancellationException) {
            // Rethrown so cancellation keeps propagating; without this the Throwable branch below
            // would swallow it.
            throw e
        } catch (e: Throwable) {
            Log.e("APICALL", e.toString())
            ApiState.errorFromThrowable<Unit>(Exception(e))
        }
}
