/*
 * Defines six stateless view states, Cancelled, Empty, Failed, Loading2, Retry and Success, each a
 * ViewState subclass with one shared INSTANCE. None of them overrides equals, so two separately
 * built objects of the same state are not equal. Comparisons therefore hold only against INSTANCE
 * or by type.
 */
package melnotro.state2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewState {
    public static final class Cancelled extends ViewState {
        public static final Cancelled INSTANCE = new Cancelled();

        public Cancelled() {
            super(null);
        }
    }

    public static final class Empty extends ViewState {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class Failed extends ViewState {
        public static final Failed INSTANCE = new Failed();

        public Failed() {
            super(null);
        }
    }

    public static final class Loading2 extends ViewState {
        public static final Loading2 INSTANCE = new Loading2();

        public Loading2() {
            super(null);
        }
    }

    public static final class Retry extends ViewState {
        public static final Retry INSTANCE = new Retry();

        public Retry() {
            super(null);
        }
    }

    public static final class Success extends ViewState {
        public static final Success INSTANCE = new Success();

        public Success() {
            super(null);
        }
    }

    public ViewState() {
    }

    /**
     * Marker constructor used by the subclasses' super(null) calls; it only delegates to the
     * no-argument constructor.
     */
    public /* synthetic */ ViewState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
