package app.jalvedor.filters

import fortuna.core.jalvedorHistory.data.JalvedorDetailResponseDto
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto
import fortuna.core.jalvedorHistory.data.JalvedorHistoryListDto
import fortuna.core.jalvedorHistory.data.SalesChannelDto
import melnotro.jalvedor3.CombinedJalvedorHistoryDetailConfig
import java.util.Calendar

/**
 * The betting history's calls as the app makes them; JalvedorHistoryService adds the session,
 * client and language headers. A detail asked for without a source is one of the online
 * sportsbook's (SB) tickets, which is what the history lists.
 */
interface JalvedorHistoryApi2 {
    suspend fun loadJalvedorHistoryList(
        categories: List<String>,
        pageSize: Int?,
        pageIndex: Int?,
        dateFrom: Calendar?,
        dateTo: Calendar?,
        type: List<String>?,
        status: String?,
        salesChannel: SalesChannelDto? = null,
    ): JalvedorHistoryListDto

    suspend fun getJalvedorDetail(
        id: String,
        source: JalvedorDetailSourceDto = JalvedorDetailSourceDto.SB,
    ): JalvedorDetailResponseDto

    suspend fun getJalvedorDetailConfig(): CombinedJalvedorHistoryDetailConfig
}
