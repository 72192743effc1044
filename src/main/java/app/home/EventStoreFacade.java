/*
 * Stores a prematch navigation target in the ValueHolder, overwriting what it held. Unlike the
 * endpoint facade, it passes a null target through without a check.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import app.io.ValueHolder;
import app.prematch.PrematchNavTarget;

public final class EventStoreFacade {
    public final ValueHolder repository;

    public EventStoreFacade(ValueHolder valueHolder) {
        Intrinsics.checkNotNullParameter(valueHolder, "repository");
        this.repository = valueHolder;
    }

    public final void saveItem(PrematchNavTarget prematchNavTarget) {
        this.repository.setValue(prematchNavTarget);
    }
}
