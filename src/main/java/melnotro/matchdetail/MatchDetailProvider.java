/*
 * Gives access to the match detail view model and to the id of the shown match.
 */
package melnotro.matchdetail;

import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel;

public interface MatchDetailProvider {
    MatchDetailViewModel getMatchDetailViewModel();

    String getMatchId();
}
