/*
 * Requests a Perform stream URL from the partner, event, user and key fields of a Perform stream.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.LiveStreamPerform
import cz.pelvalin.fortuna.services.rest.api.StreamApi

/**
 * Here stream cannot be null, but any other subtype makes the first cast throw.
 */
suspend fun performCall(streamApi: StreamApi, stream: LiveStream) =
    streamApi.getPerformUrl(
        (stream as LiveStreamPerform).partnerId,
        (stream as LiveStreamPerform).eventId,
        (stream as LiveStreamPerform).userId,
        (stream as LiveStreamPerform).key
    )
