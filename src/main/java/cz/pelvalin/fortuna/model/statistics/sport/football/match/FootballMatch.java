/*
 * Holds football match statistics on top of DuelMatch. It adds an over/under duel and a list of
 * team scorer ladders whose rows are plain ScorerRow entries. Both fields are read only through
 * final getters.
 */
package cz.pelvalin.fortuna.model.statistics.sport.football.match;

import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderDuel;
import cz.pelvalin.fortuna.model.statistics.competition.scorers.ScorerRow;
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch;
import cz.pelvalin.fortuna.model.statistics.match.scorers.TeamScorerLadder;

import java.util.List;

/**
 * Match model
 */
public final class FootballMatch extends DuelMatch {

    /**
     * Neither field is set by this class, so both getters return null on a freshly built instance.
     */
    private OverUnderDuel overUnderDuel;
    private List<TeamScorerLadder<ScorerRow>> teamScorerLadders;

    public final OverUnderDuel getOverUnderDuel() {
        return overUnderDuel;
    }

    /**
     * The returned list is the stored reference itself, so a caller that changes it changes this
     * match's state.
     */
    public final List<TeamScorerLadder<ScorerRow>> getTeamScorerLadders() {
        return teamScorerLadders;
    }

    public FootballMatch() {
    }
}
