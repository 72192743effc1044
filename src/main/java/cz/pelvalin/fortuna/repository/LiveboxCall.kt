/*
 * Requests a Livebox stream URL, passing the literal "json" followed by the Livebox stream's
 * client, credential, timing, user, version and event fields.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.response.LiveStreamLBX
import cz.pelvalin.fortuna.services.rest.api.StreamApi

/**
 * A null stream or any other subtype makes the first cast throw before any request is sent.
 */
suspend fun liveboxCall(streamApi: StreamApi, stream: LiveStream?) =
    streamApi.getLBXUrl(
        "json",
        (stream as LiveStreamLBX).clientIp,
        (stream as LiveStreamLBX).apiKey,
        (stream as LiveStreamLBX).timestamp,
        (stream as LiveStreamLBX).auth,
        (stream as LiveStreamLBX).tts,
        (stream as LiveStreamLBX).userId,
        (stream as LiveStreamLBX).version,
        (stream as LiveStreamLBX).eventId
    )
