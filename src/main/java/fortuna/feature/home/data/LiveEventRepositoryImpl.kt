/*
 * Fetches the live widget's top events from the sportsbook API, turns the generated DTOs into
 * domain models and publishes the outcome through a state flow. Callers collect observe() and call
 * request() to load or reload the events. Until the first request finishes, the flow holds null.
 * After that it holds either Success with the converted list sorted by carouselOrder, or Failure
 * with the exception. The conversion extensions chain downward: an event converts its markets, and
 * each market converts its odds and support data. The remote config read during conversion decides
 * which markets an event keeps.
 */
package fortuna.feature.home.data

import app.result.Result2
import fortuna.core.config.data.RemoteConfig
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.generated.api.SportsbookmobileApi
import fortuna.core.generated.api.model.BetradarMatchTrackerDataRestDtoV4x9x0
import fortuna.core.generated.api.model.LiveEventTreeItemRestDtoV4x21x0
import fortuna.core.generated.api.model.LiveMarketRestDtoV4x21x0
import fortuna.core.generated.api.model.LiveOddsRestDtoV4x21x0
import fortuna.core.generated.api.model.LiveSportDataRestDtoV4x21x0
import fortuna.core.generated.api.model.MarketSupportDataDtoV4x1x0
import fortuna.core.generated.domain.model.BetradarMatchTrackerDataRest
import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.core.generated.domain.model.LiveMarketRest
import fortuna.core.generated.domain.model.LiveOddsRest
import fortuna.core.generated.domain.model.LiveSportDataRest
import fortuna.core.generated.domain.model.MarketSupportData
import fortuna.core.odds.domain.convertOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LiveEventRepositoryImpl(
    private val api: SportsbookmobileApi,
    private val remoteConfigRepository: RemoteConfigRepository
) : LiveEventRepository {
    /**
     * Null means no request has completed yet, and each request overwrites the value, so observers
     * only ever see the latest outcome.
     */
    private val flow =
        MutableStateFlow<Result2<List<LiveEventTreeItemRest>>?>(null)

    override fun observe(): Flow<Result2<List<LiveEventTreeItemRest>>?> = flow.asStateFlow()

    override suspend fun request() {
        // Any exception thrown by the API call or by conversion becomes a Failure and replaces the
        // earlier value. This includes the remote config cast inside convert.
        flow.value = try {
            Result2.Success(
                api
                    .getLiveWidgetTopEventsV4x21x0()
                    .map { it.convert(null) }
                    .sortedBy { it.carouselOrder }
            )
        } catch (e: Exception) {
            Result2.Failure(e)
        }
    }

    /**
     * Each event is converted with this sport's names, so every event carries its sport's names as
     * sportNames.
     */
    fun LiveSportDataRestDtoV4x21x0.convert() = LiveSportDataRest(
        id = id,
        names = names,
        order = order,
        liveEvents = liveEvents?.map {
            it.convert(names)
        }
    )

    /**
     * If smart odds is enabled and popularMarkets is non-null, every popular market is converted,
     * so three popular markets give three entries. Otherwise the result is a one-element list
     * built from mainMarket, or null when mainMarket is null.
     */
    fun LiveEventTreeItemRestDtoV4x21x0.convert(
        sportNames: Map<String, String>?
    ) = LiveEventTreeItemRest(
        id = id,
        order = order,
        sportId = sportId,
        zonedStart = zonedStart,
        channelId = channelId,
        names = names,
        sportNames = sportNames,
        // With smart odds enabled the popular markets are shown, otherwise only the main market
        popularMarkets = if (
            (remoteConfigRepository.data.value as RemoteConfig).isSmartOddsEnabled &&
            popularMarkets != null
        )
            popularMarkets?.map { it.convert() }
        else
            mainMarket?.let { listOf(it.convert()) },
        marketsCount = marketsCount,
        info = info,
        actual = actual,
        gameTime = gameTime,
        participantH1 = participantH1,
        participantA1 = participantA1,
        participantH1IconFileName = participantH1IconFileName,
        participantA1IconFileName = participantA1IconFileName,
        score = score,
        stream = stream,
        streamMediaType = streamMediaType?.value?.convertOrNull(LiveEventTreeItemRest.StreamMediaType::valueOf),
        matchTracker = matchTracker,
        matchTrackerData = matchTrackerData?.convert(),
        matchTrackerType = matchTrackerType?.value?.convertOrNull(LiveEventTreeItemRest.MatchTrackerType::valueOf),
        competitionId = competitionId,
        matchOrder = matchOrder,
        secondsRemaining = secondsRemaining,
        clockStopped = clockStopped,
        prematchItem = prematchItem,
        mirrorReflex = mirrorReflex,
        analysis = analysis,
        scoreboard = scoreboard,
        carouselOrder = carouselOrder
    )

    /**
     * Each nested DTO is converted with its matching extension. The enum fields pass their raw
     * string value to convertOrNull together with the domain enum's valueOf.
     */
    fun LiveMarketRestDtoV4x21x0.convert() = LiveMarketRest(
        id = id,
        subNames = subNames,
        sortOrder = sortOrder,
        eventId = eventId,
        odds = odds?.map { it.convert() },
        eventKind = eventKind?.value?.convertOrNull(LiveMarketRest.EventKind::valueOf),
        supportGroup = supportGroup?.convert(),
        supportGroupEx = supportGroupEx?.convert(),
        desc = desc
    )

    /**
     * Only displayType needs an enum mapping; every other field is copied as is.
     */
    fun LiveOddsRestDtoV4x21x0.convert() = LiveOddsRest(
        id = id,
        names = names,
        displayOrder = displayOrder,
        displayRow = displayRow,
        displayCount = displayCount,
        displayType = displayType?.value
            ?.convertOrNull(LiveOddsRest.DisplayType::valueOf),
        marketId = marketId,
        value = value,
        info = info,
        readOnly = readOnly,
        relatedContingency = relatedContingency
    )

    fun MarketSupportDataDtoV4x1x0.convert() = MarketSupportData(
        markets = markets
    )

    /**
     * Only the tracker id is carried over to the domain model.
     */
    fun BetradarMatchTrackerDataRestDtoV4x9x0.convert() =
        BetradarMatchTrackerDataRest(id)
}
