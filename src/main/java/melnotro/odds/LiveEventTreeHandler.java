/*
 * Converts a live event tree item from the REST layer into the app's LiveEventTreeItem and Market
 * models and hands it to the live odd handlers. Both entry points, toggleOdd and openQuickBet,
 * cast the untyped model to LiveEventTreeItemRest. They convert it with toLiveEventTreeItem, which
 * maps each popular market and the main market through toMarket, then pass the result to the
 * toggle handler or the quick-bet handler. A fresh item is built on every call, and the two
 * injected handlers are the only state.
 */
package melnotro.odds;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType;
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData;

import fortuna.core.generated.domain.model.BetradarMatchTrackerDataRest;
import fortuna.core.generated.domain.model.LiveEventTreeItemRest;
import fortuna.core.generated.domain.model.LiveMarketRest;
import fortuna.core.generated.domain.model.LiveOddsRest;
import fortuna.core.generated.domain.model.MarketSupportData;
import fortuna.core.odds.data.LiveLocalDescription;
import fortuna.core.odds.data.Market;
import fortuna.core.odds.data.OddAnalytics;
import fortuna.core.odds.data.SupportGroup;
import fortuna.core.odds.domain.LiveOddConverterKt;
import fortuna.core.ticket.data.TicketKind;

