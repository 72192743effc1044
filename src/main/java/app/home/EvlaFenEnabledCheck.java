/*
 * Predicate that reports whether the evlaFen feature is enabled by reading the enabled flag of the
 * configuration loaded from its repository.
 */
package app.home;

import fortuna.feature.evlaFen.data.EvlaFenConfigurationRepository;

import melnotro.jalvedor.settings.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class EvlaFenEnabledCheck implements Predicate {
    public final EvlaFenConfigurationRepository evlaFenConfigurationRepository;

    public EvlaFenEnabledCheck(
        EvlaFenConfigurationRepository evlaFenConfigurationRepository) {
        Intrinsics.checkNotNullParameter(evlaFenConfigurationRepository, "evlaFenConfigurationRepository");
        this.evlaFenConfigurationRepository = evlaFenConfigurationRepository;
    }

    @Override
    public boolean invoke() {
        // The configuration is loaded again on each invoke, so a changed configuration is seen on
        // the next call.
        return this.evlaFenConfigurationRepository.load().isEnabled();
    }
}
