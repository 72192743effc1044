/*
 * Builds a Retrofit client and a StreamApi for one live stream, chosen by the stream's provider.
 * The constructor looks up the provider's base URL in the current configuration. It then sets up
 * Retrofit with either a Gson or a Simple XML converter and creates streamApi from whatever
 * retrofit holds. If the provider is null or unlisted, the configuration is missing, or no URL
 * comes back, retrofit stays null. getStreamApi then returns null, so callers must check for it.
 */
package melnotro.network;

import android.util.Log;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.model.live.stream.LiveStream;
import cz.pelvalin.fortuna.model.live.stream.LiveStreamType;
import cz.pelvalin.fortuna.services.rest.api.StreamApi;

import fortuna.core.config.data.Configuration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class LiveStreamClient {

    public static final Companion INSTANCE = new Companion(null);
    public static final int DEFAULT_VALUE = 8;
    public Retrofit retrofit;
    public final StreamApi streamApi;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public LiveStreamClient(LiveStream liveStream) {
        Intrinsics.checkNotNullParameter(liveStream, "liveStream");
        // A null provider takes the else branch below and only logs. No exception is thrown and
        // streamApi ends up null.
        LiveStreamType provider = liveStream.getProvider();
        if (provider != null) {
            switch (provider) {
                // These two provider values share one configuration key and a JSON converter.
                case BETRADAR:
                case BETRADAR_AV:
                    Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                    setupGsonRetrofit(configuration != null ? configuration.getStreamUrl("betradar") : null);
                    break;
                case IMG:
                    Configuration configuration3 = ConfigurationManager.INSTANCE.getConfiguration();
                    setupGsonRetrofit(configuration3 != null ? configuration3.getStreamUrl("img") : null);
                    break;
                case LIVEBOX:
                    Configuration configuration4 = ConfigurationManager.INSTANCE.getConfiguration();
                    setupGsonRetrofit(configuration4 != null ? configuration4.getStreamUrl("lbx") : null);
                    break;
                // These two providers are set up with the Simple XML converter instead of Gson.
                case SPORTSMAN:
                    Configuration configuration5 = ConfigurationManager.INSTANCE.getConfiguration();
                    setupXmlRetrofit(configuration5 != null ? configuration5.getStreamUrl("sportsman") : null);
                    break;
                case PERFORM:
                    Configuration configuration6 = ConfigurationManager.INSTANCE.getConfiguration();
                    setupXmlRetrofit(configuration6 != null ? configuration6.getStreamUrl("perform") : null);
                    break;
                // Any provider value without a case only logs, which leaves retrofit null.
                default:
                    Log.wtf("StreamClient", "Wrong site");
                    break;
            }
        } else {
            Log.wtf("StreamClient", "Wrong site");
        }
        // streamApi is final, so it is assigned once, here, after the switch has either set
        // retrofit or left it null.
        Retrofit retrofit = this.retrofit;
        this.streamApi = retrofit != null ? retrofit.create(StreamApi.class) : null;
    }

    /**
     * A null base URL gives null instead of a client. If the URL is not null, Retrofit throws
     * IllegalArgumentException when it cannot parse it or when it does not end with a slash.
     */
    public final Retrofit buildRetrofit(String str, Converter.Factory factory, OkHttpClient okHttpClient) {
        if (str != null) {
            return new Retrofit.Builder().baseUrl(str).client(okHttpClient).addConverterFactory(factory).build();
        }
        return null;
    }

    public final void setupGsonRetrofit(String baseUrl) {
        // Each setup call creates a fresh OkHttpClient with default settings, so no interceptors
        // or connection pool are shared with other clients.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        this.retrofit = buildRetrofit(baseUrl, GsonConverterFactory.create(), builder.build());
    }

    public final void setupXmlRetrofit(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        this.retrofit = buildRetrofit(baseUrl, SimpleXmlConverterFactory.create(), builder.build());
    }

    public final StreamApi getStreamApi() {
        return this.streamApi;
    }
}
