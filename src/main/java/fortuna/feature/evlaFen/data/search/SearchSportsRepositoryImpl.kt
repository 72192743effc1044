/*
 * Serves sport, category and tournament search in pages by handing a fetch lambda and a DTO mapper
 * to a PaginationRepositoryImpl, to which all four interface methods forward. The fetch lambda
 * picks its source by query length: configured suggested markets as one locally built page, or the
 * search API with the delegate's offset and page size. Every DTO from either source then goes
 * through the mapper, which throws on any missing required field. requestFirstPage must receive a
 * SearchSportRequest.
 */
package fortuna.feature.evlaFen.data.search

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.evlaFen.data.SearchEventKindDto
import fortuna.feature.evlaFen.data.SearchResultDto
import fortuna.feature.evlaFen.data.SearchTypeDto
import fortuna.feature.evlaFen.data.EvlaFenSearchSportsApi
import fortuna.feature.evlaFen.helpers.parsePagedResponse
import fortuna.feature.evlaFen.model.SearchEventKind
import fortuna.feature.evlaFen.model.SearchType
import melnotro.paging2.PagingRepository
import melnotro.paging2.PagingRepository.PagingData
import melnotro.paging2.PagingRepository.PagingInfo
import melnotro.results.SearchSportResult
import melnotro.dv.LoadEvlaFenConfigurationUseCase
import melnotro.configuration.TopBettorsConfiguration

class SearchSportsRepositoryImpl(
    api: EvlaFenSearchSportsApi,
    private val searchConfiguration: TopBettorsConfiguration,
    private val getSuggestedMarketsUseCase: LoadEvlaFenConfigurationUseCase,
) : SearchSportsRepository {
    private val delegate = PaginationRepositoryImpl<SearchSportRequest, SearchResultDto, SearchSportResult>(
        call = { request, offset, itemsPerPage, pagingKey ->
            // Queries shorter than two characters show suggested markets instead of search results
            val response = if (request.searchValue.length < 2) {
                // Built locally on every call from the configuration use case, ignoring offset and
                // page size; each market becomes a PREMATCH DTO, and valueOf throws if a market
                // type's name has no SearchTypeDto constant of the same name.
                PagingData(
                    PagingInfo(pagingKey, false, false),
                    (getSuggestedMarketsUseCase().suggestedMarkets as List<fortuna.feature.evlaFen.model.EvlaFenConfiguration.SuggestedMarket>).map { market: fortuna.feature.evlaFen.model.EvlaFenConfiguration.SuggestedMarket ->
                        SearchResultDto(market.id, SearchTypeDto.valueOf(market.type.name), SearchEventKindDto.PREMATCH, market.value, market.icon, market.value)
                    }
                )
            } else {
                // Reached for queries of two or more characters, such as "ab"; offset and
                // itemsPerPage must be non-null here or checkNotNull throws.
                api.search(
                    request.searchValue,
                    request.types,
                    checkNotNull(offset),
                    checkNotNull(itemsPerPage),
                ).parsePagedResponse()
            }
            response
        },
        mapper = { dto: SearchResultDto ->
            SearchSportResult(
                requireNotNull(dto.id).toInt(),
                when (requireNotNull(dto.type)) {
                    SearchTypeDto.SPORT -> SearchType.SPORT
                    SearchTypeDto.CATEGORY -> SearchType.CATEGORY
                    SearchTypeDto.TOURNAMENT -> SearchType.TOURNAMENT
                },
                when (requireNotNull(dto.eventKind)) {
                    SearchEventKindDto.PREMATCH -> SearchEventKind.PREMATCH
                    SearchEventKindDto.LIVE -> SearchEventKind.LIVE
                    SearchEventKindDto.IVG -> SearchEventKind.IVG
                },
                requireNotNull(dto.name),
                dto.icon,
                requireNotNull(dto.value),
                requireNotNull(dto.indices).map {
                    // Each start/end pair from the DTO becomes an inclusive range, so start 0 and
                    // end 2 gives 0..2, which covers three positions.
                    IntRange(
                        start = requireNotNull(it.start).toInt(),
                        endInclusive = requireNotNull(it.end).toInt(),
                    )
                },
            )
        },
        pageSize = searchConfiguration.pageSize,
    )

    override fun observe() = delegate.observe()

    /**
     * The cast throws for null or any other request type, so callers must pass a
     * SearchSportRequest.
     */
    override suspend fun requestFirstPage(obj: Any?): Any? = delegate.requestFirstPage(obj as SearchSportRequest)

    override suspend fun requestNextPage(): Any? = delegate.requestNextPage()

    override fun clean() = delegate.clean()
}
