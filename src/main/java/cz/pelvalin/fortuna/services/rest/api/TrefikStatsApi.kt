/*
 * Declares a Retrofit interface of eighteen suspend GET endpoints on the statistics service: nine
 * load one match and nine load one competition, one of each for baseball, basketball, floorball,
 * football, futsal, handball, hockey, tennis and volleyball. Each method puts an Int id into the
 * path, statistics/<sport>/match/<id> or statistics/<sport>/competition/<id>, and Retrofit
 * converts the body into that sport's own model type. Adding a sport takes one method in each
 * group, and the path segment must agree with the return type.
 */
package cz.pelvalin.fortuna.services.rest.api

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.baseball.match.BaseballMatch
import cz.pelvalin.fortuna.model.statistics.sport.basketball.match.BasketballMatch
import cz.pelvalin.fortuna.model.statistics.sport.floorball.match.FloorballMatch
import cz.pelvalin.fortuna.model.statistics.sport.football.match.FootballMatch
import cz.pelvalin.fortuna.model.statistics.sport.futsal.match.FutsalMatch
import cz.pelvalin.fortuna.model.statistics.sport.handball.match.HandballMatch
import cz.pelvalin.fortuna.model.statistics.sport.hockey.match.HockeyMatch
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.TennisMatch
import cz.pelvalin.fortuna.model.statistics.sport.volleyball.match.VolleyballMatch
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The statistics service: one match's statistics (full or short) and one competition's tables,
 * by sport.
 */
interface TrefikStatsApi {
    /**
     * Example: loadBaseballMatch(42, true) requests statistics/baseball/match/42?full=true against
     * the Retrofit base URL. An error status makes the suspend call throw HttpException instead of
     * returning a model.
     */
    @GET("statistics/baseball/match/{matchId}")
    suspend fun loadBaseballMatch(@Path("matchId") matchId: Int, @Query("full") full: Boolean): BaseballMatch

    @GET("statistics/basketball/match/{matchId}")
    suspend fun loadBasketballMatch(@Path("matchId") matchId: Int, @Query("full") full: Boolean): BasketballMatch

    @GET("statistics/floorball/match/{matchId}")
    suspend fun loadFloorballMatch(@Path("matchId") matchId: Int, @Query("full") full: Boolean): FloorballMatch

    /**
     * full is a non-null Boolean, so every match request carries full=true or full=false; none of
     * these calls leaves the parameter out.
     */
    @GET("statistics/football/match/{matchId}")
    suspend fun loadFootballMatch(@Path("matchId") matchId: Int, @Query("full") full: Boolean): FootballMatch

    @GET("statistics/futsal/match/{matchId}")
    suspend fun loadFutsalMatch(@Path("matchId") matchId: Int, @Query("full") full: Boolean): FutsalMatch

    @GET("statistics/handball/match/{matchId}")
    suspend fun loadHandballMatch(@Path("matchId") matchId: Int, @Query("full") full: Boolean): HandballMatch

    @GET("statistics/hockey/match/{matchId}")
    suspend fun loadHockeyMatch(@Path("matchId") matchId: Int, @Query("full") full: Boolean): HockeyMatch

    @GET("statistics/tennis/match/{matchId}")
    suspend fun loadTennisMatch(@Path("matchId") matchId: Int, @Query("full") full: Boolean): TennisMatch

    @GET("statistics/volleyball/match/{matchId}")
    suspend fun loadVolleyballMatch(@Path("matchId") matchId: Int, @Query("full") full: Boolean): VolleyballMatch

    /**
     * Competition requests take no full flag and return the nested Competition type of the
     * matching sport, so callers get a type per sport from a shared parent.
     */
    @GET("statistics/baseball/competition/{competitionId}")
    suspend fun loadBaseballCompetition(@Path("competitionId") competitionId: Int): Competition.Baseball

    @GET("statistics/basketball/competition/{competitionId}")
    suspend fun loadBasketballCompetition(@Path("competitionId") competitionId: Int): Competition.Basketball

    @GET("statistics/floorball/competition/{competitionId}")
    suspend fun loadFloorballCompetition(@Path("competitionId") competitionId: Int): Competition.Floorball

    @GET("statistics/football/competition/{competitionId}")
    suspend fun loadFootballCompetition(@Path("competitionId") competitionId: Int): Competition.Football

    @GET("statistics/futsal/competition/{competitionId}")
    suspend fun loadFutsalCompetition(@Path("competitionId") competitionId: Int): Competition.Futsal

    @GET("statistics/handball/competition/{competitionId}")
    suspend fun loadHandballCompetition(@Path("competitionId") competitionId: Int): Competition.Handball

    @GET("statistics/hockey/competition/{competitionId}")
    suspend fun loadHockeyCompetition(@Path("competitionId") competitionId: Int): Competition.Hockey

    @GET("statistics/tennis/competition/{competitionId}")
    suspend fun loadTennisCompetition(@Path("competitionId") competitionId: Int): Competition.Tennis

    /**
     * The path segment and the return type vary together in every pair; pairing volleyball in the
     * path with another sport's type would convert volleyball JSON into the wrong model.
     */
    @GET("statistics/volleyball/competition/{competitionId}")
    suspend fun loadVolleyballCompetition(@Path("competitionId") competitionId: Int): Competition.Volleyball
}
