/*
 * Declares the rules for a match's supporting odds: listing them, deciding whether one may be
 * shown among others, filtering market items, and disabling odds by id and ticket kind.
 * DefaultImpls supplies the defaulted form of disableSupportingOdds.
 */
package app.prematch;

import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.MatchDetailModel;
import fortuna.core.odds.data.SupportableMarket;
import fortuna.core.odds.data.SupportingOdds;
import fortuna.core.ticket.data.TicketKind;

import java.util.List;

public interface SupportingOddsRules {
    boolean canShowSupportingOdds(SupportingOdds supportingOdds, List<SupportingOdds> items);

    void disableSupportingOdds(List<? extends SupportableMarket> odds, String oddsId, TicketKind ticketKind);

    List<MarketItem> filterSupportingOdds(MatchDetailModel matchDetailModel, List<MarketItem> odds);

    List<SupportingOdds> getSupportingOdds(MatchDetailModel matchDetailModel);

    abstract class DefaultImpls {
        /**
         * Example: mask 6 leads to disableSupportingOdds(odds, null, TicketKind.LIVE). Bit 1 is
         * never checked, so odds always passes through as given. A non-null handler throws
         * UnsupportedOperationException before any default is applied.
         */
        public static void disableSupportingOdds$default(SupportingOddsRules supportingOddsRules, List<? extends SupportableMarket> odds, String oddsId, TicketKind ticketKind, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: disableSupportingOdds");
            }
            if ((mask & 2) != 0) {
                oddsId = null;
            }
            if ((mask & 4) != 0) {
                ticketKind = TicketKind.LIVE;
            }
            supportingOddsRules.disableSupportingOdds(odds, oddsId, ticketKind);
        }
    }
}
