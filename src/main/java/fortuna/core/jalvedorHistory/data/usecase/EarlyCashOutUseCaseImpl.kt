package fortuna.core.jalvedorHistory.data.usecase

import android.util.Log
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import melnotro.result.ApiState
import app.jalvedor.filters.EarlyCashOutRepository
import melnotro.usecase.EarlyCashOutUseCase
import retrofit2.HttpException

class EarlyCashOutUseCaseImpl(
    private val service: EarlyCashOutRepository,
) : EarlyCashOutUseCase {

    override suspend fun invoke(
        jalvedorNumber: String,
        amount: Double,
        strategy: EarlyCashOutStrategy
    ): ApiState =
        try {
            // The response body is discarded; success carries only Unit.
            service.earlyCashOut(jalvedorNumber, amount, strategy).let {
                ApiState.success(Unit)
            }
        } catch (e: NoInternetException) {
            ApiState.failure("No internet connection", null)
        } catch (e: ApiException) {
            ApiState.failure(e.response?.message(), e.code)
        } catch (e: HttpException) {
            ApiState.failure(e.response()?.message(), e.code())
        } catch (e: Throwable) {
            Log.e("APICALL", e.toString())
            ApiState.error(Exception(e))
        }
}
