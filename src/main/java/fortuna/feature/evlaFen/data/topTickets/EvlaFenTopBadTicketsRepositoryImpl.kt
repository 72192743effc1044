/*
 * Loads the top lost betslips and serves them through the shared paginator. The endpoint's plain
 * result is wrapped into the paged response shape that the paginator parses. Each DTO is mapped to
 * a Jalvedor, and every public method delegates to that one paginator instance.
 */
package fortuna.feature.evlaFen.data.topTickets

import fortuna.core.generated.api.JalvedorControllerApi
import fortuna.core.generated.api.model.JalvedorDTO
import fortuna.feature.evlaFen.data.JalvedorDTOMapper
import fortuna.feature.evlaFen.data.PaginationRepositoryImpl
import fortuna.feature.evlaFen.data.EvlaFenApi
import fortuna.feature.evlaFen.helpers.parsePagedResponse
import fortuna.feature.evlaFen.model.Jalvedor
import melnotro.config.TopTicketsConfigurationUseCase
import melnotro.paging2.PagingRepository
import retrofit2.Response

class EvlaFenTopBadTicketsRepositoryImpl(
    private val api: JalvedorControllerApi,
    private val topTicketsConfigurationUseCase: TopTicketsConfigurationUseCase,
    private val jalvedorDTOMapper: JalvedorDTOMapper,
) : EvlaFenTopBadTicketsRepository {
    /**
     * The page size is read from configuration once, when the repository is built. The three
     * ignored lambda arguments never reach the endpoint.
     */
    private val paginationRepository: PaginationRepositoryImpl<
        TopTicketsKey,
        JalvedorDTO,
        Jalvedor,
    > =
        PaginationRepositoryImpl(
            call = { key, _, _, _ ->
                api.getTopLostBetslips(key.timeSpan, key.country, key.language).let {
                    // The endpoint returns its list in one call, so the list is wrapped as a
                    // successful response with fixed page info. A null results value becomes an
                    // empty page.
                    Response.success(
                        EvlaFenApi.Response(
                            EvlaFenApi.PageInfo(false, false),
                            null,
                            it.results.orEmpty(),
                        ),
                    )
                }.parsePagedResponse()
            },
            mapper = { jalvedorDTO -> jalvedorDTOMapper.toDomain(jalvedorDTO) },
            pageSize = topTicketsConfigurationUseCase().defaultPageSize,
        )

    override fun observe() = paginationRepository.observe()

    /**
     * An argument that is not a TopTicketsKey, including null, makes this cast throw.
     */
    override suspend fun requestFirstPage(params: Any?): Any? = paginationRepository.requestFirstPage(params as TopTicketsKey)

    override suspend fun requestNextPage(): Any? = paginationRepository.requestNextPage()

    override fun clean() = paginationRepository.clean()
}
