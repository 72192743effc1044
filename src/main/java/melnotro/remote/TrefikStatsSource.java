/*
 * Gives coroutine callers typed access to match and competition statistics for nine sports by
 * forwarding each call to the TrefikStatsApi held by the ApiHolder base class. Every method casts
 * getApi() to TrefikStatsApi and invokes the load method for the same sport. It passes its
 * arguments and the caller's Continuation unchanged and returns that call's result, which under
 * the Kotlin suspend convention may be the suspension marker instead of a value. Match getters
 * take an int and a boolean, and competition loaders take only an int. Nothing is cached, mapped
 * or caught here, so results and exceptions come straight from the API.
 */
package melnotro.remote;

import cz.pelvalin.fortuna.model.statistics.sport.Competition;
import cz.pelvalin.fortuna.model.statistics.sport.baseball.match.BaseballMatch;
import cz.pelvalin.fortuna.model.statistics.sport.basketball.match.BasketballMatch;
import cz.pelvalin.fortuna.model.statistics.sport.floorball.match.FloorballMatch;
import cz.pelvalin.fortuna.model.statistics.sport.football.match.FootballMatch;
import cz.pelvalin.fortuna.model.statistics.sport.futsal.match.FutsalMatch;
import cz.pelvalin.fortuna.model.statistics.sport.handball.match.HandballMatch;
import cz.pelvalin.fortuna.model.statistics.sport.hockey.match.HockeyMatch;
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.TennisMatch;
import cz.pelvalin.fortuna.model.statistics.sport.volleyball.match.VolleyballMatch;
import cz.pelvalin.fortuna.services.rest.api.TrefikStatsApi;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import melnotro.result.ApiHolder;

public final class TrefikStatsSource extends ApiHolder {
    public static final int $stable = 0;

    public TrefikStatsSource(TrefikStatsApi trefikStatsApi) {
        // The base class receives the API before the check below runs, because super must be the
        // first statement.
        super(trefikStatsApi);
        // Rejects a null API, so every later getApi() call has a target.
        Intrinsics.checkNotNullParameter(trefikStatsApi, "trefikStatsApi");
    }

    /**
     * The BaseballMatch arrives either as this method's return value or later through the
     * Continuation, depending on whether the API suspends.
     */
    public final Object getBaseballMatch(int i, boolean z, Continuation<? super BaseballMatch> continuation) {
        // The cast throws ClassCastException before any request if getApi() yields something other
        // than a TrefikStatsApi.
        return ((TrefikStatsApi) getApi()).loadBaseballMatch(i, z, continuation);
    }

    public final Object getBasketballMatch(int i, boolean z, Continuation<? super BasketballMatch> continuation) {
        return ((TrefikStatsApi) getApi()).loadBasketballMatch(i, z, continuation);
    }

    public final Object getFloorballMatch(int i, boolean z, Continuation<? super FloorballMatch> continuation) {
        return ((TrefikStatsApi) getApi()).loadFloorballMatch(i, z, continuation);
    }

    public final Object getFootballMatch(int i, boolean z, Continuation<? super FootballMatch> continuation) {
        return ((TrefikStatsApi) getApi()).loadFootballMatch(i, z, continuation);
    }

    public final Object getFutsalMatch(int i, boolean z, Continuation<? super FutsalMatch> continuation) {
        return ((TrefikStatsApi) getApi()).loadFutsalMatch(i, z, continuation);
    }

    public final Object getHandballMatch(int i, boolean z, Continuation<? super HandballMatch> continuation) {
        return ((TrefikStatsApi) getApi()).loadHandballMatch(i, z, continuation);
    }

    /**
     * Follows the same pattern with no added handling; the sports differ only in which API method
     * is called and which result type is expected.
     */
    public final Object getHockeyMatch(int i, boolean z, Continuation<? super HockeyMatch> continuation) {
        return ((TrefikStatsApi) getApi()).loadHockeyMatch(i, z, continuation);
    }

    public final Object getTennisMatch(int i, boolean z, Continuation<? super TennisMatch> continuation) {
        return ((TrefikStatsApi) getApi()).loadTennisMatch(i, z, continuation);
    }

    /**
     * Volleyball ends the match getters; as with the others, its result type comes from the
     * Continuation bound.
     */
    public final Object getVolleyballMatch(int i, boolean z, Continuation<? super VolleyballMatch> continuation) {
        return ((TrefikStatsApi) getApi()).loadVolleyballMatch(i, z, continuation);
    }

    /**
     * Competition loaders take no boolean; the int is the only request argument, and the result
     * type is the matching nested Competition class.
     */
    public final Object loadBaseballCompetition(int i, Continuation<? super Competition.Baseball> continuation) {
        return ((TrefikStatsApi) getApi()).loadBaseballCompetition(i, continuation);
    }

    public final Object loadBasketballCompetition(int i, Continuation<? super Competition.Basketball> continuation) {
        return ((TrefikStatsApi) getApi()).loadBasketballCompetition(i, continuation);
    }

    public final Object loadFloorballCompetition(int i, Continuation<? super Competition.Floorball> continuation) {
        return ((TrefikStatsApi) getApi()).loadFloorballCompetition(i, continuation);
    }

    public final Object loadFootballCompetition(int i, Continuation<? super Competition.Football> continuation) {
        return ((TrefikStatsApi) getApi()).loadFootballCompetition(i, continuation);
    }

    public final Object loadFutsalCompetition(int i, Continuation<? super Competition.Futsal> continuation) {
        return ((TrefikStatsApi) getApi()).loadFutsalCompetition(i, continuation);
    }

    public final Object loadHandballCompetition(int i, Continuation<? super Competition.Handball> continuation) {
        return ((TrefikStatsApi) getApi()).loadHandballCompetition(i, continuation);
    }

    public final Object loadHockeyCompetition(int i, Continuation<? super Competition.Hockey> continuation) {
        return ((TrefikStatsApi) getApi()).loadHockeyCompetition(i, continuation);
    }

    public final Object loadTennisCompetition(int i, Continuation<? super Competition.Tennis> continuation) {
        return ((TrefikStatsApi) getApi()).loadTennisCompetition(i, continuation);
    }

    /**
     * Ends the nine loaders; adding a sport needs both a getter and a loader here, plus matching
     * methods on TrefikStatsApi.
     */
    public final Object loadVolleyballCompetition(int i, Continuation<? super Competition.Volleyball> continuation) {
        return ((TrefikStatsApi) getApi()).loadVolleyballCompetition(i, continuation);
    }
}
