/*
 * Fetches one detail record by its hashed number and maps the response into a JalvedorDetail,
 * parsing the currency when one is present. Failures are sorted by exception type into ApiState
 * errors that carry a message and, where available, a status code, while cancellation is rethrown.
 */
package fortuna.core.jalvedorHistory.data.usecase

import android.util.Log
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import kotlin.coroutines.cancellation.CancellationException
import melnotro.betslipdetail.JalvedorDetail
import melnotro.result.ApiState
import app.jalvedor.filters.JalvedorHistoryApi2 as JalvedorHistoryApi
import melnotro.jalvedor.filter.StringSuspendAction as GetJalvedorDetailUseCase
import retrofit2.HttpException

class GetJalvedorDetailUseCaseImpl(
    private val service: JalvedorHistoryApi,
    private val currencyParser: CurrencyParser,
): GetJalvedorDetailUseCase {

    override suspend fun invoke(jalvedorNumberHashed: String): ApiState<JalvedorDetail> {
        return try {
            service.getJalvedorDetail(jalvedorNumberHashed).let {
                // A null currency stays null instead of reaching currencyParser; the other fields
                // are copied as received.
                ApiState.success(
                    JalvedorDetail(
                        it.id,
                        it.number,
                        it.currency?.let { currency -> currencyParser.parse(currency) },
                        it.earlyCashOutSellingPrice,
                        it.earlyCashOutSellingStatus,
                    )
                )
            }
        } catch (e: NoInternetException) {
            ApiState.errorWithMessage("No internet connection", null)
        } catch (e: ApiException) {
            ApiState.errorWithMessage(e.response?.message(), e.code)
        } catch (e: HttpException) {
            // The message is null when the HttpException carries no response.
            ApiState.errorWithMessage(e.response()?.message(), e.code())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("APICALL", e.toString())
            // Wrapping in Exception lets even non-Exception throwables such as Errors reach
            // errorFromThrowable after being logged.
            ApiState.errorFromThrowable(Exception(e))
        }
    }
}
