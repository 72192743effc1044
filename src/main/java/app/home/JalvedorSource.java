package app.home;

import fortuna.core.jalvedor.domain.JalvedorRepository;

import melnotro.jalvedor2.JalvedorEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements JalvedorEvent by holding the jalvedor repository; it has no methods of its own.
 */
public final class JalvedorSource implements JalvedorEvent {
    public final JalvedorRepository repository;

    public JalvedorSource(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "repository");
        this.repository = jalvedorRepository;
    }
}
