/*
 * Turns a stream id into either a prepared ExoPlayer or an embed URL, and publishes the result
 * through two LiveData objects. handleStreamId is the entry point. It records the id in the shared
 * LiveStreamPlayer session, then either loads a live channel through LiveService or loads an
 * e-sport stream through a callback API. A channel's stream URL is read straight from the
 * response, resolved through a provider-specific StreamApi call and extractor, or turned into a
 * YouTube or Twitch embed URL. playerLiveData filters the published player state by stream id and
 * logs analytics on each state change. stopStreamIfCurrent and disableAutoResume together decide
 * whether a stop really releases the player.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import cz.pelvalin.fortuna.model.esport.ESportStreamResponse
import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.LiveStreamBetBazar
import cz.pelvalin.fortuna.model.live.stream.LiveStreamBetgenius
import cz.pelvalin.fortuna.model.live.stream.LiveStreamBetradar
import cz.pelvalin.fortuna.model.live.stream.LiveStreamCTSport
import cz.pelvalin.fortuna.model.live.stream.LiveStreamFortuna
import cz.pelvalin.fortuna.model.live.stream.LiveStreamIMG
import cz.pelvalin.fortuna.model.live.stream.LiveStreamPerform
import cz.pelvalin.fortuna.model.live.stream.LiveStreamProtocol
import cz.pelvalin.fortuna.model.live.stream.LiveStreamSportsman
import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamLBX
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamResponse
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamSportRadio
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamTwitch
import cz.pelvalin.fortuna.model.live.stream.response.MobengaErrorType
import cz.pelvalin.fortuna.model.live.stream.response.YoutubeVideo
import cz.pelvalin.fortuna.services.rest.api.StreamApi
import cz.pelvalin.fortuna.services.rest.service.LiveService
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.config.data.Configuration
import melnotro.callback.ResponseCallback
import melnotro.remote.ESportRepository as ESportService
import melnotro.parsers.ImgStreamUrlExtractor
import melnotro.parsers.LbxStreamUrlExtractor
import melnotro.parsers.PerformStreamUrlExtractor
import melnotro.parsers.SportsmanStreamUrlExtractor
import melnotro.livedata.setValueOnMainThread
import melnotro.result.ApiState
import fortuna.core.network.apiCall
import app.core.LiveStreamPlayer
import melnotro.network.LiveStreamClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import retrofit2.Call

/**
 * Loads live streams and exposes the player state and the embed URL of web based streams.
 */
