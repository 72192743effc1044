package fortuna.feature.evlaFen.data

import fortuna.feature.evlaFen.helpers.parsePagedResponse
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import fortuna.feature.evlaFen.data.BaseBetsListRepositoryImplKt.`access$toData` as toData
import melnotro.paging.PagedRepository
import melnotro.paging2.PagingRepository

class BaseBetsListRepositoryImpl(
    private val api: EvlaFenApi,
    private val configurationMapper: EvlaFenConfigurationMapper,
    private val loadConfiguration: EvlaFenConfigurationRepository,
    private val jalvedorMapper: JalvedorMapper,
) : PagedRepository<JalvedorRequestOptions> {
    /**
     * The page size is read from loadConfiguration once, when the repository is built, so later
     * configuration changes do not alter it. fullySettled, firstBetIndex and nbOfBets must be
     * non-null, or checkNotNull throws IllegalStateException before any request is sent. Each
     * jalvedorType string must match a Jalvedor.JalvedorType constant name exactly, or valueOf
     * throws IllegalArgumentException.
     */
    private val delegate = PaginationRepositoryImpl<JalvedorRequestOptions, JalvedorDto, Jalvedor>(
        call = { options, firstBetIndex, nbOfBets, pattern ->
                api.loadBetslips(
                    fullySettled = checkNotNull(options.fullySettled),
                    orderBy = options.orderBy?.let { toData(it) },
                    page = checkNotNull(firstBetIndex),
                    size = checkNotNull(nbOfBets),
                    jalvedorType = options.jalvedorType?.map { toData(Jalvedor.JalvedorType.valueOf(it)) },
                    sportId = options.sportId?.map { it.toInt() },
                    categoryId = options.categoryId?.map { it.toInt() },
                    tournamentId = options.tournamentId?.map { it.toInt() },
                    username = options.userName,
                    placementTime = options.placementFilter?.let { configurationMapper.`toData$feature_ticket_arena_release`(it) },
                    ending = options.ending?.map { toData(it) },
                    totalOddsFrom = options.totalOddsFrom,
                    totalOddsTo = options.totalOddsTo,
                    legCountMin = options.legCountMin,
                    legCountMax = options.legCountMax,
                    // the maximum settlement option is read but not sent
                    settlementPercMax = options.maximumSettlement.let { null },
                    jalvedorState = options.jalvedorState?.let { toData(it) },
                    uniqueUsers = options.uniqueUsers,
                    firstRequestTime = pattern,
                ).parsePagedResponse()
        },
        mapper = jalvedorMapper::toDomain,
        pageSize = loadConfiguration.load().betsPerPage,
    )

    override fun observe() = delegate.observe()

    override suspend fun requestFirstPage(options: JalvedorRequestOptions) {
        delegate.requestFirstPage(options)
    }

    override suspend fun requestNextPage() {
        delegate.requestNextPage()
    }

    fun clean() {
        delegate.clean()
    }
}
