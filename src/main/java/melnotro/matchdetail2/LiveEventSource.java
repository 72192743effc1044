/*
 * Gives access to a single live event by id as a Flow from a CarouselSource, and defines a
 * two-case state type for holding it. Callers use Idle before any event is known and Loaded once
 * one is.
 */
package melnotro.matchdetail2;

import fortuna.core.odds.data.LiveEvent;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.io.CarouselSource;

public final class LiveEventSource {
    public final CarouselSource repository;

    public LiveEventSource(CarouselSource carouselSource) {
        Intrinsics.checkNotNullParameter(carouselSource, "repository");
        this.repository = carouselSource;
    }

    /**
     * Closed set of states: Idle is a shared singleton with no data, and Loaded carries one
     * non-null LiveEvent.
     */
    public static abstract class LiveEventState2 {

        public static final class Loaded extends LiveEventState2 {
            /**
             * Mirrors the stability flag of LiveEvent so Loaded reports the same value.
             */
            public static final int stable = LiveEvent.$stable;
            public final LiveEvent event;

            public Loaded(LiveEvent liveEvent) {
                super(null);
                Intrinsics.checkNotNullParameter(liveEvent, "event");
                this.event = liveEvent;
            }

            public final LiveEvent getEvent() {
                return this.event;
            }

            /**
             * Two Loaded values are equal exactly when their events are equal, so a repeated
             * emission of the same event compares equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Loaded)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.event, ((Loaded) other).event)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.event.hashCode();
            }

            @Override
            public String toString() {
                return "Loaded(event=" + this.event + ")";
            }
        }

        public LiveEventState2() {
        }

        public static final class Idle extends LiveEventState2 {
            /**
             * Idle does not override equals, so equality is identity and callers should use
             * INSTANCE rather than new instances.
             */
            public static final LiveEventState2.Idle INSTANCE = new LiveEventState2.Idle();

            public Idle() {
                super(null);
            }
        }

        /**
         * Marker constructor used by subclasses through super(null); it simply delegates to the
         * no-argument constructor.
         */
        public LiveEventState2(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns the repository's raw Flow for this id without mapping it into LiveEventState2.
     */
    public final Flow observeEvent(int eventId) {
        return this.repository.getItemFlow(eventId);
    }
}
