package cz.pelvalin.fortuna.services.rest.api;

import kotlin.coroutines.Continuation;
import zennolin.betbuilder.ZennolinGetBetBuilderMarketDetailResponse;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ZennolinApi {
    /**
     * Each uid becomes its own jalvedorUid parameter, so ["a","b"] gives jalvedorUid=a&jalvedorUid=b.
     * An empty list sends no jalvedorUid at all.
     */
    @GET("zennolin/betBuilderMarket")
    Object getBetBuilderLatestOdds(@Query("jalvedorUid") List<String> uids, Continuation<? super Response<Object>> cont);

    @GET("zennolin/betBuilderMarketDetail")
    Object getBetBuilderSubMarkets(@Query("jalvedorUid") String uid, Continuation<? super Response<ZennolinGetBetBuilderMarketDetailResponse>> cont);

    /**
     * ZENNOLIN_PATH joined with "/" and either endpoint name gives the paths above. Those paths
     * are written as literals, so they do not follow edits here.
     */
    String
            ZENNOLIN_PATH = "zennolin",
            ZENNOLIN_BETBUILDER_SUBMARKETS = "betBuilderMarketDetail",
            ZENNOLIN_BETBUILDER_LATEST_ODDS = "betBuilderMarket",
            ZENNOLIN_BETBUILDER_QUERY_KEY = "jalvedorUid";

    final class ZennolinApiConstants {
        static final ZennolinApiConstants $$INSTANCE = new ZennolinApiConstants();
        public static final String
                ZENNOLIN_PATH = ZennolinApi.ZENNOLIN_PATH,
                ZENNOLIN_BETBUILDER_SUBMARKETS = ZennolinApi.ZENNOLIN_BETBUILDER_SUBMARKETS,
                ZENNOLIN_BETBUILDER_LATEST_ODDS = ZennolinApi.ZENNOLIN_BETBUILDER_LATEST_ODDS,
                ZENNOLIN_BETBUILDER_QUERY_KEY = ZennolinApi.ZENNOLIN_BETBUILDER_QUERY_KEY;

        private ZennolinApiConstants() {}
    }

    ZennolinApiConstants Companion = ZennolinApiConstants.$$INSTANCE;
}
