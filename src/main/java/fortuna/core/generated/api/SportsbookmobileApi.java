/*
 * Declares a Retrofit client for the sportsbook's prematch, live, deeplink and widget routes. Each
 * method is a suspending call whose decoded body reaches the caller through its Continuation, and
 * the model type named on each method fixes which response shape is parsed. Filters mostly travel
 * as request headers rather than query parameters. Some paths are declared twice, with a different
 * HTTP method or result type. Paths resolve relative to the Retrofit base URL.
 */
package fortuna.core.generated.api;

import fortuna.core.generated.api.model.AnalysisDtoV4x13x0;
import fortuna.core.generated.api.model.DeepLinkJson;
import fortuna.core.generated.api.model.EventAnalyseArticleSummary;
import fortuna.core.generated.api.model.EventRestDtoV4x17x0;
import fortuna.core.generated.api.model.LeagueResponse;
import fortuna.core.generated.api.model.LiveEventTreeItemRestDtoV4x21x0;
import fortuna.core.generated.api.model.LiveMatchRestDtoV4x16x0;
import fortuna.core.generated.api.model.LiveSportDataRestDtoV4x21x0;
import fortuna.core.generated.api.model.MatchDetailResponseDtoV4x17x0;
import fortuna.core.generated.api.model.MatchResponseDtoV4x17x0;
import fortuna.core.generated.api.model.SimpleMatchResponseDtoV4x17x0;
import fortuna.core.generated.api.model.SportRequest;
import fortuna.core.generated.api.model.SportResponseV4x17x0;
import fortuna.core.generated.api.model.Top5EventDataRestLegacyDto;
import fortuna.core.generated.api.model.WidgetPremadeAkoDto;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SportsbookmobileApi {
    /**
     * sportIds becomes one X-Sportids header per list element, so ["1","2"] adds two headers of
     * that name; limit and offset are written as decimal text in X-Limit and X-Offset, and the
     * POST sends no body.
     */
    @POST("prematch/leagues")
    Object allLeagues(@Header("X-Sportids") List<String> sportIds, @Header("X-Limit") int limit, @Header("X-Offset") int offset, Continuation<? super Map<String, LeagueResponse>> continuation);

    /**
     * All four filters are headers; Retrofit skips a header whose value is null, so a null
     * filterId sends only the other three.
     */
    @GET("prematch/leagues/competition/matches")
    Object allMatchesV4x17x0(@Header("X-Sportid") String sportId, @Header("X-Competitionid") String competitionId, @Header("X-PopularMarketId") String popularMarketId, @Header("X-Filterid") String filterId, Continuation<? super List<MatchResponseDtoV4x17x0>> continuation);

    /**
     * Shares its path with the GET below: this POST sends the SportRequest list as the body,
     * encoded by the configured converter, and gets back a single SportResponseV4x17x0, while the
     * GET filters by query and returns a list.
     */
    @POST("prematch/sports")
    Object allSportsV4x17x0(@Body List<SportRequest> sportRequests, Continuation<? super SportResponseV4x17x0> continuation);

    @GET("prematch/sports")
    Object allSportsV4x17x01(@Query("filterId") String filterId, Continuation<? super List<SimpleMatchResponseDtoV4x17x0>> continuation);

    /**
     * channel is sent in a header of that name and is left out when null.
     */
    @GET("prematch/analyses")
    Object analyses(@Header("channel") String channel, Continuation<? super List<EventAnalyseArticleSummary>> continuation);

    @GET("live/matches")
    Object getActiveLiveSportsV4x21x0(Continuation<? super List<LiveSportDataRestDtoV4x21x0>> continuation);

    @GET("prematch/leagues/competition/analyses/{matchId}")
    Object getAnalysesV4x13x0(@Path("matchId") String matchId, @Header("channel") String channel, Continuation<? super AnalysisDtoV4x13x0> continuation);

    @GET("deeplink/{matchId}")
    Object getDeepLink(@Path("matchId") String matchId, Continuation<? super DeepLinkJson> continuation);

    /**
     * channelId is written in decimal into the path, so 301 gives live/matches/301; the bare
     * live/matches route above returns a list instead.
     */
    @GET("live/matches/{channelId}")
    Object getLiveMatchDetailV4x17x0(@Path("channelId") int channelId, Continuation<? super EventRestDtoV4x17x0> continuation);

    @GET("live/scoreboardByChannel/{channelId}")
    Object getLiveScoreboardByChannelV4x16x0(@Path("channelId") int channelId, Continuation<? super LiveMatchRestDtoV4x16x0> continuation);

    @GET("live/scoreboardByMatch/{matchId}")
    Object getLiveScoreboardByMatchV4x16x0(@Path("matchId") int matchId, Continuation<? super LiveMatchRestDtoV4x16x0> continuation);

    @GET("live/widget/liveEvents")
    Object getLiveWidgetLiveEventsV4x17x0(Continuation<? super List<LiveSportDataRestDtoV4x21x0>> continuation);

    /**
     * This and the next method GET the same route but parse its body into different element types,
     * so the caller picks the shape by choosing the method.
     */
    @GET("live/widget/topEvents")
    Object getLiveWidgetTopEventsV4x17x0(Continuation<? super List<LiveSportDataRestDtoV4x21x0>> continuation);

    @GET("live/widget/topEvents")
    Object getLiveWidgetTopEventsV4x21x0(Continuation<? super List<LiveEventTreeItemRestDtoV4x21x0>> continuation);

    @GET("live/analyses/{prematchId}")
    Object getMirrorAnalysesV4x13x0(@Path("prematchId") int prematchId, @Header("channel") String channel, Continuation<? super AnalysisDtoV4x13x0> continuation);

    @GET("prematch/leagues/competition/match/{matchId}")
    Object matchDetailV4x17x0(@Path("matchId") String matchId, Continuation<? super MatchDetailResponseDtoV4x17x0> continuation);

    /**
     * The limit is sent in the X-Limit header, not in the query string.
     */
    @GET("prematch/topmatch")
    Object topMatches(@Header("X-Limit") int limit, Continuation<? super List<Top5EventDataRestLegacyDto>> continuation);

    @GET("prematch/widget/matches")
    Object widgetMatchesV4x17x0(Continuation<? super List<MatchDetailResponseDtoV4x17x0>> continuation);

    @GET("prematch/widget/premade-ako")
    Object widgetPremadeAko(Continuation<? super List<WidgetPremadeAkoDto>> continuation);
}
