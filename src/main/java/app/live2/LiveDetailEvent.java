/*
 * Four load states for the live detail screen, each a stateless subclass with a shared INSTANCE
 * singleton. No subclass overrides equals, so states compare by identity and callers should use
 * the INSTANCE fields rather than new objects.
 */
package app.live2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LiveDetailEvent {

    public static final class Failed extends LiveDetailEvent {
        public static final Failed INSTANCE = new Failed();

        public Failed() {
            super(null);
        }
    }

    public static final class Idle extends LiveDetailEvent {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Loaded extends LiveDetailEvent {
        public static final Loaded INSTANCE = new Loaded();

        public Loaded() {
            super(null);
        }
    }

    public static final class Loading extends LiveDetailEvent {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public LiveDetailEvent() {
    }

    /**
     * Ignores its marker argument and delegates to the no-argument constructor; each subclass
     * passes null here.
     */
    public LiveDetailEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
