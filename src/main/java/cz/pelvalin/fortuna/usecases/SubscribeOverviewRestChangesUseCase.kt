/*
 * Adapts the interactor's overview socket stream into the REST-shaped change stream that
 * TopLiveEventsWebsocket exposes. observe keeps only LiveOverviewEventChange values and wraps each
 * one in OverviewEventChange. Building that wrapper converts the event item through toRestItem,
 * and each of its markets through toRestMarket. The remote config is read during each conversion,
 * so the smart odds switch is applied per change rather than once per subscription.
 */
package cz.pelvalin.fortuna.usecases

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.changes.LiveOverviewEventChange
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.generated.domain.model.BetradarMatchTrackerDataRest
import fortuna.core.generated.domain.model.LiveEventTreeItemRest
import fortuna.core.generated.domain.model.LiveMarketRest
import fortuna.core.generated.domain.model.MarketSupportData
import fortuna.core.odds.data.Market
import fortuna.core.odds.domain.toLiveOddsRest
import fortuna.feature.home.data.LiveOverviewRestEventChange
import fortuna.feature.home.data.TopLiveEventsWebsocket
import app.home.TopLiveEventsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class SubscribeOverviewRestChangesUseCase(
    val subscribeTopLiveEventsChangesUseCase: TopLiveEventsInteractor,
    val remoteConfigRepository: RemoteConfigRepository
) : TopLiveEventsWebsocket {

    /**
     * Copies the change's header fields unchanged but converts the payload while the object is
     * being built, so a failing conversion throws from the constructor inside observe's try block.
     */
    private class OverviewEventChange(change: LiveOverviewEventChange, useCase: SubscribeOverviewRestChangesUseCase) : LiveOverviewRestEventChange() {
        override var id = change.id
        override val type = change.type
        override val operation = change.operation
        override val sportId = change.sportId
        /**
         * A change without data keeps data null instead of being converted.
         */
        override val data: LiveEventTreeItemRest? = change.data?.let { useCase.toRestItem(it) }
    }

    // Changes that are not event changes or fail to convert are dropped.
    override fun observe(): Flow<LiveOverviewRestEventChange> = subscribeTopLiveEventsChangesUseCase
            .observeOverviewSocket()
            .mapNotNull {
                try {
                    when (it) {
                        is LiveOverviewEventChange -> OverviewEventChange(it, this)
                        else -> null
                    }
                } catch (ex: Exception) {
                    // Returning null makes mapNotNull skip this change, and the flow keeps
                    // emitting later ones.
                    null
                }
            }

    private fun toRestItem(item: LiveEventTreeItem): LiveEventTreeItemRest {
        val config = remoteConfigRepository.data.value
        // Enum fields are matched by name with valueOf, so a name the REST enum lacks throws and
        // observe drops the whole change. With smart odds on, an empty popularMarkets list stays
        // empty rather than falling back. If mainMarket is also null, the fallback itself is null.
        // matchTrackerData is always built, holding a null id when tracker data is absent.
        return LiveEventTreeItemRest(
            id = item.id,
            order = item.order,
            matchOrder = item.matchOrder,
            sportId = item.sportId,
            zonedStart = item.start,
            channelId = item.channelId,
            names = item.competitionNames,
            mainMarket = item.mainMarket?.let { toRestMarket(it) },
            // Falls back to the main market when smart odds are off or no popular markets are present.
            popularMarkets = if (config.isSmartOddsEnabled && item.popularMarkets != null) item.popularMarkets!!.map { toRestMarket(it) } else item.mainMarket?.let { listOf(toRestMarket(it)) },
            marketsCount = item.marketsCount,
            info = item.info,
            actual = item.actual,
            gameTime = item.gameTime,
            participantH1 = item.participantH1,
            participantA1 = item.participantA1,
            participantH1IconFileName = item.participantH1IconFileName,
            participantA1IconFileName = item.participantA1IconFileName,
            score = item.score,
            stream = item.stream,
            streamMediaType = item.streamMediaType?.name?.let { LiveEventTreeItemRest.StreamMediaType.valueOf(it) },
            matchTracker = item.matchTracker,
            matchTrackerData = BetradarMatchTrackerDataRest(item.matchTrackerData?.id),
            analysis = item.analysis,
            mirrorReflex = item.mirrorReflex,
            clockStopped = item.clockStopped
        )
    }

    private fun toRestMarket(market: Market): LiveMarketRest {
        // supportGroup becomes an empty MarketSupportData when absent, whereas supportGroupEx
        // stays null.
        return LiveMarketRest(
            id = market.id,
            subNames = market.subNames,
            sortOrder = market.sortOrder,
            eventId = market.eventId,
            eventKind = market.eventKind?.name?.let { LiveMarketRest.EventKind.valueOf(it) },
            desc = market.desc?.let { desc ->
                mapOf(
                    "hr_HR" to desc.hr_HR,
                    "pl_PL" to desc.pl_PL,
                    "ro_RO" to desc.ro_RO,
                    "en_US" to desc.en_US,
                    "sk_SK" to desc.sk_SK,
                    "cs_CZ" to desc.cs_CZ
                ).mapNotNull {
                    // Locales with no text are left out, so a desc with only en_US and cs_CZ set
                    // yields a two-entry map.
                    it.value?.let { value -> it.key to value }
                }.toMap()
            },
            odds = market.odds?.map { toLiveOddsRest(it) }?.toMutableList(),
            supportGroup = MarketSupportData(market.supportGroup?.markets ?: emptyMap()),
            supportGroupEx = market.supportGroupEx?.let { MarketSupportData(it.markets) }
        )
    }
}
