/*
 * Declares suspending Retrofit calls for live data: the match overview and its widget variant, one
 * event by channel, analyses, scoreboards by match or by channel, and stream details. No method
 * wraps its result in Response, so a non-2xx reply surfaces as an exception from the call. Two
 * query names are kept as constants and repeated in a nested holder reached through Companion.
 */
package cz.pelvalin.fortuna.services.rest.api;

import cz.pelvalin.fortuna.model.live.LiveSportData;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.live.stream.response.ComingStreamResponse;
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamResponse;
import cz.pelvalin.fortuna.model.prematch.Analysis;
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken;

import fortuna.core.odds.data.LiveEvent;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveApi {

    @GET("live/matches")
    Object getOverview(Continuation<? super List<LiveSportData>> continuation);

    @GET("live/widget/liveEvents")
    Object getWidgetOverview(Continuation<? super List<LiveSportData>> continuation);

    /**
     * channelId is an int placed in the path, so it is always sent, and a negative value goes into
     * the URL as written.
     */
    @GET("live/matches/{channelId}")
    Object getMatch(@Path("channelId") int channelId, Continuation<? super LiveEvent> continuation);

    @GET("live/analyses/{matchId}")
    Object getAnalysis(@Path("matchId") String matchId, Continuation<? super Analysis> continuation);

    /**
     * Each call returns a single LiveMatch. This method and the one below differ only in whether
     * the server looks it up by match id or by channel id.
     */
    @GET("live/scoreboardByMatch/{matchId}")
    Object getScoreboardAsFlow(@Path("matchId") int matchId, Continuation<? super LiveMatch> continuation);

    @GET("live/scoreboardByChannel/{channelId}")
    Object getScoreboardByChannelIdAsFlow(@Path("channelId") int channelId, Continuation<? super LiveMatch> continuation);

    /**
     * A null username leaves out that query parameter. channelId is primitive, so it is always
     * sent.
     */
    @GET("livestreaming/stream")
    Object getStream(@Query("username") String username, @Query("channelId") int channelId, Continuation<? super LiveStreamResponse> continuation);

    @GET("v1/livestreaming/upcoming")
    Object getComingStream(Continuation<? super List<ComingStreamResponse>> continuation);

    /**
     * The stream type is fixed in the URL's query string, so the call takes no arguments.
     */
    @GET("livestreaming/stream-token?liveStreamType=IMG_WIDGET")
    Object getUfcStreamDetails(Continuation<? super UfcStreamAuthToken> continuation);

    String
            QUERY_USER_NAME = "username",
            QUERY_CHANNEL_ID = "channelId";

    final class LiveApiConstants {
        static final LiveApiConstants $$INSTANCE = new LiveApiConstants();
        public static final String
                QUERY_USER_NAME = LiveApi.QUERY_USER_NAME,
                QUERY_CHANNEL_ID = LiveApi.QUERY_CHANNEL_ID;

        private LiveApiConstants() {}
    }

    LiveApiConstants Companion = LiveApiConstants.$$INSTANCE;
}
