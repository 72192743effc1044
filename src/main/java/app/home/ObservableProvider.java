/*
 * Exposes the value holder's observe flow unchanged, so collectors get whatever the holder emits;
 * the provider keeps no state.
 */
package app.home;

import app.io.ValueHolder;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableProvider {

    public final ValueHolder observableRepository;

    public ObservableProvider(ValueHolder repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.observableRepository = repository;
    }

    public final Flow observeState() {
        return this.observableRepository.observe();
    }
}
