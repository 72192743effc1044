/*
 * Passes the load call straight to a suspending loader whose result is a flow of quick navigation
 * item lists. Unlike the refreshers here, it returns the loader's result or suspension marker
 * unchanged instead of replacing it with Unit.
 */
package home.domain;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import melnotro.quicknavigation.QuickNavigationItem;

import java.util.List;

public final class LoaderWrapper {
    public final SuspendLoader<Flow<List<QuickNavigationItem>>> loader;

    public LoaderWrapper(SuspendLoader<Flow<List<QuickNavigationItem>>> repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.loader = repository;
    }

    public final Object load(Continuation<? super Flow<List<QuickNavigationItem>>> continuation) {
        return this.loader.load(continuation);
    }
}
