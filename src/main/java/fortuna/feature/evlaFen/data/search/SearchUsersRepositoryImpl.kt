/*
 * Serves paged username search by handing a fetch lambda and a mapper to a
 * PaginationRepositoryImpl, to which all four interface methods forward. Short queries fetch a
 * fixed leaderboard slice and reshape its entries into search DTOs as a single page. Longer
 * queries call the usernames API with the delegate's page size and offset. The mapper turns each
 * DTO into a SearchUserResult and reads highlight positions as flat start/end pairs.
 */
package fortuna.feature.evlaFen.data.search

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.evlaFen.data.SearchUserResultDto
import fortuna.feature.evlaFen.data.EvlaFenSearchUsersApi
import fortuna.feature.evlaFen.helpers.parsePagedResponse
import melnotro.paging2.PagingRepository
import melnotro.paging2.PagingRepository.PagingData
import melnotro.paging2.PagingRepository.PagingInfo
import melnotro.results.SearchUserResult
import melnotro.configuration.TopBettorsConfiguration

class SearchUsersRepositoryImpl(
    api: EvlaFenSearchUsersApi,
    private val searchConfiguration: TopBettorsConfiguration
) : SearchUsersRepository {
    private val delegate = PaginationRepositoryImpl<SearchUsersRequest, SearchUserResultDto, SearchUserResult>(
        call = { request, offset, itemsPerPage, pagingKey ->
            // Queries shorter than two characters show the top of the leaderboard instead
            if (request.searchValue.length < 2) {
                // Fixed arguments are used here, so the delegate's offset and page size play no
                // part in this branch.
                val res = api.leaderboard(5, 0, true)
                    .parsePagedResponse()
                PagingData(
                    PagingInfo(pagingKey, false, false),
                    res.results.map {
                        // Leaderboard entries carry no match positions, so highlightIndexes is
                        // null and the mapper yields an empty range list; creditedIps fills
                        // userIps.
                        SearchUserResultDto(
                            username = it.username,
                            country = it.country,
                            brand = it.brand,
                            highlightIndexes = null,
                            jalvedorCount = it.jalvedorCount,
                            userIps = it.creditedIps,
                        )
                    }
                )
            } else {
                // A null username later throws in transform, and a null userIps or jalvedorCount
                // becomes 0.
                api.usernames(
                    checkNotNull(itemsPerPage),
                    checkNotNull(offset),
                    request.searchValue
                ).parsePagedResponse()
            }
        },
        mapper = {
            SearchUserResult(
                requireNotNull(it.username),
                it.userIps ?: 0,
                it.jalvedorCount ?: 0,
                it.highlightIndexes?.chunked(2)?.mapNotNull { pair ->
                    try {
                        // Indices arrive flat: for example [1, 3, 5] chunks to [1, 3] and [5]. The
                        // short last chunk makes pair[1] throw, the catch returns null and
                        // mapNotNull drops it, which leaves only 1..3.
                        IntRange(pair[0], pair[1])
                    } catch (e: Exception) {
                        null
                    }
                }.orEmpty()
            )
        },
        pageSize = searchConfiguration.pageSize,
    )

    override fun observe() = delegate.observe()

    /**
     * The cast throws for null or for any request that is not a SearchUsersRequest.
     */
    override suspend fun requestFirstPage(obj: Any?): Any? = delegate.requestFirstPage(obj as SearchUsersRequest)

    override suspend fun requestNextPage(): Any? = delegate.requestNextPage()

    override fun clean() = delegate.clean()
}
