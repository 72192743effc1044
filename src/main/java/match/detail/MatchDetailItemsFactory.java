/*
 * Turns a match-detail model into the ordered list of navigation targets for a prematch match,
 * each titled with a localised string. The overview target always comes first. Stake split, bet
 * builder, statistics, widget statistics and analytics targets follow in that order, each added
 * only when its condition on the model, the profile id or the constructor flag holds. A null model
 * still yields a one-item list holding the overview entry.
 */
package match.detail;

import fortuna.core.localisation.domain.StringKey;
import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.MatchDetailModel;

import melnotro.localisation.LocalisationManager;
import kotlin.collections.CollectionsKt;
import app.prematch.PrematchNavTarget;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MatchDetailItemsFactory {

    public final boolean stakeSplitEnabled;
    public final LocalisationManager stringProvider;

    public MatchDetailItemsFactory(LocalisationManager stringProvider,
                            boolean stakeSplitEnabled) {
        this.stringProvider = stringProvider;
        this.stakeSplitEnabled = stakeSplitEnabled;
    }

    /**
     * Builds navigation items based on match details.
     */
    public final List<PrematchNavTarget> buildItems(Integer betBuilderProfileId, MatchDetailModel matchDetails) {
        // Stake split is shown only when the feature flag is on and at least one market is of
        // match type; a null model or a null market list counts as having no markets.
        boolean showStake = false;
        if (stakeSplitEnabled) {
            List<MarketItem> markets = matchDetails != null ? matchDetails.getMarkets() : null;
            if (markets == null) {
                markets = CollectionsKt.emptyList();
            }
            for (MarketItem market : markets) {
                if (market.isMatchMarketType()) {
                    showStake = true;
                    break;
                }
            }
        }
        // The list is mutable so the optional targets can be appended after the overview entry.
        final List<PrematchNavTarget> navigationItems = CollectionsKt.mutableListOf(new PrematchNavTarget[]{
                new PrematchNavTarget.ResultTarget(
                        this.stringProvider.get(StringKey.MATCH_DETAIL_OVERVIEW))
        });
        if (showStake) {
            navigationItems.add(new PrematchNavTarget.OutrightTarget(this.stringProvider.get(StringKey.MATCH_DETAIL_STAKE_SPLIT)));
        }
        // Bet builder needs a non-null profile id; a missing model, match name or match id is
        // passed as an empty string rather than null.
        if (betBuilderProfileId != null) {
            navigationItems.add(new PrematchNavTarget.EventTarget(this.stringProvider.get(StringKey.MATCH_DETAIL_BET_BUILDER_TITLE), betBuilderProfileId,
                    matchDetails == null || matchDetails.getNameMatch() == null ? "" : matchDetails.getNameMatch(),
                    matchDetails == null || matchDetails.getMatchid() == null ? "" : matchDetails.getMatchid()));
        }
        // areEqual against TRUE treats a null model or a null stats flag as false.
        if (Intrinsics.areEqual(matchDetails == null ? null : matchDetails.getStatsAvailable(), Boolean.TRUE)) {
            navigationItems.add(new PrematchNavTarget.LiveTarget(this.stringProvider.get(StringKey.MATCH_DETAIL_STATISTICS)));
        }
        // Both the widget's event id and fight id must be non-null; this target reuses the
        // statistics title, so a model can produce two statistics entries.
        if ((matchDetails != null && matchDetails.getImgWidget() != null ? matchDetails.getImgWidget().getEventId() : null) != null && (matchDetails.getImgWidget() != null ? matchDetails.getImgWidget().getFightId() : null) != null) {
            navigationItems.add(new PrematchNavTarget.EventIdTarget(this.stringProvider.get(StringKey.MATCH_DETAIL_STATISTICS), matchDetails.getImgWidget() != null && matchDetails.getImgWidget().getEventId() != null ? matchDetails.getImgWidget().getEventId() : "", matchDetails.getImgWidget() != null ? matchDetails.getImgWidget().getFightId() : null));
        }
        // Analytics is added only when the analysis flag is set, with an empty match id when none
        // is present.
        if (matchDetails != null && matchDetails.getAnalysis()) {
            navigationItems.add(new PrematchNavTarget.MatchTarget(this.stringProvider.get(StringKey.MATCH_DETAIL_ANALYTICS), matchDetails.getMatchid() != null ? matchDetails.getMatchid() : ""));
        }
        return navigationItems;
    }
}
