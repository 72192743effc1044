package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.live.stream.LiveStream
import cz.pelvalin.fortuna.model.live.stream.LiveStreamSportsman
import cz.pelvalin.fortuna.services.rest.api.StreamApi

// The API expects the partner and stream ids twice each.
suspend fun sportsmanCall(streamApi: StreamApi, stream: LiveStream) =
    streamApi.getSportsmanUrl(
        (stream as LiveStreamSportsman).partnerId,
        (stream as LiveStreamSportsman).streamId,
        (stream as LiveStreamSportsman).streamId,
        (stream as LiveStreamSportsman).partnerId,
        (stream as LiveStreamSportsman).timestamp,
        (stream as LiveStreamSportsman).auth,
        "hls"
    )
