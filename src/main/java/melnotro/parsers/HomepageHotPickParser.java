/*
 * Attaches hot-pick data to homepage top events. processResponse casts to HomepageData, and
 * applyHotPicks walks the top events. For each event it looks up the Top5EventData stored under
 * the id of the first market and sets it on that market. The response is changed in place and
 * returned as the same object.
 */
package melnotro.parsers;

import cz.pelvalin.fortuna.model.homepage.HomepageData;

import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.MatchDetailModel;
import fortuna.core.odds.data.Top5EventData;

import melnotro.callback.SimpleThreadedCallback;

import java.util.List;
import java.util.Map;

public abstract class HomepageHotPickParser extends SimpleThreadedCallback {
    @Override
    public Object processResponse(Object response) {
        return applyHotPicks((HomepageData) response);
    }

    public HomepageData applyHotPicks(HomepageData response) {
        applyHotPicksToMatches(response.getTopEvents(), response.getTopEventOdds());
        return response;
    }

    public final void applyHotPicksToMatches(List<MatchDetailModel> topEvents, Map<String, Top5EventData> topEventOdds) {
        // Nothing happens when the top events are null or empty, or when the odds map is null,
        // because the lookups below need a map.
        if (!(topEvents == null || topEvents.isEmpty()) && topEventOdds != null) {
            for (final MatchDetailModel matchDetailModel : topEvents) {
                applyHotPick(matchDetailModel, topEventOdds);
            }
        }
    }

    public final void applyHotPick(MatchDetailModel matchDetailModel, Map<String, Top5EventData> topEventOdds) {
        final List<MarketItem> markets = matchDetailModel.getMarkets();
        if (markets != null && !markets.isEmpty()) {
            // Only the first market of each match is checked, and other markets are left
            // untouched. A market whose id has no entry keeps its current hot pick.
            MarketItem mainMarket = markets.get(0);
            if (mainMarket != null && topEventOdds.containsKey(mainMarket.getMarketid())) {
                mainMarket.setHotPick(topEventOdds.get(mainMarket.getMarketid()));
            }
        }
    }
}
