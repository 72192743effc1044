/*
 * Pages through a filtered history list from the remote service and publishes the accumulated list
 * as a flow. loadFirstPage resets the shared state, then stores page 0 together with its filters.
 * loadNextPage reads that stored state, requests the next index with the same filters and appends
 * the new items. updateHistoryItem refreshes one item in place from a detail request. All three
 * read and write one MutableStateFlow, so loadFirstPage has to run before loadNextPage to set the
 * filters and page it reuses.
 */
package fortuna.core.jalvedorHistory.data.repository

import fortuna.core.jalvedorHistory.data.JalvedorHistoryListDto
import fortuna.core.jalvedorHistory.data.toJalvedorHistoryList
import fortuna.core.jalvedorHistory.data.toJalvedorResult
import fortuna.core.jalvedorHistory.model.JalvedorHistoryItem
import fortuna.core.jalvedorHistory.model.JalvedorHistoryResult
import fortuna.core.currency.data.CurrencyParser
import fortuna.core.currency.domain.Currency
import fortuna.core.network.apiCall
import app.jalvedor.data.JalvedorHistoryPager
import app.jalvedor.filters.FilterRepository.JalvedorFilters
import app.jalvedor.filters.JalvedorHistoryApi2
import app.dispatch.DispatcherProvider
import melnotro.features.IsFeatureCombinedJalvedorActiveUseCase
import app.result.Result2
import app.result.ResultKt
import melnotro.result.ApiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.util.Calendar

