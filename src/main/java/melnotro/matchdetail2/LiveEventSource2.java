/*
 * Loads one live event by id through a CarouselSource in a single suspending call.
 */
package melnotro.matchdetail2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import app.io.CarouselSource;

public final class LiveEventSource2 {
    public final CarouselSource repository;

    public LiveEventSource2(CarouselSource carouselSource) {
        Intrinsics.checkNotNullParameter(carouselSource, "repository");
        this.repository = carouselSource;
    }

    /**
     * The Continuation is passed straight to fetchItem, so the result is either the item or the
     * coroutine suspension marker.
     */
    public final Object loadEvent(int eventId, Continuation continuation) {
        return this.repository.fetchItem(eventId, continuation);
    }
}