class StreamRepository(private val context: Context, private val userRepository: UserRepository,
                       private val translations: TranslationsRepository,
                       private val configuration: Configuration) : KoinComponent {
    /**
     * Receives YouTube and Twitch embed URLs, which are not played through ExoPlayer here; every
     * other stream type is published through playerStateLiveData instead.
     */
    private val embedUrlData = MutableLiveData<String>()
    /**
     * Single source of player state: every load, stop and refresh path writes here, and each
     * playerLiveData call maps it for one stream id.
     */
    private val playerStateLiveData = MutableLiveData<ApiState<Player?>>()
    /**
     * Shared session holding the current stream id, provider type, embed URL and player; almost
     * every method reads or replaces parts of it.
     */
    private val streamSession = LiveStreamPlayer()
    /**
     * One-shot guard used by stopStreamIfCurrent: when false, the next matching stop is skipped
     * and the flag is set back to true.
     */
    private var resumeAllowed = true
    /**
     * Last state seen by any playerLiveData mapping, shared by all of them, so an analytics event
     * fires once per change rather than once per observer.
     */
    private var currentPlayerState: ApiState<Player?> = ApiState.loading()
    /**
     * Width and height placed in the Twitch embed URL until setStreamSize replaces them.
     */
    private var streamSize = StreamSize(1080, 607)

    private var playerListener: Player.Listener? = null

    private var analyticsBrand: String? = null
    private var analyticsSource: String? = null
    private var analyticsStreamName: String? = null
    private var twitchChannel: String? = null

    /**
     * Name of the last analytics event logged, so consecutive repeats of the same event are
     * dropped.
     */
    private var lastAnalyticsEvent: String? = null

    fun setPlayerListener(listener: Player.Listener?) {
        playerListener = listener
    }

    fun getPlayerListener(): Player.Listener? = playerListener

    fun setAnalyticsStreamName(streamName: String?) {
        analyticsStreamName = streamName
    }

    fun setTwitchChannel(channel: String?) {
        twitchChannel = channel
    }

    fun setAnalyticsSource(source: String?) {
        analyticsSource = source
    }

    /**
     * The size is part of the Twitch URL, so a Twitch stream gets its embed URL rebuilt at once,
     * using twitchChannel rather than the session's stored URL; other types are unaffected.
     */
    fun setStreamSize(streamSize: StreamSize) {
        this.streamSize = streamSize
        if (streamSession.streamType == LiveStreamType.TWITCH) {
            publishEmbedUrl(streamSession.streamType, twitchChannel)
        }
    }

    /**
     * Streams data via this object.
     */
    fun getEmbedUrlData(): MutableLiveData<String> = embedUrlData

    /**
     * Processes and emits events based on player state changes.
     *
     * The state is only passed on when [streamId] is not null and matches the
     * stream Id of the current session, otherwise a loading state is emitted.
     *
     * @param streamId Stream Id for which the observable is used to load
     * streams, so that another observable implementation can be used for a
     * different stream. CAN BE NULL!
     */
    fun playerLiveData(streamId: StreamId?): LiveData<ApiState<Player?>> {
        // Each call builds a new mapped LiveData, and the mapping runs for every emission while it
        // is observed.
        return playerStateLiveData.map {
            // Only a state that differs from the last one seen drives analytics, so re-emitting an
            // equal state (for example from refreshPlayerState) logs nothing.
            if (it != currentPlayerState) {
                currentPlayerState = it

                // Loading comes from stops and from refreshes with no player, and maps to
                // stream_stop. Data maps to a successful play, Error to a failed one, and Empty
                // logs nothing.
                when (it) {
                    is ApiState.Loading -> trackAnalyticsEvent("stream_stop")
                    is ApiState.Data -> trackAnalyticsEvent("stream_play", success = true)
                    is ApiState.Error -> trackAnalyticsEvent("stream_play", success = false)
                    else -> {}
                }
            }

            // An observer for a null or different id gets loading; for example an observer for
            // LiveStreamId(5) sees loading while the session holds LiveStreamId(7).
            if (streamId != null && streamSession.streamInfo == streamId) {
                it
            } else {
                ApiState.loading()
            }
        }
    }

    suspend fun handleStreamId(streamId: StreamId?, refreshEmbedUrl: Boolean) {
        // Taken together, the clauses require the same id, a known type other than Twitch or
        // YouTube, and an existing player, so embed streams are always loaded again.
        if (streamId == streamSession.streamInfo &&
            streamSession.streamType != null &&
            streamSession.streamType != LiveStreamType.TWITCH &&
            streamSession.streamType != LiveStreamType.YOUTUBE &&
            (streamSession.streamType == LiveStreamType.TWITCH || streamSession.player != null) &&
            (streamSession.streamType == LiveStreamType.YOUTUBE || streamSession.player != null)
        ) {
            // The stream is already loaded, only publish its current state again.
            refreshPlayerState()
            return
        }

        // The id is stored before loading because playerLiveData only passes states for the
        // session's id; a null id is stored and nothing is loaded.
        streamSession.setStreamInfo(streamId)

        if (streamId is StreamId.LiveStreamId) {
            loadStream(streamId.channelId, refreshEmbedUrl)
            return
        }

        if (streamId is StreamId.ESportStreamId) {
            loadESportStream(streamId.eSportId)
            return
        }
    }

    /**
     * Loads the stream of the given channel and publishes the resulting state.
     *
     * @param channelId Stream to load
     * @param refreshEmbedUrl When false, only an empty success state is published
     */
    private suspend fun loadStream(
        channelId: Int,
        refreshEmbedUrl: Boolean
    ) {
        // Without an active session, the translated not-logged message is published and no request
        // is made.
        if (!userRepository.isSessionActive()) {
            playerStateLiveData.setValueOnMainThread(
                ApiState.errorWithMessage(
                    translations.get(
                        "stream.notlogged"
                    )
                )
            )
            return
        }

        // Empty is published before the request, and playerLiveData maps it to no analytics event.
        playerStateLiveData.setValueOnMainThread(ApiState.empty())

        // LiveService is fetched from Koin on each load; a missing user id is sent as an empty
        // string.
        val result = getKoin().get<LiveService>().loadStream(
            userRepository.getUserId() ?: "",
            channelId
        )
        // Any service error becomes the generic error state; the service's own message is not
        // passed on.
        if (result is ApiState.Error) {
            result.errorMessage
            playerStateLiveData.setValueOnMainThread(
                ApiState.errorWithMessage()
            )
            return
        }
        // States other than Data and Error end the load quietly, leaving Empty as the published
        // state.
        if (result !is ApiState.Data) {
            return
        }

        val response = result.content

        // Server-reported errors are shown as translated lines, one per error type, built by
        // buildErrorMessage.
        if (response.hasErrors) {
            playerStateLiveData.setValueOnMainThread(
                ApiState.errorWithMessage(
                    buildErrorMessage(
                        response.errorTypes
                    )
                )
            )
            return
        }

        if (response.stream == null) {
            playerStateLiveData.setValueOnMainThread(
                ApiState.errorWithMessage()
            )
            return
        }

        // With refreshEmbedUrl false, success(null) is published without touching the session type
        // or player; playerLiveData logs this as a successful stream_play.
        if (refreshEmbedUrl.not()) {
            playerStateLiveData.setValueOnMainThread(ApiState.success(null))
            return
        }

        // Providers outside the direct list in requiresApiResolution need one more request to
        // their own stream API before a URL exists.
        if (requiresApiResolution(response.stream.provider)) {
            val streamApi = LiveStreamClient(response.stream).streamApi
            processStreamByProvider(streamApi, response.stream)

            return
        }

        // The URL comes from the provider-specific field; the Widevine licence and the protocol
        // decide which media source resolvePlayer builds.
        val streamUrl = extractStreamUrl(response)
        val widevineDrm = response.stream.drm?.widevine

        val protocol = response.stream.streamType

        // The type is set before branching, so refreshPlayerState and analytics see the new
        // provider.
        streamSession.setStreamType(response.stream.provider)

        // For embed types, the stored URL is a YouTube video id or a Twitch event id, kept so
        // refreshPlayerState can republish it. The session is then released, and no player state
        // is published.
        if (response.stream.provider == LiveStreamType.YOUTUBE || response.stream.provider == LiveStreamType.TWITCH) {
            streamSession.setStreamUrl(streamUrl)
            publishEmbedUrl(response.stream.provider, streamUrl)
            streamSession.release()
            return
        }

        // A direct provider whose field is missing or of another stream class yields a null URL
        // and the generic error.
        if (streamUrl == null) {
            playerStateLiveData.setValueOnMainThread(
                ApiState.errorWithMessage()
            )
        } else {
            resolvePlayer(streamUrl, widevineDrm, protocol)
        }
    }

    /**
     * Unlike loadStream, this needs no login check, works through callbacks instead of suspending,
     * and always plays the returned URL as HLS.
     */
    fun loadESportStream(eSportId: String) {
        playerStateLiveData.setValueOnMainThread(ApiState.empty())
        getKoin().get<ESportService>().loadStream(
            eSportId,
            object : ResponseCallback() {
                override fun onData(content: Any?) {
                    onResponse(content as ESportStreamResponse?)
                }

                override fun onError(
                    code: Int,
                    error: ResponseBody?,
                    message: String
                ) {
                    playerStateLiveData.setValueOnMainThread(
                        ApiState.errorWithMessage()
                    )
                }

                override fun onException(
                    call: Call<*>?,
                    t: Throwable
                ) {
                    playerStateLiveData.setValueOnMainThread(
                        ApiState.errorWithMessage()
                    )
                }

                private fun onResponse(response: ESportStreamResponse?) {
                    val url = response?.url
                    // A null response or a null URL is reported as the generic error.
                    if (response == null || url == null) {
                        playerStateLiveData.postValue(ApiState.errorWithMessage())
                    } else {
                        // The type is set to ESPORT and any previous player is released before a
                        // new one is created. playerListener is not attached here, unlike in
                        // resolvePlayer.
                        streamSession.setStreamType(LiveStreamType.ESPORT)
                        streamSession.run { player }?.release()

                        val player = streamSession.createPlayer(context, null)

                        // Create a HLS media source pointing to a playlist uri.
                        val dataSourceFactory = DefaultDataSourceFactory(
                            context,
                            Util.getUserAgent(context, "StreamApp")
                        )
                        // An HLS source is built from the returned URL using the "StreamApp" user
                        // agent; if createPlayer returned null, success(null) is still published.
                        val hlsMediaSource: HlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(
                                MediaItem.fromUri(
                                    Uri.parse(
                                        url
                                    )
                                )
                            )

                        player?.setMediaSource(hlsMediaSource)
                        player?.prepare()

                        playerStateLiveData.setValueOnMainThread(
                            ApiState.success(player)
                        )
                    }
                }
            })
    }

    /**
     * Republishes the current state without any network call. A non-embed type, including null,
     * yields loading or success with the existing player. An embed type republishes its embed URL
     * and leaves the player state unchanged.
     */
    fun refreshPlayerState() {
        val streamType = streamSession.streamType

        val isEmbedType = streamType == LiveStreamType.YOUTUBE || streamType == LiveStreamType.TWITCH

        if (!isEmbedType) {
            if (streamSession.player == null) {
                playerStateLiveData.setValueOnMainThread(ApiState.loading())
            } else {
                playerStateLiveData.setValueOnMainThread(
                    ApiState.success(streamSession.player)
                )
            }
            return
        } else {
            publishEmbedUrl(streamType, streamSession.streamUrl)
        }
    }

    /**
     * Listeners attach only to the current player; a player created later does not carry them,
     * except playerListener, which resolvePlayer passes at creation.
     */
    fun addPlayerListener(listener: Player.Listener) {
        streamSession.player?.addListener(listener)
    }

    fun removePlayerListener(listener: Player.Listener) {
        streamSession.player?.removeListener(listener)
    }

    /**
     * Stops the stream and clears the data with the matching stream Id, if available.
     *
     * This method is not thread safe!
     *
     * @param streamIdToRemove Stream Id to clear
     * @param isStreamChanging When enabled, the renew flag status is ignored
     */
    fun stopStreamIfCurrent(
        streamIdToRemove: StreamId, isStreamChanging: Boolean
    ) {
        // Only the current stream can be stopped. For example, after disableAutoResume,
        // stopStreamIfCurrent(id, false) stops nothing and resets the flag, and a second call
        // stops the stream. With isStreamChanging true, the stream always stops.
        if (streamIdToRemove == streamSession.streamInfo) {
            if (resumeAllowed || isStreamChanging) {
                streamSession.player?.stop()
                streamSession.release()
                // The loading state published after release reaches playerLiveData, which logs it
                // as stream_stop.
                playerStateLiveData.setValueOnMainThread(
                    ApiState.loading()
                )
            } else {
                resumeAllowed = true
            }
        }
    }

    fun disableAutoResume() {
        resumeAllowed = false
    }

    /**
     * Cookie storage key: the URL host followed by its path, with no scheme, port or query, shared
     * by reads and writes.
     */
    private fun buildCookieKey(httpUrl: HttpUrl) = httpUrl.host + httpUrl.toUrl().path

    /**
     * CookieManager returns all cookies as one "a=1; b=2" string. Each part is trimmed and parsed
     * by OkHttp against the request URL; unparseable parts are dropped, and a null string gives an
     * empty list.
     */
    private fun readStoredCookies(httpUrl: HttpUrl, cookieManager: CookieManager): List<Cookie> =
        cookieManager.getCookie(buildCookieKey(httpUrl))?.split(";")?.mapNotNull { part ->
            // An expired stored cookie is not sent. A cookie without an expiry has a far-future
            // expiresAt in OkHttp and is kept.
            Cookie.parse(httpUrl, part.trim())?.takeIf { it.expiresAt >= System.currentTimeMillis() }
        } ?: listOf()

    /**
     * An IMG stream is resolved by its event id; a missing URL is reported with the translated
     * unavailable message, because the flag is true.
     */
    private suspend fun processIMGUrl(streamApi: StreamApi, stream: LiveStream) {
        handleExtractedState(apiCall { streamApi.imgStreamRequest((stream as LiveStreamIMG).eventId) }, true) {
            ImgStreamUrlExtractor().extractUrl(it)
        }
    }

    /**
     * A Livebox stream is resolved by its event id; a missing URL gives only the generic error.
     */
    private suspend fun processLiveboxUrl(streamApi: StreamApi, stream: LiveStream) {
        handleExtractedState(apiCall { streamApi.liveboxStreamRequest((stream as LiveStreamLBX).eventId) }, false) {
            LbxStreamUrlExtractor().extractUrl(it)
        }
    }

    /**
     * A null Perform event id is sent as an empty string, and the extracted launch code is then
     * played as the stream URL.
     */
    private suspend fun processPerformURL(streamApi: StreamApi, stream: LiveStream) {
        val perform = stream as LiveStreamPerform
        val state =
            apiCall {
                streamApi.performStreamRequest(perform.eventId ?: "")
            }

        handleExtractedState(
            state,
            false
        ) {
            PerformStreamUrlExtractor().extractStreamLaunchCode(it)
        }
    }

    /**
     * Handled inline but with the same outcome as handleExtractedState with the flag false; states
     * other than Data and Error publish nothing.
     */
    private suspend fun processSportsmanURL(streamApi: StreamApi, stream: LiveStream) {
        val sportsman = stream as LiveStreamSportsman
        val apiState = apiCall { streamApi.sportsmanStreamRequest(sportsman.streamId) }

        if (apiState is ApiState.Data) {
            val streamUrl = apiState.content.let { SportsmanStreamUrlExtractor().extractUrl(it) }
            when {
                streamUrl == null -> {
                    playerStateLiveData.setValueOnMainThread(
                        ApiState.errorWithMessage()
                    )
                }
                else -> {
                    resolvePlayer(streamUrl)
                }
            }
        } else if (apiState is ApiState.Error) {
            apiState.errorMessage
            playerStateLiveData.setValueOnMainThread(
                ApiState.errorWithMessage()
            )
        }
    }

    /**
     * Handles a success or error state of a retrieved stream.
     *
     * This extracts the remote stream URL and loads it.
     *
     * @param withUnavailableMessage When true, a missing stream URL is reported with the
     * translated "stream unavailable" message
     */
    private suspend fun <T> handleExtractedState(
        state: ApiState<T>,
        withUnavailableMessage: Boolean,
        getStreamUrl: (T) -> String?
    ) {
        // Error gives the generic error; Data is passed through the extractor; any other state
        // publishes nothing and leaves Empty in place.
        when (state) {
            is ApiState.Error -> {
                state.errorMessage
                playerStateLiveData.setValueOnMainThread(ApiState.errorWithMessage())
            }
            is ApiState.Data -> {
                val streamUrl: String? = getStreamUrl(state.content)

                when {
                    streamUrl == null -> {
                        if (withUnavailableMessage) {
                            playerStateLiveData.setValueOnMainThread(
                                ApiState.errorWithMessage(
                                    translations.get("stream.unavailable")
                                )
                            )
                        } else {
                            playerStateLiveData.setValueOnMainThread(
                                ApiState.errorWithMessage()
                            )
                        }
                    }
                    else -> {
                        resolvePlayer(streamUrl)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Resolves the stream of the given provider through its stream API.
     */
    private suspend fun processStreamByProvider(streamApi: StreamApi?, stream: LiveStream) {
        // The provider type is recorded even when no StreamApi exists, so analytics report the
        // provider with the error.
        streamSession.setStreamType(stream.provider)
        if (streamApi == null) {
            playerStateLiveData.setValueOnMainThread(ApiState.errorWithMessage())
        } else {
            // Any provider that needs resolution but has no branch here ends in the generic error.
            when (stream.provider) {
                LiveStreamType.IMG -> processIMGUrl(streamApi, stream)
                LiveStreamType.SPORTSMAN -> processSportsmanURL(streamApi, stream)
                LiveStreamType.PERFORM -> processPerformURL(streamApi, stream)
                LiveStreamType.LIVEBOX -> processLiveboxUrl(streamApi, stream)
                else -> playerStateLiveData.setValueOnMainThread(ApiState.errorWithMessage())
            }
        }
    }

    /**
     * Publishes the embed URL.
     */
    private fun publishEmbedUrl(type: LiveStreamType?, streamUrl: String?) {
        // A null URL publishes nothing. A YouTube id fills the template, and "embed/v=" is
        // collapsed, so an id given as "v=abc" gives ".../embed/abc?autoplay=1". Types other than
        // YouTube and Twitch are ignored.
        streamUrl?.let {
            when (type) {
                LiveStreamType.YOUTUBE -> embedUrlData.setValueOnMainThread(
                    "https://www.youtube.com/embed/[TO_BE_REPLACED]?autoplay=1"
                        .replace("[TO_BE_REPLACED]", it)
                        .replace("embed/v=", "embed/")
                )
                LiveStreamType.TWITCH -> embedUrlData.setValueOnMainThread(buildTwitchUrl(it))
                else -> {}
            }
        }
    }

    /**
     * @param url Remote stream URL
     * @param drmLicence Optional WIDEVINE drm server URI. If present, the source factory will use the
     * DASH stream provider
     */
    private suspend fun resolvePlayer(url: String, drmLicence: String? = null, streamProtocol: LiveStreamProtocol? = null) {
        // The player is released, created, prepared and published on the main thread, and the
        // suspending caller resumes only after that.
        withContext(Dispatchers.Main) {
            streamSession.run { player }?.release()
            val player = streamSession.createPlayer(context, playerListener)
            // A DRM licence always yields a DASH source with Widevine, even for HLS. Without one,
            // only DASH gives a DASH source, and HLS, unknown or null protocols give HLS.
            val mediaSource = when (streamProtocol) {
                LiveStreamProtocol.DASH -> {
                    drmLicence?.let { createDrmMediaSource(url, it) } ?: createProtocolSource(url, streamProtocol)
                }
                LiveStreamProtocol.HLS -> {
                    drmLicence?.let { createDrmMediaSource(url, it) } ?: createProtocolSource(url, streamProtocol)
                }
                else -> drmLicence?.let { createDrmMediaSource(url, it) } ?: createProtocolSource(url, null)
            }

            // If createPlayer returns null, nothing is prepared, but success(null) is still
            // published.
            player?.apply {
                setMediaSource(mediaSource)
                prepare()
            }

            playerStateLiveData.setValueOnMainThread(
                ApiState.success(player)
            )
        }
    }

    /**
     * With the "gmTwitch" endpoint configured, the result is, for channel "abc" and the default
     * size, "<base>?channel=abc&width=1080&height=607". Otherwise a plain Twitch player URL
     * without size is used. The channel is inserted as given, without encoding.
     */
    fun buildTwitchUrl(url: String): String {
        val baseUrl = configuration.getEndpointUrl("gmTwitch")
        return if (baseUrl != null) "$baseUrl?channel=${url}&width=${streamSize.width}&height=${streamSize.height}"
        else "http://player.twitch.tv/?channel=$url"
    }

    /**
     * A non-DRM source uses the "StreamApp" user agent, and every protocol other than DASH,
     * including null, is treated as HLS.
     */
    private fun createProtocolSource(url: String, streamProtocol: LiveStreamProtocol?): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(context, "StreamApp"))
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .build()
        return if (streamProtocol == LiveStreamProtocol.DASH) {
            DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
        } else {
            HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
        }
    }

    /**
     * Connects OkHttp to the WebView CookieManager, so DRM media and licence requests send and
     * store cookies in the same store the web content uses.
     */
    private fun createCookieJar(): CookieJar {
        return object : CookieJar {
            private val cookieManager = CookieManager.getInstance()
            override fun loadForRequest(url: HttpUrl): List<Cookie> =
                readStoredCookies(url, cookieManager)

            override fun saveFromResponse(
                url: HttpUrl,
                cookies: List<Cookie>
            ) = cookies.forEach {
                // Each cookie is written as its Set-Cookie style string under the host-plus-path
                // key that readStoredCookies reads back.
                cookieManager.setCookie(buildCookieKey(url), it.toString())
            }
        }
    }

    /**
     * Each call builds a new OkHttp client with the shared cookie jar. The Widevine licence URI is
     * set with multi-session enabled, and the result is always a DASH source.
     */
    private fun createDrmMediaSource(url: String, widevine: String): MediaSource {
        val httpClient: OkHttpClient = OkHttpClient.Builder().cookieJar(createCookieJar()).build()

        val mediaItem: MediaItem = MediaItem.Builder()
            .setUri(Uri.parse(url))
            .setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri(Uri.parse(widevine))
                    .setMultiSession(true).build()
            )
            .build()
        val dataSourceFactory: OkHttpDataSource.Factory = OkHttpDataSource.Factory(httpClient).setUserAgent(Util.getUserAgent(context, "StreamApp"))
        return DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    /**
     * Returns one translated line per error type, keyed "stream.unavailable_" plus the type's
     * name, each ending in a newline; two types give two lines. A null list gives the generic
     * unavailable text, and an empty list gives an empty string.
     */
    private fun buildErrorMessage(errorTypes: List<MobengaErrorType>?): String {
        return if (errorTypes != null) {
            val builder = StringBuilder()
            for (type in errorTypes) {
                builder.append(translations.get("stream.unavailable_" + type.toString()))
                builder.append("\n")
            }
            builder.toString()
        } else {
            translations.get("stream.unavailable")
        }
    }

    private fun extractStreamUrl(response: LiveStreamResponse): String? {
        return when (response.stream?.provider) {
            LiveStreamType.BETBAZAR -> {
                (response.stream as? LiveStreamBetBazar)?.streamUris?.firstOrNull { it.startsWith("http") || it.startsWith("//") }
                    ?.let { if (it.startsWith("//")) "http:$it" else it }
            }

            LiveStreamType.CT_SPORT -> (response.stream as? LiveStreamCTSport)?.streamUri
            LiveStreamType.YOUTUBE -> (response.stream as? YoutubeVideo)?.id
            LiveStreamType.BETRADAR, LiveStreamType.BETRADAR_AV -> (response.stream as? LiveStreamBetradar)?.streamUri
            LiveStreamType.FORTUNA -> (response.stream as? LiveStreamFortuna)?.path
            LiveStreamType.BETGENIUS -> (response.stream as? LiveStreamBetgenius)?.streamUrl
            LiveStreamType.SPORT_RADIO -> (response.stream as? LiveStreamSportRadio)?.path
            LiveStreamType.TWITCH -> (response.stream as? LiveStreamTwitch)?.eventId
            else -> null
        }
    }

    /**
     * Read from the user repository on every access, so analytics carry the current user.
     */
    private val userId: String?
        get() {
            return userRepository.getUserId()
        }

    /**
     * Lists the providers whose URL comes directly from the response. Any other non-null type
     * needs an API call. A null type returns false, which later ends in the generic error because
     * no URL is extracted.
     */
    private fun requiresApiResolution(streamType: LiveStreamType?): Boolean {
        return streamType != null && streamType != LiveStreamType.FORTUNA && streamType != LiveStreamType.BETRADAR && streamType != LiveStreamType.BETRADAR_AV && streamType != LiveStreamType.TWITCH && streamType != LiveStreamType.YOUTUBE && streamType != LiveStreamType.BETBAZAR && streamType != LiveStreamType.CT_SPORT && streamType != LiveStreamType.BETGENIUS && streamType != LiveStreamType.SPORT_RADIO
    }

    /**
     * Drops an event equal to the previous one, whatever its success value, so a failed
     * stream_play right after a successful one is not logged.
     */
    fun trackAnalyticsEvent(event: String, success: Boolean? = null) {
        if (event != lastAnalyticsEvent) {
            lastAnalyticsEvent = event
            Analytics.logStreamEvent(
                event,
                analyticsBrand,
                twitchChannel,
                analyticsSource,
                analyticsStreamName,
                userId,
                streamSession.streamType,
                success
            )
        }
    }

    /**
     * Parcelable, so it can be passed between Android components; data-class equality is what
     * matches an id against the session.
     */
    sealed class StreamId : Parcelable {
        @Parcelize
        data class ESportStreamId(val eSportId: String) : StreamId()

        @Parcelize
        data class LiveStreamId(val channelId: Int) : StreamId()
    }

    /**
     * Dimensions placed in the Twitch embed URL.
     */
    data class StreamSize(val width: Int, val height: Int)

    companion object
}
