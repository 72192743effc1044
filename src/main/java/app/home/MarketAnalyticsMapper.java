/*
 * Turns a supportable market into a two-entry HashMap keyed "marketId" and "marketName" for
 * analytics. A fresh map is built on each call, with no fixed iteration order.
 */
package app.home;

import fortuna.core.odds.data.SupportableMarket;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MarketAnalyticsMapper {
    public final HashMap buildMarketMap(SupportableMarket supportableMarket) {
        Intrinsics.checkNotNullParameter(supportableMarket, "marketItem");
        HashMap hashMap = new HashMap<>();
        hashMap.put("marketId", supportableMarket.getMarketid());
        hashMap.put("marketName", supportableMarket.getNameMarket());
        return hashMap;
    }
}