class JalvedorHistoryListRepositoryImpl(
    private val pageSize: Int,
    private val isFeatureCombinedJalvedorActive: IsFeatureCombinedJalvedorActiveUseCase,
    private val service: JalvedorHistoryApi2,
    private val currencyParser: CurrencyParser,
    private val dispatcher: DispatcherProvider,
) : JalvedorHistoryPager {

    /**
     * Paging snapshot: page -1 means nothing is loaded, so the next request uses index 0, and
     * hasMorePages starts true so the first load is never skipped.
     */
    data class JalvedorHistoryListResult(
        val result: Result2<List<JalvedorHistoryItem>>? = null,
        val filterParameters: JalvedorFilters = JalvedorFilters(),
        val page: Int = -1,
        val hasMorePages: Boolean = true,
    )

    private val _data = MutableStateFlow(JalvedorHistoryListResult())

    /**
     * Emits null while result is null, both initially and during the reset at the start of
     * loadFirstPage.
     */
    override val resultFlow: Flow<Result2<JalvedorHistoryResult>?> =
        _data.map { data ->
            when (val result = data.result) {
                is Result2.Success -> Result2.Success(
                    JalvedorHistoryResult(result.value, data.hasMorePages)
                )

                is Result2.Failure -> Result2.Failure(result.exception)
                else -> null
            }
        }

    private suspend fun callApiWithParameters(
        filterParameters: JalvedorFilters,
    ): JalvedorHistoryListDto {
        // A MutableStateFlow's replay cache holds its current value, so index 0 is the latest
        // state.
        val data = _data.replayCache[0]
        // SPORT with no category gets the default set, any other filterType is appended as an
        // extra category, and SPORT with categories sends them unchanged. For example, category
        // ["X"] and filterType "OTHER" gives ["X", "OTHER"].
        val categories = when {
            filterParameters.category.isEmpty() && filterParameters.filterType == "SPORT" -> {
                getDefaultCategories()
            }

            filterParameters.filterType != "SPORT" -> {
                filterParameters.category + filterParameters.filterType
            }

            else -> {
                filterParameters.category
            }
        }

        // After the reset in loadFirstPage the page is -1, so index 0 is requested; after page 0
        // is stored, loadNextPage requests index 1.
        val pageIndex = data.page + 1

        // Calendar months are zero-based, hence the -1. Only the date is set, so the time-of-day
        // fields keep the current clock time.
        val calendarDateFrom = Calendar.getInstance().apply {
            set(
                filterParameters.dateFrom.year,
                filterParameters.dateFrom.monthOfYear - 1,
                filterParameters.dateFrom.dayOfMonth,
            )
        }
        val calendarDateTo = Calendar.getInstance().apply {
            set(
                filterParameters.dateTo.year,
                filterParameters.dateTo.monthOfYear - 1,
                filterParameters.dateTo.dayOfMonth,
            )
        }
        // SIMPLE betslips are requested as AKO
        val types = filterParameters.type.map {
            if (it == "SIMPLE") {
                "AKO"
            } else {
                it
            }
        }

        return service.loadJalvedorHistoryList(
            categories = categories,
            pageSize = pageSize,
            pageIndex = pageIndex,
            dateFrom = calendarDateFrom,
            dateTo = calendarDateTo,
            type = types,
            status = filterParameters.status,
        )
    }

    /**
     * The combined category is included only when the feature check returns true; listOfNotNull
     * drops the null otherwise, giving two or three entries.
     */
    private fun getDefaultCategories(): List<String> {
        return listOfNotNull(
            "SB_COMBINED".takeIf { isFeatureCombinedJalvedorActive() },
            "SB_PREMATCH",
            "SB_LIVE",
        )
    }

    override suspend fun loadFirstPage(
        filterParameters: JalvedorFilters,
    ): ApiState<List<JalvedorHistoryItem>> = withContext(dispatcher.io) {
        // Clearing the state first makes resultFlow emit null and makes the request use page index
        // 0.
        _data.value = JalvedorHistoryListResult()

        val jalvedorListDto = apiCall {
            callApiWithParameters(filterParameters)
        }

        // a full page or a failed request keeps paging enabled
        val hasMorePages = jalvedorListDto !is ApiState.Data ||
            jalvedorListDto.content.size == pageSize

        // Only Data content is mapped to items; any other state is passed on unchanged.
        val jalvedorList: ApiState<List<JalvedorHistoryItem>> = when (jalvedorListDto) {
            is ApiState.Data -> ApiState.success(jalvedorListDto.content.toJalvedorHistoryList(currencyParser))
            else -> jalvedorListDto as ApiState<List<JalvedorHistoryItem>>
        }

        // With pageSize 20, a reply of 20 items stores hasMorePages true, while 7 items stores
        // false and stops further loadNextPage calls.
        _data.value = JalvedorHistoryListResult(
            result = ResultKt.toResult(jalvedorList),
            filterParameters = filterParameters,
            page = 0,
            hasMorePages = hasMorePages,
        )
        return@withContext jalvedorList
    }

    override suspend fun loadNextPage() {
        withContext(dispatcher.io) {
            val data = _data.replayCache[0]
            // A short last page ends paging; a failed request left the flag true, so a later call
            // tries again.
            if (!data.hasMorePages) {
                return@withContext
            }
            val jalvedorListDto = apiCall {
                callApiWithParameters(data.filterParameters)
            }
            val hasMorePages = jalvedorListDto !is ApiState.Data ||
                jalvedorListDto.content.size == pageSize

            val jalvedorList = when (jalvedorListDto) {
                is ApiState.Data -> {
                    // The new page is appended to the stored items, falling back to an empty list
                    // when the stored result yields none.
                    val previousList = data.result?.let { ResultKt.getOrNull(it) } ?: emptyList()
                    ApiState.success(
                        previousList + jalvedorListDto.content.toJalvedorHistoryList(currencyParser),
                    )
                }

                else -> {
                    // A non-data state replaces the stored result, so the accumulated list is not
                    // kept in the state.
                    jalvedorListDto as ApiState<List<JalvedorHistoryItem>>
                }
            }

            // Filters are carried over unchanged so every following page uses the same query.
            _data.value = JalvedorHistoryListResult(
                result = ResultKt.toResult(jalvedorList),
                filterParameters = data.filterParameters,
                page = data.page + 1,
                hasMorePages = hasMorePages,
            )
        }
    }

    /**
     * Runs on the caller's context, unlike the loaders. It returns without change unless there is
     * a stored list, a matching item with a hashed number, and a detail reply that carries data.
     */
    override suspend fun updateHistoryItem(jalvedorNumber: String) {
        val previousList = _data.value.result?.let { ResultKt.getOrNull(it) } ?: return
        val previousItem = previousList.find { it.number == jalvedorNumber } ?: return
        val hashedNumber = previousItem.numberHashed ?: return

        val jalvedorDetailDto = when (val jalvedorDetail = apiCall { service.getJalvedorDetail(hashedNumber) }) {
            is ApiState.Data -> jalvedorDetail.content
            else -> null
        } ?: return

        // Only the item with the matching number is rebuilt; the currency falls back to the
        // default when the detail has none.
        val newList = previousList.map {
            if (it.number == jalvedorNumber) {
                it.copy(
                    currency = jalvedorDetailDto.currency?.let { c -> currencyParser.parse(c) }
                        ?: Currency.DEFAULT,
                    earlyCashOutSellingPrice = jalvedorDetailDto.earlyCashOutSellingPrice,
                    earlyCashOutSellingStatus = jalvedorDetailDto.earlyCashOutSellingStatus,
                    // a settled ticket's card shows what it paid, the detail's payout
                    potentialWinning = jalvedorDetailDto.payoutDetailsWinning
                        ?: jalvedorDetailDto.potentialWinning
                        ?: it.potentialWinning,
                    result = jalvedorDetailDto.result?.toJalvedorResult()
                        ?: it.result,
                )
            } else {
                it
            }
        }
        // copy keeps the filters, page and hasMorePages, so paging continues from the same point
        // after the refresh.
        _data.value = _data.value.copy(result = Result2.Success(newList))
    }
}
