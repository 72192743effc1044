/*
 * Fetches one events page for a filter by delegating to PrematchSportsRepository.fetchEventsPage.
 */
package melnotro.market;

import melnotro.filter.FilterId;
import melnotro.repository.PrematchSportsRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class EventsPageUseCase {
    public final PrematchSportsRepository repository;

    public EventsPageUseCase(PrematchSportsRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Suspend function in compiled form: the continuation is passed through, and the repository's
     * result or suspension marker is returned as it is.
     */
    public final Object fetch(FilterId filterId, Continuation continuation) {
        return this.repository.fetchEventsPage(filterId, continuation);
    }
}
