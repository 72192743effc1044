package fortuna.feature.evlaFen.data.search

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.evlaFen.data.SearchUserResultDto
import fortuna.feature.evlaFen.data.EvlaFenSearchUsersApi
import fortuna.feature.evlaFen.helpers.parsePagedResponse
import melnotro.paging2.PagingRepository
import melnotro.paging2.PagingRepository.PagingData
import melnotro.paging2.PagingRepository.PagingInfo
import melnotro.results.SearchUserResult
import melnotro.search.SearchConfiguration

/**
 * Paging is delegated to PaginationRepositoryImpl; this class supplies the user fetch and the
 * mapping.
 */
class SearchUsersRepositoryImpl(
    api: EvlaFenSearchUsersApi,
    private val searchConfiguration: SearchConfiguration
) : SearchUsersRepository,
    PagingRepository<SearchUsersRequest, SearchUserResult> by PaginationRepositoryImpl(
        fetchPage = { request, itemsPerPage, offset, pagingKey ->
            // Queries shorter than two characters show the top of the leaderboard instead
            if (request.searchValue.length < 2) {
                // This always returns the first five monthly leaderboard entries, whatever the
                // page size or offset.
                val res = api.leaderboard(limit = 5, offset = 0, monthly = true)
                    .parsePagedResponse()
                // Leaderboard rows are reshaped into SearchUserResultDto so one transform serves
                // both branches; creditedIps fills userIps, and no highlights are set.
                PagingData(
                    pagingInfo = PagingInfo(pagingKey, false, false),
                    results = res.results.map {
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
                    limit = itemsPerPage,
                    offset = offset,
                    username = request.searchValue
                ).parsePagedResponse()
            }
        },
        transform = {
            SearchUserResult(
                username = requireNotNull(it.username),
                userIps = it.userIps ?: 0,
                jalvedorCount = it.jalvedorCount ?: 0,
                highlightIndexes = it.highlightIndexes?.chunked(2)?.mapNotNull { pair ->
                    try {
                        // The flat list is read in pairs, so [0, 3, 7, 9] gives 0..3 and 7..9.
                        IntRange(pair[0], pair[1])
                    } catch (e: Exception) {
                        // An odd-length list leaves a one-element final chunk; pair[1] throws
                        // there, and that chunk is dropped.
                        null
                    }
                }.orEmpty()
            )
        },
        cooldownDuration = searchConfiguration.paging.cooldownDuration
    )
