/*
 * Loads top bettors page by page: a generic pagination delegate calls the API with the caller's
 * options, parses the paged response and maps each DTO to a domain bettor. The public methods
 * forward to that one delegate instance, so observe, first-page, next-page and clean calls all act
 * on it.
 */
package fortuna.feature.evlaFen.data.topBettors

import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.evlaFen.data.EvlaFenApi
import fortuna.feature.evlaFen.helpers.parsePagedResponse
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import melnotro.configuration.TopBettorsConfiguration
import fortuna.feature.evlaFen.data.topBettors.model.TopBettorDto
import melnotro.results.TopBettor

class EvlaFenTopBettorsRepositoryImpl(
    private val api: EvlaFenApi,
    private val topBettorsConfiguration: TopBettorsConfiguration,
) : EvlaFenTopBettorsRepository {
    private val delegate = PaginationRepositoryImpl<JalvedorRequestOptions, TopBettorDto, TopBettor>(
        call = { options, page, pageSize, pageToken ->
            api.loadTopBettors(
                active = null,
                timeSpan = options.timeSpan,
                country = null,
                username = options.userName,
                page = checkNotNull(page),
                size = checkNotNull(pageSize),
                firstRequestTime = pageToken,
            ).parsePagedResponse()
        },
        mapper = { EvlaFenTopBettorsRepositoryImplKt.toDomain(it) },
        pageSize = topBettorsConfiguration.pageSize,
    )

    override fun observe() = delegate.observe()

    /**
     * The argument must be JalvedorRequestOptions; any other type, or null, makes the cast throw.
     */
    override suspend fun requestFirstPage(obj: Any?): Any? = delegate.requestFirstPage(obj as JalvedorRequestOptions)

    override suspend fun requestNextPage(): Any? = delegate.requestNextPage()

    override fun clean() = delegate.clean()
}
