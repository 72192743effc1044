/*
 * Keeps a paged jalvedor history list in one MutableStateFlow and exposes it as resultFlow.
 * loadFirstPage clears the state and fetches page 0 with new filter parameters. loadNextPage
 * reuses the stored filters and page counter to append the following page. updateHistoryItem
 * refetches one entry by its hashed number and patches it in place. All three network calls go
 * through the same try/catch chain, which turns exceptions into values built by melnotro.ns.b_2.c
 * instead of letting them propagate.
 */
package fortuna.core.jalvedorHistory.data.repository

import android.util.Log
import fortuna.core.jalvedorHistory.data.BHOverviewListDto
import fortuna.core.jalvedorHistory.data.toJalvedorHistoryList
import fortuna.core.jalvedorHistory.data.toJalvedorResult
import fortuna.core.jalvedorHistory.model.BHOverviewItem
import fortuna.core.jalvedorHistory.model.BHOverviewResult
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.domain.Currency
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import melnotro.ar.a_2.a_3
import melnotro.br.b_2
import melnotro.ft.b
import melnotro.ft.c
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.Calendar

/**
 * pageSize is both the requested page length and the threshold for hasMorePages: a response
 * shorter than it ends paging.
 */
class BHOverviewListRepositoryImpl(
    private val pageSize: Int,
    private val isFeatureCombinedJalvedorActive: melnotro.tr.a_2,
    private val service: melnotro.ar.b_2,
    private val currencyParser: CurrencyParser,
    private val dispatcher: melnotro.au.a_2,
) : b_2 {
    /**
     * Snapshot of the list state. Page -1 with hasMorePages true is the empty state, so the next
     * request asks for page 0.
     */
    data class BHOverviewListResult(
        val result: melnotro.ft.b_2<List<BHOverviewItem>>? = null,
        val filterParameters: a_3 = a_3(),
        val page: Int = -1,
        val hasMorePages: Boolean = true,
    )

    /**
     * The only holder of state. callApiWithParameters reads its page field, so each write here
     * decides which page is requested next.
     */
    private val _data = MutableStateFlow(BHOverviewListResult())
    override val resultFlow: Flow<melnotro.ft.b_2<BHOverviewResult>?> =
        _data.map {
            /**
             * The b_3 case gains hasMorePages from the snapshot, and a_2 passes result.a()
             * through. Null, the state before a first load and right after loadFirstPage resets,
             * is emitted as null.
             */
            when (val result = it.result) {
                is melnotro.ft.b_2.b_3 -> {
                    melnotro.ft.b_2.b_3(
                        BHOverviewResult(
                            result = result.a(),
                            hasMorePages = it.hasMorePages,
                        ),
                    )
                }

                is melnotro.ft.b_2.a_2 -> {
                    melnotro.ft.b_2.a_2(result.a())
                }

                null -> null
            }
        }

    /**
     * Builds the request from the filters and from the page after the one stored in _data, so
     * callers must set _data before calling it.
     */
    private suspend fun callApiWithParameters(filterParameters: a_3): BHOverviewListDto {
        val currentResult = _data.value
        // Example: with g() empty and k() "SPORT", the default categories are sent. With g() ["A"]
        // and k() "B", ["A", "B"] is sent. With k() "SPORT" and g() non-empty, g() is sent
        // unchanged.
        val requestSportIds = when {
            filterParameters.g().isEmpty() && filterParameters.k() == "SPORT" -> getDefaultCategories()
            filterParameters.k() != "SPORT" -> filterParameters.g() + filterParameters.k()
            else -> filterParameters.g()
        }

        // Calendar.set takes a 0-based month, so t() is lowered by 1. Hour, minute and second keep
        // the current time's values from getInstance.
        return service.b(
            requestSportIds,
            pageSize,
            currentResult.page + 1,
            Calendar
                .getInstance()
                .apply {
                    set(
                        filterParameters.h().u(),
                        filterParameters.h().t() - 1,
                        filterParameters.h().r(),
                    )
                },
            Calendar
                .getInstance()
                .apply {
                    set(
                        filterParameters.i().u(),
                        filterParameters.i().t() - 1,
                        filterParameters.i().r(),
                    )
                },
            // Simple betslips are requested under the "AKO" type
            filterParameters.m().map { if (it == "SIMPLE") "AKO" else it },
            filterParameters.l(),
        )
    }

    /**
     * "SB_COMBINED" is only requested while the combined jalvedor flag is on. The other two
     * categories are always sent.
     */
    private fun getDefaultCategories() = listOfNotNull(
        if (isFeatureCombinedJalvedorActive.invoke()) {
            "SB_COMBINED"
        } else {
            null
        },
        "SB_PREMATCH",
        "SB_LIVE",
    )

    /**
     * Resets _data before calling the API, so the request asks for page 0. Afterwards the stored
     * state holds page 0 and the new filters, whatever the outcome.
     */
    override suspend fun loadFirstPage(filterParameters: a_3): melnotro.ns.b_2<List<BHOverviewItem>> =
        withContext(dispatcher.IO) {
            _data.value = BHOverviewListResult()
            // Each known exception type maps to a c.c value with a message and code. Any other
            // throwable is logged and wrapped by c.d.
            val result: melnotro.ns.b_2<BHOverviewListDto> =
                try {
                    melnotro.ns.b_2.c.a(callApiWithParameters(filterParameters))
                } catch (e: NoInternetException) {
                    melnotro.ns.b_2.c.c("No internet connection", null)
                } catch (e: ApiException) {
                    melnotro.ns.b_2.c.c(e.b()?.message(), e.a())
                } catch (e: HttpException) {
                    melnotro.ns.b_2.c.c(e.response()?.message(), e.code())
                } catch (e: Throwable) {
                    Log.e("APICALL", e.toString())
                    melnotro.ns.b_2.c.d(Exception(e))
                }
            // Example with pageSize 20: 20 items keep hasMorePages true, and 13 items end paging.
            // A result that is not b_3 leaves it true.
            val hasMorePages =
                result !is melnotro.ns.b_2.b_3 || result.c().size == pageSize

            @Suppress("UNCHECKED_CAST")
            val betslips =
                if (result is melnotro.ns.b_2.b_3) {
                    melnotro.ns.b_2.c.a(result.c().toJalvedorHistoryList(currencyParser))
                } else {
                    // Reached only when result is not b_3. The unchecked cast just retypes it to
                    // the list type.
                    result as melnotro.ns.b_2<List<BHOverviewItem>>
                }

            _data.value =
                BHOverviewListResult(
                    result = betslips.c(),
                    filterParameters = filterParameters,
                    page = 0,
                    hasMorePages = hasMorePages,
                )
            betslips
        }

    /**
     * Does nothing once hasMorePages is false. Otherwise it fetches page + 1 with the stored
     * filters.
     */
    override suspend fun loadNextPage() =
        withContext(dispatcher.IO) {
            val currentResult = _data.value
            if (!currentResult.hasMorePages) return@withContext

            val result: melnotro.ns.b_2<BHOverviewListDto> =
                try {
                    melnotro.ns.b_2.c.a(callApiWithParameters(currentResult.filterParameters))
                } catch (e: NoInternetException) {
                    melnotro.ns.b_2.c.c("No internet connection", null)
                } catch (e: ApiException) {
                    melnotro.ns.b_2.c.c(e.b()?.message(), e.a())
                } catch (e: HttpException) {
                    melnotro.ns.b_2.c.c(e.response()?.message(), e.code())
                } catch (e: Throwable) {
                    Log.e("APICALL", e.toString())
                    melnotro.ns.b_2.c.d(Exception(e))
                }
            val hasMorePages =
                result !is melnotro.ns.b_2.b_3 || result.c().size == pageSize

            // The new page is appended to this list, so earlier pages stay first.
            val currentData = currentResult.result?.b() ?: emptyList()

            @Suppress("UNCHECKED_CAST")
            val betslips =
                if (result is melnotro.ns.b_2.b_3) {
                    melnotro.ns.b_2.c.a(currentData + result.c().toJalvedorHistoryList(currencyParser))
                } else {
                    // When the call yields no b_3, the stored result is replaced by this value and
                    // the accumulated list is not kept.
                    result as melnotro.ns.b_2<List<BHOverviewItem>>
                }

            // Filters are carried over unchanged, and page moves to the one just requested.
            _data.value =
                BHOverviewListResult(
                    result = betslips.c(),
                    filterParameters = currentResult.filterParameters,
                    hasMorePages = hasMorePages,
                    page = currentResult.page + 1,
                )
        }

    /**
     * Nothing changes if no list is loaded, the jalvedor number is absent, it has no hashed number,
     * or the detail request fails.
     */
    override suspend fun updateHistoryItem(jalvedorNumber: String) {
        val currentResult = _data.value.result?.b() ?: return

        // Only the first match's numberHashed is used to fetch details, but the map below patches
        // every item with that number.
        val detailDTO =
            currentResult
                .find { it.number == jalvedorNumber }
                ?.numberHashed
                ?.let { numberHashed ->
                    val result =
                        try {
                            melnotro.ns.b_2.c.a(service.a(numberHashed))
                        } catch (e: NoInternetException) {
                            melnotro.ns.b_2.c.c("No internet connection", null)
                        } catch (e: ApiException) {
                            melnotro.ns.b_2.c.c(e.b()?.message(), e.a())
                        } catch (e: HttpException) {
                            melnotro.ns.b_2.c.c(e.response()?.message(), e.code())
                        } catch (e: Throwable) {
                            Log.e("APICALL", e.toString())
                            melnotro.ns.b_2.c.d(Exception(e))
                        }
                    (result as? melnotro.ns.b_2.b_3)?.c()
                } ?: return

        val newList =
            currentResult.map {
                if (it.number == jalvedorNumber) {
                    // currency falls back to Currency.DEFAULT when the detail has none, and both
                    // early cash-out fields take the detail's values even when they are null.
                    // potentialWinning and result keep the old values when the detail lacks them,
                    // and payin is never changed.
                    it.copy(
                        currency = detailDTO.currency?.let { currencyParser.parse(it) } ?: Currency.DEFAULT,
                        earlyCashOutSellingPrice = detailDTO.earlyCashOutSellingPrice,
                        earlyCashOutSellingStatus = detailDTO.earlyCashOutSellingStatus,
                        payin = it.payin,
                        potentialWinning = detailDTO.potentialWinning ?: it.potentialWinning,
                        result =
                        detailDTO
                            .result
                            ?.toJalvedorResult()
                            ?: it.result,
                    )
                } else {
                    it
                }
            }

        // copy keeps page, filters and hasMorePages, so later loadNextPage calls continue from the
        // same page. The list is rewrapped as b_3.
        _data.value =
            _data.value.copy(
                result = melnotro.ft.b_2.b_3(newList),
            )
    }
}
