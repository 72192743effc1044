package fortuna.feature.evlaFen.data

import fortuna.feature.evlaFen.helpers.parsePagedResponse
import fortuna.feature.evlaFen.model.Jalvedor
import fortuna.feature.evlaFen.model.JalvedorRequestOptions
import melnotro.configuration.EvlaFenConfiguration2
import melnotro.paging.PagedRepository
import melnotro.paging2.PagingRepository

/**
 * Both paging interfaces forward to one delegate, so they share the same page state.
 */
class BaseBetsListRepositoryImpl(
    private val api: EvlaFenApi,
    private val configurationMapper: EvlaFenConfigurationMapper,
    private val loadConfiguration: EvlaFenConfiguration2,
    private val jalvedorMapper: JalvedorMapper,
) : PagedRepository<JalvedorRequestOptions>,
    PagingRepository<Jalvedor> {
    /**
     * The page size is read from configuration once, when this repository is built, and stays
     * fixed afterwards.
     */
    private val delegate = PaginationRepositoryImpl<JalvedorRequestOptions, JalvedorDto, Jalvedor>(
        loadPage = { options, firstBetIndex, nbOfBets, pattern ->
            parsePagedResponse(
                api.loadBetslips(
                    fullySettled = checkNotNull(options.fullySettled),
                    orderBy = options.orderBy?.toData(),
                    firstBetIndex = firstBetIndex,
                    nbOfBets = nbOfBets,
                    jalvedorTypes = options.jalvedorType?.map { it.toData() },
                    sports = options.sportId,
                    categories = options.categoryId,
                    tournaments = options.tournamentId,
                    usernames = options.userName,
                    placementFilter = options.placementFilter?.let { configurationMapper.toData(it) },
                    endings = options.ending?.map { it.toData() },
                    oddsMin = options.totalOddsFrom,
                    oddsMax = options.totalOddsTo,
                    minNbOfLegs = options.legCountMin,
                    maxNbOfLegs = options.legCountMax,
                    // the maximum settlement option is read but not sent
                    settlementFilter = options.maximumSettlement.let { null },
                    jalvedorState = options.jalvedorState?.toData(),
                    uniqueUsers = options.uniqueUsers,
                    pattern = pattern,
                ),
            )
        },
        transformItem = jalvedorMapper::toDomain,
        nbItems = loadConfiguration().betsPerPage,
    )

    override fun observe() = delegate.observe()

    override suspend fun requestFirstPage(options: JalvedorRequestOptions) {
        delegate.requestFirstPage(options)
    }

    override suspend fun requestNextPage() {
        delegate.requestNextPage()
    }

    override fun clean() {
        delegate.clean()
    }
}
