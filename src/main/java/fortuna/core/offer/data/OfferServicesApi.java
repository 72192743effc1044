/*
 * Declares the Retrofit call that fetches a simple mini scoreboard for one leg event, with the
 * channel, session id and customer id sent as headers; the companion's private constants repeat
 * those literals, but the annotations do not read them.
 */
package fortuna.core.offer.data;

import fortuna.core.jalvedor.data.TerminalChannel;
import fortuna.core.offer.data.model.miniscoreboard.SimpleMiniScoreBoardDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface OfferServicesApi {

    Companion COMPANION = Companion.INSTANCE;

    /**
     * Retrofit omits a header whose value is null and rejects a null legEventId path value.
     */
    @GET("offer/stats/api/LATEST/miniscoreboard/fixture/{legEventId}")
    Object getMiniScoreBoard(@Header("ftn-channel") TerminalChannel terminalChannel, @Header("ftn-customer-session-id") String customerSessionId, @Header("ftn-customer-id") String customerId, @Path("legEventId") String legEventId, Continuation<? super SimpleMiniScoreBoardDto> continuation);

    public static final class Companion {
        static final Companion INSTANCE = new Companion();
        private static final String LEG_EVENT_ID_PARAM = "legEventId";
        private static final String HEADER_CHANNEL = "ftn-channel";
        private static final String HEADER_SESSION = "ftn-customer-session-id";
        private static final String HEADER_CUSTOMER_ID = "ftn-customer-id";

        private Companion() {
        }
    }
}
