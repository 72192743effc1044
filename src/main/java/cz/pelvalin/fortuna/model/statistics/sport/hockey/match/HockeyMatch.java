/*
 * Holds ice hockey match statistics on top of DuelMatch. It adds an over/under duel and team
 * scorer ladders. Unlike football, the ladder rows are AssistsPointsScorerRow entries, so each row
 * can carry assist and point figures as well as goals.
 */
package cz.pelvalin.fortuna.model.statistics.sport.hockey.match;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel;
import cz.pelvalin.fortuna.model.statistics.competition.scorers.AssistsPointsScorerRow;
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch;
import cz.pelvalin.fortuna.model.statistics.match.scorers.TeamScorerLadder;

import java.util.List;

/**
 * Match model
 */
public final class HockeyMatch extends DuelMatch {

    private OverUnderDuel overUnderDuel;
    /**
     * Typed to AssistsPointsScorerRow, so these ladders cannot be swapped with football's
     * ScorerRow ladders.
     */
    private List<TeamScorerLadder<AssistsPointsScorerRow>> teamScorerLadders;

    public final OverUnderDuel getOverUnderDuel() {
        return overUnderDuel;
    }

    /**
     * Returns the stored list reference, not a copy, and returns null until something assigns the
     * field.
     */
    public final List<TeamScorerLadder<AssistsPointsScorerRow>> getTeamScorerLadders() {
        return teamScorerLadders;
    }

    public HockeyMatch() {
    }
}
