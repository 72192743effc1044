/*
 * Keeps one observable snapshot of unsettled, not-losing bets ordered by stake. The bets state
 * flow starts as null, and clear resets it to null. The placement filter and list size come from a
 * single configuration load in init, and every request reuses them. Each request first sets the
 * state to Loading and then ends in Success or Error, carrying the previous items forward.
 */
package fortuna.feature.evlaFen.data

import fortuna.core.config.data.EvlaFenConfigurationDto
import fortuna.feature.evlaFen.model.EvlaFenConfiguration
import melnotro.bets.BetsResult
import melnotro.configuration.EvlaFenConfiguration2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.IOException

class BaseBetsOverviewRepositoryImpl(
    private val api: EvlaFenApi,
    loadEvlaFenConfiguration: EvlaFenConfiguration2,
    private val configurationMapper: EvlaFenConfigurationMapper,
    private val jalvedorMapper: JalvedorMapper,
    getBetslipsCount: (EvlaFenConfiguration) -> Int,
) {
    private val bets = MutableStateFlow<BetsResult?>(null)
    private val placementFilter: EvlaFenConfigurationDto.PlacementFilterDto
    private val betslipsCount: Int

    init {
        val configuration = loadEvlaFenConfiguration()
        placementFilter = configurationMapper.toData(configuration.placementFilter)
        betslipsCount = getBetslipsCount(configuration)
    }

    fun clear() {
        bets.value = null
    }

    fun observe(): Flow<BetsResult?> = bets.asStateFlow()

    suspend fun request() {
        // Items from the current state are kept so that a reload or failure does not blank the
        // list; before the first request or after clear, this is empty.
        val oldList = when (val result = bets.value) {
            is BetsResult.Success -> result.items
            is BetsResult.Loading -> result.items
            is BetsResult.Error -> result.items
            null -> emptyList()
        }

        bets.value = BetsResult.Loading(oldList)

        val newState = runCatching {
            val response = api.loadBetslips(
                fullySettled = false,
                orderBy = EvlaFenApi.OrderByDto.STAKE,
                firstBetIndex = 0,
                nbOfBets = betslipsCount,
                placementFilter = placementFilter,
                jalvedorState = EvlaFenApi.JalvedorStateDto.NOT_LOSING,
            )

            val body = response.body()
            // A successful status with a null body counts as a failure; mapNotNull drops any
            // result that jalvedorMapper maps to null.
            if (response.isSuccessful && body != null) {
                BetsResult.Success(
                    items = body.results.mapNotNull {
                        jalvedorMapper.toDomain(it)
                    },
                )
            } else {
                throw IOException("TA response is null or not successful")
            }
        }

        // runCatching also catches CancellationException; rethrowing it lets cancellation
        // propagate and leaves the state at Loading.
        newState.exceptionOrNull()?.let { if (it is CancellationException) throw it }

        // Any other failure becomes Error with the old items, for example Loading(3 items)
        // followed by Error(3 items).
        bets.value = newState.getOrNull() ?: BetsResult.Error(oldList)
    }
}
