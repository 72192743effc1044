/*
 * Turns an esports response into its list of sports paired with a delay. processResponse casts the
 * raw response and calls extractSportsAndTimer. That method first records the response time in the
 * shared EsportTimer, then takes the smallest start distance among the sports, counting each
 * non-positive distance as 30000.
 */
package melnotro.parsers;

import cz.pelvalin.fortuna.model.esport.ESportItem;
import cz.pelvalin.fortuna.model.esport.ESportsResponse;
import cz.pelvalin.fortuna.model.esport.EsportTimer;

import melnotro.callback.ThreadedCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public abstract class EsportResponseParser extends ThreadedCallback {

    public static final Companion companion = new Companion(null);

    @Override
    public Object processResponse(Object response) {
        return extractSportsAndTimer((ESportsResponse) response);
    }

    public Pair<List<? extends ESportItem>, Long> extractSportsAndTimer(ESportsResponse response) {
        // Stored on a shared singleton, so every reader of EsportTimer sees the time of the latest
        // parsed response.
        EsportTimer.INSTANCE.setServerTime(response.getResponseTime());


        // Sized to the sports list, or 10 when the value is not a Collection.
        List<Long> distances = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault(response.getSports(), 10));
        for (Object sport : response.getSports()) {
            Long distance = ((ESportItem) sport).getStartsDistance();
            // non-positive distances fall back to the default delay
            if (distance > 0L) {
                distances.add((long) distance);
            } else {
                distances.add(30000L);
            }

        }
        // Example: distances 5000, 0 and 12000 become 5000, 30000 and 12000, so the delay is 5000.
        // An empty sports list gives a null minimum, and the delay falls back to 30000.
        Long delay = CollectionsKt.minOrNull(distances);
        return new Pair(response.getSports(), Long.valueOf(delay != null ? delay.longValue() : 30000L));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defConstructorMarker) {
            this();
        }
    }
}