import app.home.LiveOddClickHandler;
import melnotro.oddclick.LiveOddToggleHandler;
import melnotro.oddhandler.LiveTreeOddHandler;
import melnotro.odds2.OddBetParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class LiveEventTreeHandler implements LiveTreeOddHandler {
    public final LiveOddClickHandler openQuickLiveBet;
    public final LiveOddToggleHandler toggleLiveOdd;

    /**
     * Both handlers are required; the Kotlin null checks throw with the parameter name if either
     * is null.
     */
    public LiveEventTreeHandler(LiveOddToggleHandler toggleLiveOdd, LiveOddClickHandler openQuickLiveBet) {
        Intrinsics.checkNotNullParameter(toggleLiveOdd, "toggleLiveOdd");
        Intrinsics.checkNotNullParameter(openQuickLiveBet, "openQuickLiveBet");
        this.toggleLiveOdd = toggleLiveOdd;
        this.openQuickLiveBet = openQuickLiveBet;
    }

    /**
     * Builds the item field by field. A null id becomes an empty string, and null market lists
     * stay null instead of becoming empty. The match tracker and clock-stopped flags are true only
     * when the REST value is Boolean.TRUE, so null counts as false.
     */
    public final LiveEventTreeItem toLiveEventTreeItem(LiveEventTreeItemRest liveEventTreeItemRest) {
        StreamMediaType streamMediaType;
        String mediaTypeValue;
        ArrayList arrayList;
        Market market = null;
        String rawId = liveEventTreeItemRest.getId();
        String itemId = rawId == null ? "" : rawId;
        Integer order = liveEventTreeItemRest.getOrder();
        Integer matchOrder = liveEventTreeItemRest.getMatchOrder();
        String sportId = liveEventTreeItemRest.getSportId();
        DateTime zonedStart = liveEventTreeItemRest.getZonedStart();
        Integer channelId = liveEventTreeItemRest.getChannelId();
        Map<String, String> names = liveEventTreeItemRest.getNames();
        List<LiveMarketRest> popularMarkets = liveEventTreeItemRest.getPopularMarkets();
        if (popularMarkets != null) {
            List<LiveMarketRest> list = popularMarkets;
            // Presizes the list to the source size; collectionSizeOrDefault uses 10 only for
            // iterables that are not collections.
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(toMarket((LiveMarketRest) it.next()));
            }
        } else {
            arrayList = null;
        }
        LiveMarketRest mainMarket = liveEventTreeItemRest.getMainMarket();
        if (mainMarket != null) {
            market = toMarket(mainMarket);
        }
        Market market2 = market;
        Long marketsCount = liveEventTreeItemRest.getMarketsCount();
        Map<String, String> info = liveEventTreeItemRest.getInfo();
        Map<String, String> actual = liveEventTreeItemRest.getActual();
        Map<String, String> gameTime = liveEventTreeItemRest.getGameTime();
        Map<String, String> participantH1 = liveEventTreeItemRest.getParticipantH1();
        String participantH1IconFileName = liveEventTreeItemRest.getParticipantH1IconFileName();
        Map<String, String> participantA1 = liveEventTreeItemRest.getParticipantA1();
        String participantA1IconFileName = liveEventTreeItemRest.getParticipantA1IconFileName();
        String score = liveEventTreeItemRest.getScore();
        Boolean stream = liveEventTreeItemRest.getStream();
        LiveEventTreeItemRest.StreamMediaType streamMediaType2 = liveEventTreeItemRest.getStreamMediaType();
        // Maps the REST enum to the app enum by name. A missing type or value leaves it null, but
        // a name with no app counterpart makes valueOf throw IllegalArgumentException.
        if (streamMediaType2 == null || (mediaTypeValue = streamMediaType2.getValue()) == null || (streamMediaType = StreamMediaType.valueOf(mediaTypeValue)) == null) {
            streamMediaType = null;
        }
        boolean matchTrackerEnabled = Intrinsics.areEqual(liveEventTreeItemRest.getMatchTracker(), Boolean.TRUE);
        BetradarMatchTrackerDataRest matchTrackerData2 = liveEventTreeItemRest.getMatchTrackerData();
        // Only the tracker id is carried over. The mask 13 (binary 1101) marks the first, third
        // and fourth MatchTrackerData parameters as defaulted. In the item constructor, mask
        // 67108864 is 2 to the 26th, so only the 27th argument, passed as null, takes its default.
        String id = matchTrackerData2 != null ? matchTrackerData2.getId() : null;
        // the trailing int and null arguments are Kotlin default-argument masks
        return new LiveEventTreeItem(itemId, order, matchOrder, sportId, zonedStart, channelId, names, arrayList, market2, marketsCount, info, actual, gameTime, participantH1, participantH1IconFileName, participantA1, participantA1IconFileName, score, stream, streamMediaType, matchTrackerEnabled, new MatchTrackerData(null, id, null, null, 13, null), false, liveEventTreeItemRest.getMirrorReflex(), Intrinsics.areEqual(liveEventTreeItemRest.getClockStopped(), Boolean.TRUE), liveEventTreeItemRest.getAnalysis(), null, liveEventTreeItemRest.getCompetitionId(), 67108864, null);
    }

    /**
     * Converts one REST market. A null id becomes an empty string and a null sort order becomes 0.
     * A missing event kind leaves the ticket kind null, but an unknown kind name makes
     * TicketKind.valueOf throw.
     */
    public final Market toMarket(LiveMarketRest liveMarketRest) {
        String kindValue;
        Map<String, Integer> store;
        String rawId = liveMarketRest.getId();
        String marketId = rawId == null ? "" : rawId;
        LiveMarketRest.EventKind eventKind = liveMarketRest.getEventKind();
        SupportGroup supportGroup = null;
        TicketKind ticketKind2 = null;
        if (eventKind != null && (kindValue = eventKind.getValue()) != null) {
            ticketKind2 = TicketKind.valueOf(kindValue);
        }
        Map<String, String> subNames = liveMarketRest.getSubNames();
        Long sortOrder = liveMarketRest.getSortOrder();
        long longValue = sortOrder != null ? sortOrder.longValue() : 0L;
        Map<String, String> desc = liveMarketRest.getDesc();
        // Keeps only six locale keys from the description map; other locales are dropped, and a
        // missing key leaves its field null.
        LiveLocalDescription liveLocalDescription = desc != null ? new LiveLocalDescription(desc.get("hr_HR"), desc.get("pl_PL"), desc.get("ro_RO"), desc.get("en_US"), desc.get("sk_SK"), desc.get("cs_CZ")) : null;
        String eventId = liveMarketRest.getEventId();
        List<LiveOddsRest> odds = liveMarketRest.getOdds();
        List oddList = null;
        if (odds != null) {
            List<LiveOddsRest> list = odds;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(LiveOddConverterKt.toLiveOdd((LiveOddsRest) it.next()));
            }
            // Each odd is converted and the results are copied into a mutable list; a null odds
            // list stays null.
            oddList = CollectionsKt.toMutableList(arrayList);
        }
        MarketSupportData supportGroup2 = liveMarketRest.getSupportGroup();
        // The primary support group is always created, and it is empty when the REST group or its
        // map is null. The extended group below stays null when absent, and it is empty only when
        // present without a map.
        SupportGroup supportGroup3 = new SupportGroup((supportGroup2 == null || (store = supportGroup2.getMarkets()) == null) ? MapsKt.emptyMap() : store);
        MarketSupportData supportGroupEx = liveMarketRest.getSupportGroupEx();
        if (supportGroupEx != null) {
            Map<String, Integer> markets2 = supportGroupEx.getMarkets();
            supportGroup = new SupportGroup(markets2 == null ? MapsKt.emptyMap() : markets2);
        }
        // Mask 7680 is 512 + 1024 + 2048 + 4096, so the four trailing null arguments all take
        // their defaults.
        return new Market(marketId, ticketKind2, subNames, longValue, liveLocalDescription, eventId, oddList, supportGroup3, supportGroup, null, null, null, null, 7680, null);
    }

    /**
     * The cast is unchecked; a model that is not a LiveEventTreeItemRest fails with
     * ClassCastException.
     */
    @Override
    public Object toggleOdd(OddBetParams oddBetParams, Object model, OddAnalytics oddAnalytics, Continuation continuation) {
        return handleLiveItem(oddBetParams, (LiveEventTreeItemRest) model, oddAnalytics, continuation);
    }

    @Override
    public void openQuickBet(OddBetParams oddBetParams, Object model) {
        openQuickLiveBetFor(oddBetParams, (LiveEventTreeItemRest) model);
    }

    /**
     * Toggles the odd on a freshly converted item and tags the source with the analytics from
     * value, or unknown. When the handler suspends, the suspension marker is returned so the
     * coroutine can resume later; any other result becomes Unit.
     */
    public Object handleLiveItem(OddBetParams oddBetParams, LiveEventTreeItemRest liveEventTreeItemRest, OddAnalytics oddAnalytics, Continuation continuation) {
        String from;
        Object handleOddClick = this.toggleLiveOdd.handleOddClick(oddBetParams, toLiveEventTreeItem(liveEventTreeItemRest), (oddAnalytics == null || (from = oddAnalytics.getFrom()) == null) ? "unknown" : from, continuation);
        return handleOddClick == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? handleOddClick : Unit.INSTANCE;
    }

    /**
     * Unlike the toggle path, this checks both arguments for null before converting and opening
     * the quick bet.
     */
    public void openQuickLiveBetFor(OddBetParams oddBetParams, LiveEventTreeItemRest liveEventTreeItemRest) {
        Intrinsics.checkNotNullParameter(oddBetParams, "odd");
        Intrinsics.checkNotNullParameter(liveEventTreeItemRest, "model");
        this.openQuickLiveBet.handleLiveOddClick(oddBetParams, toLiveEventTreeItem(liveEventTreeItemRest));
    }
}
