/*
 * Contract for holding one PrematchNavTarget and observing its changes as a Flow.
 */
package app.io;

import app.prematch.PrematchNavTarget;

public interface ValueHolder {
    kotlinx.coroutines.flow.Flow observe();

    void setValue(PrematchNavTarget prematchNavTarget);
}
