/*
 * Holds tennis match statistics. It extends BaseMatch with a String type argument rather than
 * DuelMatch, and adds the recent matches of each side, their head-to-head matches and a ranking
 * ladder. Each part is read through its own final getter.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.match;

import cz.pelvalin.fortuna.model.statistics.match.BaseMatch;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadder;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.DuelMatches;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team.TeamMatches;

/**
 * Match model
 */
public final class TennisMatch extends BaseMatch<String> {
    /**
     * The home and away sides use the same TeamMatches type, so the choice of field alone decides
     * which side a set of matches belongs to.
     */
    private TeamMatches homeTeamMatches;
    private TeamMatches awayTeamMatches;
    /**
     * Head-to-head matches between the two sides, kept apart from each side's own list of matches.
     */
    private DuelMatches duelMatches;
    private TennisLadder tennisLadder;

    public final TeamMatches getHomeTeamMatches() {
        return homeTeamMatches;
    }

    public final TeamMatches getAwayTeamMatches() {
        return awayTeamMatches;
    }

    public final DuelMatches getDuelMatches() {
        return duelMatches;
    }

    public final TennisLadder getTennisLadder() {
        return tennisLadder;
    }

    /**
     * Leaves all four fields null, so each getter returns null until the fields are populated.
     */
    public TennisMatch() {
    }
}
