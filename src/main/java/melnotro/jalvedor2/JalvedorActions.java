/*
 * Holds a JalvedorRepository2 that is null-checked once at construction; the class adds no
 * behavior of its own.
 */
package melnotro.jalvedor2;

import kotlin.jvm.internal.Intrinsics;

public final class JalvedorActions {
    public final JalvedorRepository2 repository;

    public JalvedorActions(JalvedorRepository2 repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
