/*
 * Formats the score of a live match as team1:team2, choosing fields by the runtime sport type.
 * Set-based sports use sets won, while baseball and snooker use numeric values narrowed to int.
 * Any other type falls back to the collapsed score strings.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.model.live.sport.LiveBadminton;
import cz.pelvalin.fortuna.model.live.sport.LiveBaseball;
import cz.pelvalin.fortuna.model.live.sport.LiveBeachVolleyball;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.sport.LiveSnooker;
import cz.pelvalin.fortuna.model.live.sport.LiveTableTennis;
import cz.pelvalin.fortuna.model.live.sport.LiveTennis;
import cz.pelvalin.fortuna.model.live.sport.LiveVolleyball;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreFormatter {
    public final String formatScore(LiveMatch liveMatch) {
        Intrinsics.checkNotNullParameter(liveMatch, "match");
        // Checks run in this order and the first matching type wins.
        if (liveMatch instanceof LiveBadminton) {
            LiveBadminton liveBadminton = (LiveBadminton) liveMatch;
            return liveBadminton.getTeam1SetsWon() + ":" + liveBadminton.getTeam2SetsWon();
        }
        if (liveMatch instanceof LiveBaseball) {
            LiveBaseball liveBaseball = (LiveBaseball) liveMatch;
            // The (int) casts narrow the scores before formatting, so the output shows whole
            // numbers.
            return (int) liveBaseball.getTeam1Score() + ":" + (int) liveBaseball.getTeam2Score();
        }
        if (liveMatch instanceof LiveBeachVolleyball) {
            LiveBeachVolleyball liveVolleyball = (LiveBeachVolleyball) liveMatch;
            return liveVolleyball.getTeam1SetsWon() + ":" + liveVolleyball.getTeam2SetsWon();
        }
        if (liveMatch instanceof LiveTableTennis) {
            LiveTableTennis liveTableTennis = (LiveTableTennis) liveMatch;
            return liveTableTennis.getTeam1SetsWon() + ":" + liveTableTennis.getTeam2SetsWon();
        }
        if (liveMatch instanceof LiveTennis) {
            LiveTennis liveTennis = (LiveTennis) liveMatch;
            return liveTennis.getTeam1SetsWon() + ":" + liveTennis.getTeam2SetsWon();
        }
        if (liveMatch instanceof LiveVolleyball) {
            LiveVolleyball liveVolleyball2 = (LiveVolleyball) liveMatch;
            return liveVolleyball2.getTeam1SetsWon() + ":" + liveVolleyball2.getTeam2SetsWon();
        }
        if (liveMatch instanceof LiveSnooker) {
            LiveSnooker liveSnooker = (LiveSnooker) liveMatch;
            // Snooker uses the match fields, narrowed to int like the baseball scores.
            return (int) liveSnooker.getTeam1Match() + ":" + (int) liveSnooker.getTeam2Match();
        }
        // Fallback for all other match types, with a null side shown as 0; for example, collapsed
        // scores 2 and null give 2:0.
        String team1CollapsedScore = liveMatch.getTeam1CollapsedScore();
        if (team1CollapsedScore == null) {
            team1CollapsedScore = "0";
        }
        String team2CollapsedScore = liveMatch.getTeam2CollapsedScore();
        if (team2CollapsedScore == null) {
            team2CollapsedScore = "0";
        }
        return team1CollapsedScore + ":" + team2CollapsedScore;
    }
}
