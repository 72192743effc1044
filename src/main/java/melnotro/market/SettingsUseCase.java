/*
 * Turns a setting on or off by calling refresh on PrematchSportsRepository.
 */
package melnotro.market;

import melnotro.repository.PrematchSportsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsUseCase {
    public final PrematchSportsRepository repository;

    public SettingsUseCase(PrematchSportsRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * The flag is passed to refresh unchanged.
     */
    public final void setEnabled(boolean enabled) {
        this.repository.refresh(enabled);
    }
}
