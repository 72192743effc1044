/*
 * Declares Retrofit calls for prematch data: sports, leagues, categories, match lists and details,
 * analyses, deep links and widget matches. Several requests have both a suspending form and a Call
 * form with the same path. These are separate declarations, so editing one does not change the
 * other. Sport, league, competition and filter ids travel as X- headers. Their names are mirrored
 * in constants and repeated in a nested holder reached through Companion.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;
import cz.pelvalin.fortuna.model.prematch.Analysis;
import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem;
import cz.pelvalin.fortuna.model.prematch.response.DeepLinkResponse;
import cz.pelvalin.fortuna.model.prematch.response.Leagues;
import cz.pelvalin.fortuna.model.prematch.response.Matches;
import cz.pelvalin.fortuna.model.prematch.response.SportOverview;
import cz.pelvalin.fortuna.model.prematch.response.Sports;

import fortuna.core.odds.data.MatchDetailModel;
import fortuna.core.prematch.presentation.model.countrylevel.PrematchCategoryData;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PrematchApi {

    @POST("prematch/sports")
    Object getSports(@Body Object body, Continuation<? super Response<Sports>> cont);

    @POST("prematch/sports")
    Object getAllSports(Continuation<? super Response<Sports>> cont);

    /**
     * This is a GET on the same path as the POSTs above, filtered by filterId. A null filterId
     * drops the query parameter.
     */
    @GET("prematch/sports")
    Object getSportList(@Query("filterId") String filterId, Continuation<? super List<SportOverview>> cont);

    /**
     * Retrofit sends one X-Sportids header per array element, so {"1","2"} gives two X-Sportids
     * headers. The reply is read as a map keyed by string.
     */
    @POST("prematch/leagues")
    Object getLeaguesAsync(@Header("X-Sportids") String[] sportIds, @Body Object body, Continuation<? super Map<String, Leagues>> cont);

    @POST("prematch/leagues")
    Call<Map<String, Leagues>> getLeagues(@Header("X-Sportids") String[] sportIds, @Body Object body);

    @POST("prematch/categories")
    Object getLeaguesSortedByCategory(@Header("X-Sportids") String[] sportIds, Continuation<? super Map<String, PrematchCategoryData>> cont);

    /**
     * The ids that select the match list go as headers, and a null id leaves its header out. The
     * Call form getMatches below sends no X-PopularMarketid header.
     */
    @GET("prematch/leagues/competition/matches")
    Object getMatchesSuspend(@Header("X-Sportid") String sportsId, @Header("X-Leagueid") String leagueId, @Header("X-Competitionid") String categoryId, @Header("X-PopularMarketid") String popularMarketId, @Header("X-Filterid") String filterId, Continuation<? super List<Matches>> cont);

    @GET("prematch/leagues/competition/matches")
    Call<List<Matches>> getMatches(@Header("X-Sportid") String sportsId, @Header("X-Leagueid") String leagueId, @Header("X-Competitionid") String categoryId, @Header("X-Filterid") String filterId);

    /**
     * The path name equals PATH_MATCH_ID. A null matchid makes Retrofit throw before any request
     * is sent.
     */
    @GET("prematch/leagues/competition/match/{matchid}")
    Call<MatchDetailModel> getMatch(@Path("matchid") String matchid);

    @GET("prematch/analyses")
    Call<List<AnalysisItem>> getAnalyses();

    @GET("prematch/leagues/competition/analyses/{matchId}")
    Call<Analysis> getAnalysis(@Path("matchId") String matchId);

    @GET("deeplink/{matchId}")
    Call<DeepLinkResponse> getDeepLink(@Path("matchId") String matchId);

    @GET("prematch/widget/matches")
    Object getWidgetOverview(Continuation<? super List<UpcomingEvent>> continuation);

    String
            PATH_MATCH_ID = "matchid",
            HEADER_X_SPORT_ID = "X-Sportid",
            HEADER_X_SPORT_IDS = "X-Sportids",
            HEADER_X_LEAGUE_ID = "X-Leagueid",
            HEADER_X_COMPETITION_ID = "X-Competitionid",
            HEADER_X_POPULAR_MARKET_ID = "X-PopularMarketid",
            HEADER_X_FILTER_ID = "X-Filterid",
            QUERY_FILTER_ID = "filterId";

    final class PrematchApiConstants {
        static final PrematchApiConstants $$INSTANCE = new PrematchApiConstants();
        public static final String
                PATH_MATCH_ID = PrematchApi.PATH_MATCH_ID,
                HEADER_X_SPORT_ID = PrematchApi.HEADER_X_SPORT_ID,
                HEADER_X_SPORT_IDS = PrematchApi.HEADER_X_SPORT_IDS,
                HEADER_X_LEAGUE_ID = PrematchApi.HEADER_X_LEAGUE_ID,
                HEADER_X_COMPETITION_ID = PrematchApi.HEADER_X_COMPETITION_ID,
                HEADER_X_POPULAR_MARKET_ID = PrematchApi.HEADER_X_POPULAR_MARKET_ID,
                HEADER_X_FILTER_ID = PrematchApi.HEADER_X_FILTER_ID,
                QUERY_FILTER_ID = PrematchApi.QUERY_FILTER_ID;

        private PrematchApiConstants() {}
    }

    PrematchApiConstants Companion = PrematchApiConstants.$$INSTANCE;
}
