package fortuna.feature.evlaFen.data.topBettors

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.evlaFen.data.EvlaFenApi
import fortuna.feature.evlaFen.helpers.parsePagedResponse
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import melnotro.configuration.TopBettorsConfiguration
import melnotro.paging2.PagingRepository
import melnotro.results.TopBettor

/**
 * Paging is delegated to PaginationRepositoryImpl. Each fetch filters only by time span and
 * tipster name, with currency and channel left null. Each page is mapped to the domain model using
 * the configured pagination settings.
 */
class EvlaFenTopBettorsRepositoryImpl(
    private val api: EvlaFenApi,
    private val topBettorsConfiguration: TopBettorsConfiguration,
) : EvlaFenTopBettorsRepository,
    PagingRepository<JalvedorRequestOptions, TopBettor> by PaginationRepositoryImpl(
        paginatedResponseProvider = { options, page, pageSize, pageToken ->
            api.loadTopBettors(
                currencySymbol = null,
                timeSpan = options.timeSpan,
                channel = null,
                tipsterName = options.userName,
                page = page,
                pageSize = pageSize,
                pageToken = pageToken,
            ).parsePagedResponse()
        },
        pageMapper = { it.toDomain() },
        config = topBettorsConfiguration.pagination.config,
    )
