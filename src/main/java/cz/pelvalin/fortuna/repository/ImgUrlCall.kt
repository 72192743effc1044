/*
 * Requests an IMG stream URL with the stream's event, operator, auth and timestamp fields.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.LiveStreamIMG
import cz.pelvalin.fortuna.services.rest.api.StreamApi

/**
 * A null or non-IMG stream makes the first cast throw before any request is sent.
 */
suspend fun imgUrlCall(streamApi: StreamApi, stream: LiveStream?) =
    streamApi.getIMGUrl(
        (stream as LiveStreamIMG).eventId,
        (stream as LiveStreamIMG).operatorId,
        (stream as LiveStreamIMG).auth,
        (stream as LiveStreamIMG).timestamp
    )
