/*
 * Receives mini scoreboard DTOs over a websocket subscription set up by BaseWebsocketRepository,
 * with the endpoint and topic looked up in Configuration, and maps each DTO to a
 * SimpleMiniScoreBoard in transform. getData hands out the base class's data flow, which is read
 * once in the constructor.
 */
package fortuna.core.offer.data.repository.websockets;

import cz.pelvalin.mobile.stomp.data.BaseWebsocketRepository;
import cz.pelvalin.mobile.stomp.data.WebsocketResponseMapper;

import fortuna.core.config.data.Configuration;
import fortuna.core.offer.data.model.miniscoreboard.SimpleMiniScoreBoardDto;
import fortuna.core.offer.model.miniscoreboard.SimpleMiniScoreBoard;
import fortuna.core.offer.model.miniscoreboard.SimpleMiniScoreBoardKt;

import melnotro.dispatcher.DispatcherProvider;
import melnotro.miniscoreboard.SimpleMiniScoreBoardsRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class WSSimpleMiniScoreBoardsRepositoryImpl extends BaseWebsocketRepository<SimpleMiniScoreBoardDto, SimpleMiniScoreBoard> implements SimpleMiniScoreBoardsRepository {

    private final Flow data;
    public static final Companion Companion = new Companion(null);
    private static final String SUBSCRIPTION_ID = "jalvedor-mini-scoreboard";
    public static final int $stable = 8;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public WSSimpleMiniScoreBoardsRepositoryImpl(Configuration configuration, DispatcherProvider dispatcher, WebsocketResponseMapper websocketResponseMapper) {
        // checkParams runs first inside the argument list, and only then are the endpoint keyed
        // "wsOfferService" and the topic keyed "offerServiceMiniScoreboard" resolved; the
        // subscription id literal repeats SUBSCRIPTION_ID.
        super(checkParams(configuration, dispatcher, websocketResponseMapper).getEndpointUrl("wsOfferService"), configuration.getTopicPath("offerServiceMiniScoreboard"), "jalvedor-mini-scoreboard", SimpleMiniScoreBoardDto.class, websocketResponseMapper, dispatcher);
        // This is read only after super has finished, so the flow already exists; every getData
        // call returns this same instance.
        this.data = super.getDataFlow();
    }

    // Null checks have to run before the super constructor call
    private static Configuration checkParams(Configuration configuration, DispatcherProvider dispatcher, WebsocketResponseMapper websocketResponseMapper) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        Intrinsics.checkNotNullParameter(websocketResponseMapper, "websocketResponseMapper");
        return configuration;
    }

    @Override
    public Flow getData() {
        return this.data;
    }

    @Override
    public SimpleMiniScoreBoard transform(SimpleMiniScoreBoardDto dto) {
        // A null dto fails here with an exception naming it "<this>", before any mapping starts.
        Intrinsics.checkNotNullParameter(dto, "<this>");
        return SimpleMiniScoreBoardKt.toSimpleMiniScoreBoard(dto);
    }
}
