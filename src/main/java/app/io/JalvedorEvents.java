/*
 * Implements JalvedorEventsSource by handing out one MutableSharedFlow, created in the
 * constructor, so all observers share a single stream.
 */
package app.io;

import fortuna.core.jalvedor.domain.JalvedorRepository;

import melnotro.jalvedor.JalvedorEventsSource;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorEvents implements JalvedorEventsSource {
    public final MutableSharedFlow jalvedorEvents;
    public final JalvedorRepository jalvedorRepository;

    public JalvedorEvents(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
        // Zero replay and zero buffer: an emit with no subscribers is dropped, and an emit with
        // subscribers waits until each of them receives the value.
        this.jalvedorEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }

    @Override
    public MutableSharedFlow observe() {
        return this.jalvedorEvents;
    }
}
