/*
 * Fetches events for a key and a filter by delegating to PrematchSportsRepository.fetchEvents; the
 * two option strings may be left out.
 */
package melnotro.market;

import melnotro.filter.FilterId;
import melnotro.repository.PrematchSportsRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class EventsUseCase {
    public final PrematchSportsRepository repository;

    public EventsUseCase(PrematchSportsRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Default-argument bridge: bit 4 of defaults sets firstOption to null and bit 8 sets
     * secondOption to null. For example, defaults 12 nulls both, while key and filterId are always
     * passed through as given.
     */
    public static /* synthetic */ Object fetch$default(EventsUseCase eventsUseCase, String key, FilterId filterId, String firstOption, String secondOption, Continuation continuation, int defaults, Object marker) {
        if ((defaults & 4) != 0) {
            firstOption = null;
        }
        if ((defaults & 8) != 0) {
            secondOption = null;
        }
        return eventsUseCase.fetch(key, filterId, firstOption, secondOption, continuation);
    }

    /**
     * Passes every argument and the continuation through, so the result may be the suspension
     * marker.
     */
    public final Object fetch(String key, FilterId filterId, String firstOption, String secondOption, Continuation continuation) {
        return this.repository.fetchEvents(key, filterId, firstOption, secondOption, continuation);
    }
}
